/*
 * Abstract base for a draggable ruler. It owns the horizontal scroll position and turns it into
 * the value under the centre cursor, leaving drawing to subclasses. Drags change scrollX directly
 * within clamped bounds. A fast enough lift starts a Scroller fling that computeScroll replays
 * frame by frame. Every scroll change, whatever its source, reaches the listener through
 * onScrollChanged.
 */
package com.talderex.congmingtou.view.scaleview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.Scroller;

/**
 * 可拖动的刻度尺。刻度 i (从 minValue 数起) 位于内容坐标 x = i * 刻度间距,
 * 游标在控件正中, 所以 scrollX = -宽度/2 时游标指向 minValue。
 * 每次滚动(拖动、惯性、smoothScrollTo)都把游标处的刻度值报给 OnScrollListener。
 * 一个刻度是 SCALE_UNIT: 最小/最大值按金额给出 (如 1000–100000), 刻度值以千计 (1–100)。
 */
public abstract class BaseScaleView extends View {

    private static final int SCALE_UNIT = 1000;

    protected int mMinValue = 0;
    protected int mMaxValue = 100;
    /** 相邻刻度的距离(px) */
    protected final int mScaleMargin;

    private final Scroller mScroller;
    private VelocityTracker mVelocityTracker;
    private float mLastX;
    private OnScrollListener mScrollListener;

    public BaseScaleView(Context context) {
        this(context, null);
    }

    public BaseScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        mScaleMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
    }

    public void setMaxValue(int maxValue) {
        // Integer division truncates: 100000 becomes 100 and 1500 becomes 1; min and max are
        // stored independently and combined only when read.
        mMaxValue = maxValue / SCALE_UNIT;
        invalidate();
    }

    public void setMinValue(int minValue) {
        mMinValue = minValue / SCALE_UNIT;
        invalidate();
    }

    public void setOnScrollListener(OnScrollListener listener) {
        mScrollListener = listener;
    }

    /**
     * 平滑滚动到内容坐标 (x, y)
     */
    public void smoothScrollTo(int x, int y) {
        mScroller.startScroll(getScrollX(), getScrollY(), x - getScrollX(), y - getScrollY());
        invalidate();
    }

    /**
     * 游标处的刻度值, 限制在 [minValue, maxValue]
     */
    protected int getCurrentValue() {
        // Example: width 400 and margin 16; scrollX -200 gives 0/16 = 0, which is minValue, while
        // scrollX 0 gives 200/16 = 12.5, which rounds to 13, so minValue + 13.
        int value = mMinValue + Math.round((getScrollX() + getWidth() / 2f) / mScaleMargin);
        // The inner max keeps the upper bound at least mMinValue, so a max below min always yields
        // mMinValue.
        return Math.max(mMinValue, Math.min(value, Math.max(mMinValue, mMaxValue)));
    }

    private int minScrollX() {
        return -getWidth() / 2;
    }

    private int maxScrollX() {
        // Places the cursor on the last tick; for example min 1, max 100, margin 16 and width 400
        // give 99*16 - 200 = 1384.
        return Math.max(0, mMaxValue - mMinValue) * mScaleMargin - getWidth() / 2;
    }

    @Override
    public void computeScroll() {
        // Returns true while a fling or smooth scroll is running; postInvalidate schedules another
        // draw, which calls computeScroll again until the Scroller finishes.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidate();
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mScrollListener != null) {
            // Fires on every scroll step, so the listener can receive the same value several times
            // in a row.
            mScrollListener.onScaleScroll(getCurrentValue());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // One tracker per gesture, created on the first event and recycled on up or cancel.
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A touch stops a running fling, so dragging continues from where the fling
                // stopped.
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                mLastX = x;
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger right lowers scrollX toward smaller values; the clamp keeps
                // the cursor between the first and last tick.
                int target = (int) (getScrollX() + mLastX - x);
                target = Math.max(minScrollX(), Math.min(target, maxScrollX()));
                scrollTo(target, getScrollY());
                mLastX = x;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mVelocityTracker.computeCurrentVelocity(1000);
                int velocity = (int) mVelocityTracker.getXVelocity();
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                // Velocity is in pixels per second; below 50 the ruler stays where it was
                // released, and the sign is flipped so a rightward fling lowers scrollX.
                if (Math.abs(velocity) > 50) {
                    mScroller.fling(getScrollX(), getScrollY(), -velocity, 0, minScrollX(), maxScrollX(), getScrollY(), getScrollY());
                    invalidate();
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * 刻度滚动回调, scale 为游标处的刻度值
     */
    public interface OnScrollListener {
        void onScaleScroll(int scale);
    }
}
