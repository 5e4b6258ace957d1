/*
 * Fills the eight view fields of a JXQAdapter.ViewHolder from a row view and clears them again.
 * Each id is found through the Finder, which fails with the quoted description when the view is
 * missing. The match is then cast to the field's declared type, so the layout must supply views of
 * those types. unbind sets all eight back to null.
 */
package com.talderex.congmingtou.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.talderex.congmingtou.R;

public class JXQAdapter$ViewHolder$$ViewBinder<T extends JXQAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;

        // tv_jxq_je is the view that JXQAdapter fills with the record's rate and recolors by
        // status.
        view = finder.findRequiredView(source, R.id.tv_jxq_je, "field 'tvjxqJe'");
        target.tvjxqJe = finder.castView(view, R.id.tv_jxq_je, "field 'tvjxqJe'");

        view = finder.findRequiredView(source, R.id.tv_jxq_type, "field 'tvjxqType'");
        target.tvjxqType = finder.castView(view, R.id.tv_jxq_type, "field 'tvjxqType'");

        view = finder.findRequiredView(source, R.id.tv_jxq_notice, "field 'tvjxqNotice'");
        target.tvjxqNotice = finder.castView(view, R.id.tv_jxq_notice, "field 'tvjxqNotice'");

        view = finder.findRequiredView(source, R.id.tv_jxq_date, "field 'tvjxqDate'");
        target.tvjxqDate = finder.castView(view, R.id.tv_jxq_date, "field 'tvjxqDate'");

        view = finder.findRequiredView(source, R.id.tv_jxq_state, "field 'tvjxqState'");
        target.tvjxqState = finder.castView(view, R.id.tv_jxq_state, "field 'tvjxqState'");

        // redbag_bg must be a LinearLayout, matching redbagBg's declared type, or castView fails.
        view = finder.findRequiredView(source, R.id.redbag_bg, "field 'redbagBg'");
        target.redbagBg = finder.castView(view, R.id.redbag_bg, "field 'redbagBg'");
        
        // jh_tv and tv_money_hint go into upper-case field names. The description strings quote
        // those names as they stand.
        view = finder.findRequiredView(source, R.id.jh_tv, "field 'TV_jh'");
        target.TV_jh = finder.castView(view, R.id.jh_tv, "field 'TV_jh'");

        view = finder.findRequiredView(source, R.id.tv_money_hint, "field 'TV_HINT'");
        target.TV_HINT = finder.castView(view, R.id.tv_money_hint, "field 'TV_HINT'");
    }

    @Override
    public void unbind(T target) {
        // Clears each field that bind assigned, in the same order.
        target.tvjxqJe = null;
        target.tvjxqType = null;
        target.tvjxqNotice = null;
        target.tvjxqDate = null;
        target.tvjxqState = null;
        target.redbagBg = null;
        target.TV_jh = null;
        target.TV_HINT = null;
    }
}
