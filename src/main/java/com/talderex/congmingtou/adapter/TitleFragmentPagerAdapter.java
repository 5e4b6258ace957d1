/*
 * Serves a fixed list of fragments to a ViewPager in list order. A null list gives a count of
 * zero, so getItem is never asked for a position.
 */
package com.talderex.congmingtou.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager的Fragment适配器：按顺序显示传入的Fragment列表
 */
public class TitleFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public TitleFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the stored instance itself; FragmentPagerAdapter calls this only when no
        // fragment exists yet for the position.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
