// Stand-in for the shizhefei ViewPagerIndicator library (no registry serves it): a small working
// replacement with only what the app uses.
package com.shizhefei.view.indicator.slidebar;

import android.content.Context;
import android.view.View;

/**
 * tab底部一条纯色的线, 宽为tab宽, 高为给定的像素
 */
public class ColorBar implements ScrollBar {

    private final View view;
    private final int height;

    public ColorBar(Context context, int color, int height) {
        this.view = new View(context);
        this.view.setBackgroundColor(color);
        this.height = height;
    }

    @Override
    public View getSlideView() {
        return view;
    }

    @Override
    public Gravity getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getWidth(int tabWidth) {
        return tabWidth;
    }

    @Override
    public int getHeight(int tabHeight) {
        return Math.min(height, tabHeight);
    }
}
