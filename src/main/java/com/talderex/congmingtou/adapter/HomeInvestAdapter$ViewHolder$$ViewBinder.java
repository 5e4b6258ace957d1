/*
 * Fills the eight view fields of a HomeInvestAdapter.ViewHolder from a row view and clears them
 * again. bind looks up each id in source through the Finder, which fails with the quoted field
 * description when the id is absent. It then casts the match to the field's declared type. unbind
 * sets every field back to null.
 */
package com.talderex.congmingtou.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.talderex.congmingtou.R;

public class HomeInvestAdapter$ViewHolder$$ViewBinder<T extends HomeInvestAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // One local is reused for every lookup. It holds only the current match until that match
        // is cast and stored.
        View view;

        view = finder.findRequiredView(source, R.id.tv_djs, "field 'tvdjs'");
        target.tvdjs = finder.castView(view, R.id.tv_djs, "field 'tvdjs'");

        view = finder.findRequiredView(source, R.id.djs_layout, "field 'rldjs'");
        target.rldjs = finder.castView(view, R.id.djs_layout, "field 'rldjs'");

        view = finder.findRequiredView(source, R.id.img_type, "field 'imgType'");
        target.imgType = finder.castView(view, R.id.img_type, "field 'imgType'");

        view = finder.findRequiredView(source, R.id.item_type, "field 'itemType'");
        target.itemType = finder.castView(view, R.id.item_type, "field 'itemType'");

        // topLine is declared as a plain View, so the found view is stored without a cast.
        view = finder.findRequiredView(source, R.id.top_line, "field 'topLine'");
        target.topLine = view;

        view = finder.findRequiredView(source, R.id.tv_nhsy, "field 'tvNhsy'");
        target.tvNhsy = finder.castView(view, R.id.tv_nhsy, "field 'tvNhsy'");

        view = finder.findRequiredView(source, R.id.tv_day, "field 'tvDay'");
        target.tvDay = finder.castView(view, R.id.tv_day, "field 'tvDay'");

        view = finder.findRequiredView(source, R.id.bt_buy, "field 'btBuy'");
        // bt_buy must be a Button here, matching btBuy's type in HomeInvestAdapter, or castView
        // fails with the quoted description.
        target.btBuy = finder.castView(view, R.id.bt_buy, "field 'btBuy'");
    }

    @Override
    public void unbind(T target) {
        // Clears the same eight fields that bind assigned.
        target.tvdjs = null;
        target.rldjs = null;
        target.imgType = null;
        target.itemType = null;
        target.topLine = null;
        target.tvNhsy = null;
        target.tvDay = null;
        target.btBuy = null;
    }
}
