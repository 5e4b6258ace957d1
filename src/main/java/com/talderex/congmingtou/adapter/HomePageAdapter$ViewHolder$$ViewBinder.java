/*
 * Fills the eleven view fields of a HomePageAdapter.ViewHolder from a row view and clears them on
 * unbind. Each lookup goes through the Finder, which fails with the quoted field description when
 * the id is absent. castView then converts the match to the field's type, and a wrong type also
 * fails with that description. It covers the same eight ids as the HomeInvestAdapter binder, plus
 * item_des, tv_zxflj and ll_item.
 */
package com.talderex.congmingtou.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.talderex.congmingtou.R;

public class HomePageAdapter$ViewHolder$$ViewBinder<T extends HomePageAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;

        view = finder.findRequiredView(source, R.id.tv_djs, "field 'tvdjs'");
        target.tvdjs = finder.castView(view, R.id.tv_djs, "field 'tvdjs'");

        view = finder.findRequiredView(source, R.id.djs_layout, "field 'rldjs'");
        target.rldjs = finder.castView(view, R.id.djs_layout, "field 'rldjs'");

        view = finder.findRequiredView(source, R.id.img_type, "field 'imgType'");
        target.imgType = finder.castView(view, R.id.img_type, "field 'imgType'");

        view = finder.findRequiredView(source, R.id.item_type, "field 'itemType'");
        target.itemType = finder.castView(view, R.id.item_type, "field 'itemType'");

        view = finder.findRequiredView(source, R.id.top_line, "field 'topLine'");
        // No cast is needed because topLine is a plain View.
        target.topLine = view;

        view = finder.findRequiredView(source, R.id.tv_nhsy, "field 'tvNhsy'");
        target.tvNhsy = finder.castView(view, R.id.tv_nhsy, "field 'tvNhsy'");

        view = finder.findRequiredView(source, R.id.tv_day, "field 'tvDay'");
        target.tvDay = finder.castView(view, R.id.tv_day, "field 'tvDay'");

        view = finder.findRequiredView(source, R.id.bt_buy, "field 'btBuy'");
        // btBuy is a TextView in this holder. The id is the same as HomeInvestAdapter's Button,
        // but the cast target differs.
        target.btBuy = finder.castView(view, R.id.bt_buy, "field 'btBuy'");

        view = finder.findRequiredView(source, R.id.item_des, "field 'tvDes'");
        target.tvDes = finder.castView(view, R.id.item_des, "field 'tvDes'");

        view = finder.findRequiredView(source, R.id.tv_zxflj, "field 'tvZxflj'");
        target.tvZxflj = finder.castView(view, R.id.tv_zxflj, "field 'tvZxflj'");

        // ll_item must be a LinearLayout. HomePageAdapter uses it as the click target for the
        // whole row.
        view = finder.findRequiredView(source, R.id.ll_item, "field 'llItem'");
        target.llItem = finder.castView(view, R.id.ll_item, "field 'llItem'");
    }

    @Override
    public void unbind(T target) {
        // Nulls the same eleven fields that bind assigned, leaving the holder with no view
        // references.
        target.tvdjs = null;
        target.rldjs = null;
        target.imgType = null;
        target.itemType = null;
        target.topLine = null;
        target.tvNhsy = null;
        target.tvDay = null;
        target.btBuy = null;
        target.tvDes = null;
        target.tvZxflj = null;
        target.llItem = null;
    }
}
