/*
 * Registers empty shadows for TabHost and TabHost.TabSpec. They have no shadow methods of their
 * own, so they add nothing beyond ShadowViewGroup and the framework's tab code runs unchanged.
 */
package com.talderex.congmingtou;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Host part (named in robolectric.properties): Robolectric's own ShadowTabHost/ShadowTabSpec put the tab views
 * on the TabHost instead of its TabWidget and keep their own current tab, so a FragmentTabHost would not work.
 * These empty shadows take their place and let the framework's TabHost and TabSpec code run as on a device.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
