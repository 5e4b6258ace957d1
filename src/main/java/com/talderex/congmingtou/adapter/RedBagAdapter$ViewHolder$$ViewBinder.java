/*
 * Binds the seven views of a red-bag list row into a RedBagAdapter.ViewHolder, and releases them.
 * bind resolves each id from source with the Finder, casts it to TextView, or to LinearLayout for
 * the background container, and assigns the field. unbind nulls the same seven fields. Ids and
 * field names do not always match: tv_money_hint is stored in tvy. A rename on either side must
 * keep each pair in step.
 */
package com.talderex.congmingtou.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talderex.congmingtou.R;

public class RedBagAdapter$ViewHolder$$ViewBinder<T extends RedBagAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_redbag_date, "field 'redBagDate'");
    target.redBagDate = finder.<TextView>castView(view, R.id.tv_redbag_date, "field 'redBagDate'");
    view = finder.findRequiredView(source, R.id.tv_redbag_je, "field 'tvRedbagJe'");
    target.tvRedbagJe = finder.<TextView>castView(view, R.id.tv_redbag_je, "field 'tvRedbagJe'");
    view = finder.findRequiredView(source, R.id.tv_redbag_type, "field 'tvRedbagType'");
    target.tvRedbagType = finder.<TextView>castView(view, R.id.tv_redbag_type, "field 'tvRedbagType'");
    view = finder.findRequiredView(source, R.id.tv_redbag_notice, "field 'tvRedbagNotice'");
    target.tvRedbagNotice = finder.<TextView>castView(view, R.id.tv_redbag_notice, "field 'tvRedbagNotice'");
    // redbag_bg is cast to LinearLayout, and RedBagAdapter changes its background for each state.
    // The layout must keep this view a LinearLayout, or castView fails during bind.
    view = finder.findRequiredView(source, R.id.redbag_bg, "field 'redbagBg'");
    target.redbagBg = finder.<LinearLayout>castView(view, R.id.redbag_bg, "field 'redbagBg'");
    view = finder.findRequiredView(source, R.id.tv_redbat_state, "field 'tvRedbatState'");
    target.tvRedbatState = finder.<TextView>castView(view, R.id.tv_redbat_state, "field 'tvRedbatState'");
    view = finder.findRequiredView(source, R.id.tv_money_hint, "field 'tvy'");
    target.tvy = finder.<TextView>castView(view, R.id.tv_money_hint, "field 'tvy'");
  }

  @Override public void unbind(T target) {
    target.redBagDate = null;
    target.tvRedbagJe = null;
    target.tvRedbagType = null;
    target.tvRedbagNotice = null;
    target.redbagBg = null;
    target.tvRedbatState = null;
    target.tvy = null;
  }
}
