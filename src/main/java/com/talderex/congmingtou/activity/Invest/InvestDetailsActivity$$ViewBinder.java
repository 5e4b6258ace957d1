/*
 * Connects each annotated view field of the investment-details screen to its view in the inflated
 * layout, and releases those references again. bind looks up every id in the source, casts the
 * view to the field's declared type and writes it into the target. unbind nulls the same fields so
 * the views are no longer held.
 */
package com.talderex.congmingtou.activity.Invest;

import android.view.View;

import butterknife.ButterKnife;

import com.talderex.congmingtou.R;

/**
 * The type bound on T lets bind and unbind assign the activity's package-private fields directly,
 * without reflection.
 */
public class InvestDetailsActivity$$ViewBinder<T extends com.talderex.congmingtou.activity.Invest.InvestDetailsActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; it only carries the found view from
        // findRequiredView to castView.
        View view;
        view = finder.findRequiredView(source, R.id.pb_progressbar, "field 'progressBarS'");
        target.progressBarS = finder.castView(view, R.id.pb_progressbar, "field 'progressBarS'");
        view = finder.findRequiredView(source, R.id.bt_commit, "field 'btCommit'");
        target.btCommit = finder.castView(view, R.id.bt_commit, "field 'btCommit'");
        view = finder.findRequiredView(source, R.id.scale_icon, "field 'scale'");
        target.scale = finder.castView(view, R.id.scale_icon, "field 'scale'");
        view = finder.findRequiredView(source, R.id.go_back, "field 'goBack'");
        target.goBack = finder.castView(view, R.id.go_back, "field 'goBack'");
        view = finder.findRequiredView(source, R.id.tv_yqsy, "field 'tvYqsy'");
        target.tvYqsy = finder.castView(view, R.id.tv_yqsy, "field 'tvYqsy'");
        view = finder.findRequiredView(source, R.id.tv_qtje, "field 'tvQtje'");
        target.tvQtje = finder.castView(view, R.id.tv_qtje, "field 'tvQtje'");
        view = finder.findRequiredView(source, R.id.tv_tzqx, "field 'tvTzqx'");
        target.tvTzqx = finder.castView(view, R.id.tv_tzqx, "field 'tvTzqx'");
        view = finder.findRequiredView(source, R.id.tv_jxsj, "field 'tvJxsj'");
        target.tvJxsj = finder.castView(view, R.id.tv_jxsj, "field 'tvJxsj'");
        view = finder.findRequiredView(source, R.id.tv_dxsj, "field 'tvDxsj'");
        target.tvDxsj = finder.castView(view, R.id.tv_dxsj, "field 'tvDxsj'");
        view = finder.findRequiredView(source, R.id.tv_bxdz, "field 'tvBxdz'");
        target.tvBxdz = finder.castView(view, R.id.tv_bxdz, "field 'tvBxdz'");
        view = finder.findRequiredView(source, R.id.tv_cphint, "field 'tvCphint'");
        target.tvCphint = finder.castView(view, R.id.tv_cphint, "field 'tvCphint'");
        view = finder.findRequiredView(source, R.id.tv_gmrs, "field 'tvGmrs'");
        target.tvGmrs = finder.castView(view, R.id.tv_gmrs, "field 'tvGmrs'");
        view = finder.findRequiredView(source, R.id.tv_cpjs, "field 'tvCpjs'");
        target.tvCpjs = finder.castView(view, R.id.tv_cpjs, "field 'tvCpjs'");
        view = finder.findRequiredView(source, R.id.tv_cpjs_btn, "field 'tvCpjsBtn'");
        target.tvCpjsBtn = finder.castView(view, R.id.tv_cpjs_btn, "field 'tvCpjsBtn'");
        view = finder.findRequiredView(source, R.id.tv_aqbz, "field 'tvAqbz'");
        target.tvAqbz = finder.castView(view, R.id.tv_aqbz, "field 'tvAqbz'");
        view = finder.findRequiredView(source, R.id.sc_view, "field 'scView'");
        target.scView = finder.castView(view, R.id.sc_view, "field 'scView'");
        // title is a TextView whose text the activity sets twice: once from the product type and
        // again from the loaded plan title.
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.flj_hint, "field 'fljHint'");
        target.fljHint = finder.castView(view, R.id.flj_hint, "field 'fljHint'");
        view = finder.findRequiredView(source, R.id.aqbz_hint, "field 'aqbzHint'");
        target.aqbzHint = finder.castView(view, R.id.aqbz_hint, "field 'aqbzHint'");
        view = finder.findRequiredView(source, R.id.layout_tzjl, "field 'layoutTzjl'");
        target.layoutTzjl = finder.castView(view, R.id.layout_tzjl, "field 'layoutTzjl'");
        view = finder.findRequiredView(source, R.id.img_hint, "field 'imghint'");
        target.imghint = finder.castView(view, R.id.img_hint, "field 'imghint'");
        view = finder.findRequiredView(source, R.id.tv_hint, "field 'tvhint'");
        target.tvhint = finder.castView(view, R.id.tv_hint, "field 'tvhint'");
        // cpjs_layout is bound to cpjsLayout. The activity handles clicks on this id the same as
        // tv_cpjs.
        view = finder.findRequiredView(source, R.id.cpjs_layout, "field 'cpjsLayout'");
        target.cpjsLayout = finder.castView(view, R.id.cpjs_layout, "field 'cpjsLayout'");
    }

    @Override
    public void unbind(T target) {
        target.progressBarS = null;
        target.btCommit = null;
        target.scale = null;
        target.goBack = null;
        target.tvYqsy = null;
        target.tvQtje = null;
        target.tvTzqx = null;
        target.tvJxsj = null;
        target.tvDxsj = null;
        target.tvBxdz = null;
        target.tvCphint = null;
        target.tvGmrs = null;
        target.tvCpjs = null;
        target.tvCpjsBtn = null;
        target.tvAqbz = null;
        target.scView = null;
        target.title = null;
        target.fljHint = null;
        target.aqbzHint = null;
        target.layoutTzjl = null;
        target.imghint = null;
        target.tvhint = null;
        target.cpjsLayout = null;
    }
}
