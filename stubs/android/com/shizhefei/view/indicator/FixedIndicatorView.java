// Stand-in for the shizhefei ViewPagerIndicator library (no registry serves it): a small working
// replacement with only what the app uses.
package com.shizhefei.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.shizhefei.view.indicator.slidebar.ScrollBar;

/**
 * 等宽平分的一排tab, 选中的tab下(或后)画ScrollBar
 */
public class FixedIndicatorView extends LinearLayout implements Indicator {

    private OnItemSelectedListener onItemSelectedListener;
    private OnTransitionListener onTransitionListener;
    private ScrollBar scrollBar;
    private int currentItem;

    public FixedIndicatorView(Context context) {
        this(context, null);
    }

    public FixedIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
    }

    /**
     * The tabs are built once here, and later changes to the adapter's data do not rebuild them,
     * unlike the library, which watches the adapter.
     */
    @Override
    public void setAdapter(IndicatorAdapter adapter) {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            final View tab = adapter.getView(i, null, this);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pre = currentItem;
                    setCurrentItem(position);
                    if (onItemSelectedListener != null) {
                        onItemSelectedListener.onItemSelected(tab, position, pre);
                    }
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        if (currentItem >= adapter.getCount()) {
            currentItem = 0;
        }
        updateTabs();
    }

    @Override
    public void setOnItemSelectListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    @Override
    public void setCurrentItem(int item) {
        if (item < 0 || item >= getChildCount()) {
            return;
        }
        currentItem = item;
        updateTabs();
    }

    @Override
    public int getCurrentItem() {
        return currentItem;
    }

    @Override
    public void setScrollBar(ScrollBar scrollBar) {
        this.scrollBar = scrollBar;
        invalidate();
    }

    @Override
    public void setOnTransitionListener(OnTransitionListener listener) {
        this.onTransitionListener = listener;
        updateTabs();
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            View tab = getChildAt(i);
            tab.setSelected(i == currentItem);
            if (onTransitionListener != null) {
                // Only 0 or 1 is passed here, never the in-between fractions the library gives
                // while a page is being swiped.
                onTransitionListener.onTransition(tab, i, i == currentItem ? 1 : 0);
            }
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // CENTENT 画在tab文字后面, 其它画在tab上面
        boolean behind = scrollBar != null && scrollBar.getGravity() == ScrollBar.Gravity.CENTENT;
        if (behind) {
            drawScrollBar(canvas);
        }
        super.dispatchDraw(canvas);
        if (!behind) {
            drawScrollBar(canvas);
        }
    }

    /**
     * The bar is drawn straight under the current tab and jumps on selection, whereas the library
     * slides it between tabs as the page scrolls.
     */
    private void drawScrollBar(Canvas canvas) {
        View tab = getChildAt(currentItem);
        if (scrollBar == null || tab == null || tab.getWidth() == 0) {
            return;
        }
        View bar = scrollBar.getSlideView();
        int width = scrollBar.getWidth(tab.getWidth());
        int height = scrollBar.getHeight(tab.getHeight());
        bar.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        bar.layout(0, 0, width, height);
        float x = tab.getLeft() + (tab.getWidth() - width) / 2f;
        float y = scrollBar.getGravity() == ScrollBar.Gravity.CENTENT
                ? tab.getTop() + (tab.getHeight() - height) / 2f : getHeight() - height;
        int save = canvas.save();
        canvas.translate(x, y);
        bar.draw(canvas);
        canvas.restoreToCount(save);
    }
}
