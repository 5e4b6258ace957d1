/*
 * Makes a GridView measure the full height of all its rows, so its parent lays it out at full size
 * and the grid never scrolls.
 */
package com.talderex.congmingtou.view.passwordview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 高度随内容展开的 GridView（所有格子一次显示，不滚动），用作数字键盘。
 */
public class ExpandGridView extends GridView {

    public ExpandGridView(Context context) {
        super(context);
    }

    public ExpandGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST 加一个很大的高度，GridView 会量出全部行的高度
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // The size is shifted right by two because the top two bits of a MeasureSpec hold the
        // mode, so Integer.MAX_VALUE itself would not fit.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
