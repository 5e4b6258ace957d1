/*
 * Binds the asset-detail screen's views into the fields of a MineSSZDetailsActivity (or subclass)
 * and releases them. bind finds each view by id in source and casts it to the type of its field,
 * and unbind sets the same ten fields to null. The activity reads these fields in init, so bind
 * has to run first.
 */
package com.talderex.congmingtou.activity.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.talderex.congmingtou.R;

public class MineSSZDetailsActivity$$ViewBinder<T extends MineSSZDetailsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Every view is required: ButterKnife throws with the quoted field name if an id is
        // missing. vp_indicator must cast to FixedIndicatorView and vp_cysh to ViewPager, matching
        // the field types.
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.go_back, "field 'goBack'");
        target.goBack = finder.castView(view, R.id.go_back, "field 'goBack'");
        view = finder.findRequiredView(source, R.id.tv_ssz_zc, "field 'tvSszZc'");
        target.tvSszZc = finder.castView(view, R.id.tv_ssz_zc, "field 'tvSszZc'");
        view = finder.findRequiredView(source, R.id.zz_hint, "field 'zzHint'");
        target.zzHint = finder.castView(view, R.id.zz_hint, "field 'zzHint'");
        view = finder.findRequiredView(source, R.id.tv_dhsy, "field 'tvDhsy'");
        target.tvDhsy = finder.castView(view, R.id.tv_dhsy, "field 'tvDhsy'");
        view = finder.findRequiredView(source, R.id.tv_dhsy_hint, "field 'tvDhsyHint'");
        target.tvDhsyHint = finder.castView(view, R.id.tv_dhsy_hint, "field 'tvDhsyHint'");
        view = finder.findRequiredView(source, R.id.tv_ljsy, "field 'tvLjsy'");
        target.tvLjsy = finder.castView(view, R.id.tv_ljsy, "field 'tvLjsy'");
        view = finder.findRequiredView(source, R.id.tv_ljsy_hint, "field 'tvLjsyHint'");
        target.tvLjsyHint = finder.castView(view, R.id.tv_ljsy_hint, "field 'tvLjsyHint'");
        view = finder.findRequiredView(source, R.id.vp_indicator, "field 'vpIndicator'");
        target.vpIndicator = finder.castView(view, R.id.vp_indicator, "field 'vpIndicator'");
        view = finder.findRequiredView(source, R.id.vp_cysh, "field 'vpCysh'");
        target.vpCysh = finder.castView(view, R.id.vp_cysh, "field 'vpCysh'");
    }

    /**
     * Clears exactly the fields assigned in bind, so both lists must change together.
     */
    @Override
    public void unbind(T target) {
        target.tvTitle = null;
        target.goBack = null;
        target.tvSszZc = null;
        target.zzHint = null;
        target.tvDhsy = null;
        target.tvDhsyHint = null;
        target.tvLjsy = null;
        target.tvLjsyHint = null;
        target.vpIndicator = null;
        target.vpCysh = null;
    }
}
