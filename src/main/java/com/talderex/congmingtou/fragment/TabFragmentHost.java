/*
 * A FragmentTabHost with only the two standard view constructors, so it can be created in code or
 * inflated from XML.
 */
package com.talderex.congmingtou.fragment;

import android.content.Context;
import android.support.v4.app.FragmentTabHost;
import android.util.AttributeSet;

/**
 * MainTabActivity底部标签的宿主，布局中以android:id/tabhost声明
 */
public class TabFragmentHost extends FragmentTabHost {

    public TabFragmentHost(Context context) {
        super(context);
    }

    public TabFragmentHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
