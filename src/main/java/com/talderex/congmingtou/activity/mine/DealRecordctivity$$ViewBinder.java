/*
 * Binds DealRecordctivity's title bar, tab indicator and view pager fields to their ids, and
 * clears all five on unbind. It runs from ButterKnife.bind in that activity's onCreate after the
 * layout is set, so each id must exist there.
 */
package com.talderex.congmingtou.activity.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.talderex.congmingtou.R;

public class DealRecordctivity$$ViewBinder<T extends DealRecordctivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.go_back, "field 'goBack'");
        target.goBack = finder.castView(view, R.id.go_back, "field 'goBack'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
        target.titleLayout = finder.castView(view, R.id.title_layout, "field 'titleLayout'");
        view = finder.findRequiredView(source, R.id.vp_indicator, "field 'vpIndicator'");
        target.vpIndicator = finder.castView(view, R.id.vp_indicator, "field 'vpIndicator'");
        view = finder.findRequiredView(source, R.id.vp_cysh, "field 'vpCysh'");
        target.vpCysh = finder.castView(view, R.id.vp_cysh, "field 'vpCysh'");
    }

    @Override
    public void unbind(T target) {
        target.goBack = null;
        target.title = null;
        target.titleLayout = null;
        target.vpIndicator = null;
        target.vpCysh = null;
    }
}
