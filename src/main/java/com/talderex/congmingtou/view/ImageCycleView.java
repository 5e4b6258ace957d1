/*
 * Builds its ViewPager and dot row in code. setImageResources copies the URLs, rebuilds one dot
 * per image, installs a fresh adapter, returns to page 0 and starts the timer. The timer is one
 * Runnable on a main-looper Handler. mCycling records whether it should keep running, and attach,
 * detach, scroll-state changes and startTask all remove it before posting, so at most one copy is
 * pending. Each page is a new ImageView whose loading and clicks go to the listener.
 */
package com.talderex.congmingtou.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * 首页轮播图：ViewPager 加底部圆点指示器，每 3 秒自动翻到下一张（最后一张之后回到第一张），
 * 手指拖动时暂停。图片的加载和点击交给 {@link ImageCycleViewListener}。
 */
public class ImageCycleView extends FrameLayout {

    /**
     * Milliseconds between automatic page turns. The same delay is used to restart the timer after
     * a drag settles or the view is reattached.
     */
    private static final long CYCLE_DELAY = 3000;

    private final ViewPager mViewPager;
    private final LinearLayout mIndicatorGroup;
    /**
     * The view's own copy: later changes to the caller's list do not reach the pager until
     * setImageResources runs again.
     */
    private final ArrayList<String> mImageUrls = new ArrayList<String>();
    private ImageCycleViewListener mListener;
    /**
     * Bound to the main looper, so the page turn always runs on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    // 是否处于自动轮播状态（stopTask 后为 false）
    private boolean mCycling;

    private final Runnable mCycleTask = new Runnable() {
        @Override
        public void run() {
            int count = mImageUrls.size();
            if (count > 1) {
                // Example: with 3 images on page 2, (2 + 1) % 3 = 0, so the pager scrolls back to
                // the first image. With 0 or 1 image nothing moves, but the task keeps
                // rescheduling itself.
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % count, true);
            }
            // Reposts itself. The smooth scroll then passes through scroll states, and the
            // listener removes and reposts the task at idle, so the next turn is timed from when
            // the scroll settles.
            mHandler.postDelayed(this, CYCLE_DELAY);
        }
    };

    public ImageCycleView(Context context) {
        this(context, null);
    }

    public ImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicatorGroup = new LinearLayout(context);
        mIndicatorGroup.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = dp(8);
        addView(mIndicatorGroup, lp);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Fires for both automatic and hand swipes, keeping the highlighted dot in step
                // with the page.
                selectIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // 拖动时暂停，松手停下后重新计时
                mHandler.removeCallbacks(mCycleTask);
                // After stopTask, mCycling is false, so a hand swipe does not restart automatic
                // turning.
                if (state == ViewPager.SCROLL_STATE_IDLE && mCycling) {
                    mHandler.postDelayed(mCycleTask, CYCLE_DELAY);
                }
            }
        });
    }

    /**
     * 设置（或替换）轮播的图片地址，并开始自动轮播
     */
    public void setImageResources(ArrayList<String> imageUrlList, ImageCycleViewListener imageCycleViewListener) {
        // The listener and the list are both replaced on every call, and the old dots are removed
        // before one new dot per URL is added.
        mListener = imageCycleViewListener;
        mImageUrls.clear();
        if (imageUrlList != null) {
            mImageUrls.addAll(imageUrlList);
        }
        mIndicatorGroup.removeAllViews();
        for (int i = 0; i < mImageUrls.size(); i++) {
            View dot = new View(getContext());
            // Each dot is a 7 dp square with 3 dp on each side; at density 2 that is 14 px with 6
            // px margins.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(7), dp(7));
            lp.leftMargin = dp(3);
            lp.rightMargin = dp(3);
            mIndicatorGroup.addView(dot, lp);
        }
        // 只有一张图时不显示指示器
        mIndicatorGroup.setVisibility(mImageUrls.size() > 1 ? View.VISIBLE : View.GONE);
        // A fresh adapter makes the pager rebuild every page from the new list; the jump to page 0
        // has no animation.
        mViewPager.setAdapter(new ImageCycleAdapter());
        mViewPager.setCurrentItem(0, false);
        // Colors the first dot directly, since the jump to page 0 is not counted on to call
        // onPageSelected.
        selectIndicator(0);
        startTask();
    }

    private void startTask() {
        mCycling = true;
        // Removing first means repeated calls leave one pending task and restart its delay.
        mHandler.removeCallbacks(mCycleTask);
        mHandler.postDelayed(mCycleTask, CYCLE_DELAY);
    }

    /**
     * 停止自动轮播（手动滑动仍可用）
     */
    public void stopTask() {
        mCycling = false;
        mHandler.removeCallbacks(mCycleTask);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Automatic turning resumes on reattach only if it was running before; after stopTask it
        // stays off.
        if (mCycling) {
            mHandler.removeCallbacks(mCycleTask);
            mHandler.postDelayed(mCycleTask, CYCLE_DELAY);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // 离开窗口时不再翻页，mCycling 保留，重新显示时继续
        mHandler.removeCallbacks(mCycleTask);
        super.onDetachedFromWindow();
    }

    /**
     * Gives each dot a new oval: white for the selected position, half-transparent white for the
     * rest. A position outside the dot range leaves every dot unselected.
     */
    private void selectIndicator(int position) {
        for (int i = 0; i < mIndicatorGroup.getChildCount(); i++) {
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            d.setColor(i == position ? Color.WHITE : Color.parseColor("#80ffffff"));
            mIndicatorGroup.getChildAt(i).setBackgroundDrawable(d);
        }
    }

    private int dp(int value) {
        // The cast truncates: 7 dp at density 1.5 is 10.5, which becomes 10 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    /**
     * The page count follows mImageUrls. Each page's ImageView is also the key object returned to
     * the pager.
     */
    private final class ImageCycleAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mImageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity comparison works because instantiateItem returns the very view it added.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // The position captured when the page was created is passed, which is the
                        // image's index in mImageUrls.
                        mListener.onImageClick(position, v);
                    }
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // Without a listener the pages stay blank.
            if (mListener != null) {
                mListener.displayImage(mImageUrls.get(position), imageView);
            }
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes a page's view when the pager drops it, so only pages near the current one
            // stay in the container.
            container.removeView((View) object);
        }
    }

    /**
     * 轮播图的加载和点击回调
     */
    public interface ImageCycleViewListener {
        /**
         * 把 imageURL 的图片加载到 imageView
         */
        void displayImage(String imageURL, ImageView imageView);

        /**
         * 点击了第 position 张图
         */
        void onImageClick(int position, View imageView);
    }
}
