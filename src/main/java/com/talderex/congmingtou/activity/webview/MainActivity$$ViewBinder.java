/*
 * Wires the views of MainActivity's layout into its fields by id, and clears them again. bind
 * looks up seven required views in source and casts each one into the matching field of target.
 * unbind sets those same seven fields back to null, so the activity no longer holds its views.
 */
package com.talderex.congmingtou.activity.webview;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.talderex.congmingtou.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: if the id is not found in source, the finder fails and puts the
   * quoted field name in its error, so every id below must exist in the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_container, "field 'mainContainer'");
    target.mainContainer = finder.castView(view, R.id.main_container, "field 'mainContainer'");
    view = finder.findRequiredView(source, R.id.all_framlayout, "field 'allFramlayout'");
    target.allFramlayout = finder.castView(view, R.id.all_framlayout, "field 'allFramlayout'");
    view = finder.findRequiredView(source, R.id.home_main, "field 'homeMain'");
    target.homeMain = finder.castView(view, R.id.home_main, "field 'homeMain'");
    view = finder.findRequiredView(source, R.id.home_invest, "field 'homeInvest'");
    target.homeInvest = finder.castView(view, R.id.home_invest, "field 'homeInvest'");
    view = finder.findRequiredView(source, R.id.home_discover, "field 'homeDiscover'");
    target.homeDiscover = finder.castView(view, R.id.home_discover, "field 'homeDiscover'");
    view = finder.findRequiredView(source, R.id.home_mine, "field 'homeMine'");
    target.homeMine = finder.castView(view, R.id.home_mine, "field 'homeMine'");
    view = finder.findRequiredView(source, R.id.home_radio_group, "field 'homeRadioGroup'");
    target.homeRadioGroup = finder.castView(view, R.id.home_radio_group, "field 'homeRadioGroup'");
  }

  /**
   * Only the bound view fields are cleared; the rest of the activity's state is left untouched.
   */
  @Override public void unbind(T target) {
    target.mainContainer = null;
    target.allFramlayout = null;
    target.homeMain = null;
    target.homeInvest = null;
    target.homeDiscover = null;
    target.homeMine = null;
    target.homeRadioGroup = null;
  }
}
