/*
 * A LinearLayout that is always vertical: both constructors end in the two-argument one, which
 * sets VERTICAL after super and so overrides any orientation given in XML.
 */
package com.talderex.congmingtou.activity.product;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 产品详情页的纵向容器：上面是产品信息和标签栏，下面是详情/风控/投资记录的 ViewPager。
 */
public class ScrollableLayout extends LinearLayout {

    public ScrollableLayout(Context context) {
        this(context, null);
    }

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
