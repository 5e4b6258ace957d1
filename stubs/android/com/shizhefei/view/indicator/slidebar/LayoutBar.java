// Stand-in for the shizhefei ViewPagerIndicator library (no registry serves it): a small working
// replacement with only what the app uses.
package com.shizhefei.view.indicator.slidebar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 用一个布局做滑块, 大小取布局根的宽高(match_parent 为tab大小)
 */
public class LayoutBar implements ScrollBar {

    private final View view;
    private final Gravity gravity;

    public LayoutBar(Context context, int layoutId, Gravity gravity) {
        this.view = LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
        this.gravity = gravity;
    }

    @Override
    public View getSlideView() {
        return view;
    }

    @Override
    public Gravity getGravity() {
        return gravity;
    }

    @Override
    public int getWidth(int tabWidth) {
        return size(view.getLayoutParams().width, tabWidth, true);
    }

    @Override
    public int getHeight(int tabHeight) {
        return size(view.getLayoutParams().height, tabHeight, false);
    }

    private int size(int param, int tabSize, boolean horizontal) {
        if (param >= 0) {
            return Math.min(param, tabSize);
        }
        if (param == ViewGroup.LayoutParams.MATCH_PARENT) {
            return tabSize;
        }
        int spec = View.MeasureSpec.makeMeasureSpec(tabSize, View.MeasureSpec.AT_MOST);
        view.measure(spec, spec);
        return horizontal ? view.getMeasuredWidth() : view.getMeasuredHeight();
    }
}
