// Stand-in for the shizhefei ViewPagerIndicator library (no registry serves it): a small working
// replacement with only what the app uses.
package com.shizhefei.view.indicator.slidebar;

import android.view.View;

/**
 * 选中tab上画的滑块
 */
public interface ScrollBar {

    /**
     * The library's enum also has TOP, TOP_FLOAT, BOTTOM_FLOAT and CENTENT_BACKGROUND.
     */
    enum Gravity {
        /** 画在tab底部 */
        BOTTOM,
        /** 画在tab中间, tab文字之后 */
        CENTENT
    }

    View getSlideView();

    Gravity getGravity();

    int getWidth(int tabWidth);

    int getHeight(int tabHeight);
}
