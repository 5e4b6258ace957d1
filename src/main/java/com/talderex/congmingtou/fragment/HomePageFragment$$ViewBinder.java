/*
 * Copies the three views of HomePageFragment's layout into its fields by id, and clears them
 * again. bind looks each id up in source through the finder, which fails with the quoted field
 * name if the view is missing. It then casts each view to the type of its field. unbind sets each
 * of the three fields back to null.
 */
package com.talderex.congmingtou.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.view.VpSwipRefreshLayout;

public class HomePageFragment$$ViewBinder<T extends HomePageFragment> implements ButterKnife.ViewBinder<T> {


    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.show_home_page, "field 'showHomePage'");
        target.showHomePage = finder.castView(view, R.id.show_home_page, "field 'showHomePage'");
        view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.title_bar, "field 'bg_home_title'");
        target.bg_home_title = finder.castView(view, R.id.title_bar, "field 'bg_home_title'");
    }

    @Override
    public void unbind(T target) {
        target.showHomePage = null;
        target.refreshLayout = null;
        target.bg_home_title = null;

    }
}
