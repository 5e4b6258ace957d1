// Stand-in for the shizhefei ViewPagerIndicator library (no registry serves it): a small working
// replacement with only what the app uses.
package com.shizhefei.view.indicator;

import android.view.View;
import android.view.ViewGroup;

import com.shizhefei.view.indicator.slidebar.ScrollBar;

/**
 * 一排tab: tab来自adapter, 点击tab通知OnItemSelectedListener, setCurrentItem标记选中的tab
 */
public interface Indicator {

    void setAdapter(IndicatorAdapter adapter);

    void setOnItemSelectListener(OnItemSelectedListener listener);

    void setCurrentItem(int item);

    int getCurrentItem();

    void setScrollBar(ScrollBar scrollBar);

    void setOnTransitionListener(OnTransitionListener listener);

    abstract class IndicatorAdapter {

        public abstract int getCount();

        public abstract View getView(int position, View convertView, ViewGroup parent);
    }

    interface OnItemSelectedListener {
        void onItemSelected(View selectItemView, int select, int preSelect);
    }

    /**
     * selectPercent: 1 为选中, 0 为未选中
     */
    interface OnTransitionListener {
        void onTransition(View view, int position, float selectPercent);
    }
}
