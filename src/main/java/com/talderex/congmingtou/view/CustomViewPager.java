/*
 * ViewPager subclass that adds no behavior and offers only the code and XML constructors.
 */
package com.talderex.congmingtou.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 福利金明细页的 ViewPager（由 IndicatorViewPager 驱动）。
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
