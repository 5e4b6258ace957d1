/*
 * Binds the six views that ScaleInvestActivity marks with @Bind when its onCreate calls
 * ButterKnife.bind(this). bind looks each id up in source with findRequiredView, casts it to the
 * field's type with castView and stores it in the matching target field. The quoted field name is
 * used only in the error raised when a required view is missing from the layout. unbind sets the
 * same six fields back to null so the activity stops holding the views.
 */
package com.talderex.congmingtou.activity.Invest;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.view.scaleview.HorizontalScaleScrollView;

public class ScaleInvestActivity$$ViewBinder<T extends ScaleInvestActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.scale_cursor_view, "field 'scaleCursorView'");
    target.scaleCursorView = finder.castView(view, R.id.scale_cursor_view, "field 'scaleCursorView'");
    view = finder.findRequiredView(source, R.id.select_product_type_vp, "field 'selectProductTypeVp'");
    target.selectProductTypeVp = finder.castView(view, R.id.select_product_type_vp, "field 'selectProductTypeVp'");
    view = finder.findRequiredView(source, R.id.viewpager_doot_view, "field 'viewpagerDootView'");
    target.viewpagerDootView = finder.castView(view, R.id.viewpager_doot_view, "field 'viewpagerDootView'");
    view = finder.findRequiredView(source, R.id.scale_result_amount_tv, "field 'scaleResultAmountTv'");
    target.scaleResultAmountTv = finder.castView(view, R.id.scale_result_amount_tv, "field 'scaleResultAmountTv'");
    view = finder.findRequiredView(source, R.id.activity_main, "field 'activityMain'");
    target.activityMain = finder.castView(view, R.id.activity_main, "field 'activityMain'");
    view = finder.findRequiredView(source, R.id.go_back, "field 'tvGoback'");
    target.tvGoback = finder.castView(view, R.id.go_back, "field 'tvGoback'");
  }

  /**
   * Must clear exactly the fields that bind assigns; a field added to bind but not here stays
   * referenced after unbind.
   */
  @Override public void unbind(T target) {
    target.scaleCursorView = null;
    target.selectProductTypeVp = null;
    target.viewpagerDootView = null;
    target.scaleResultAmountTv = null;
    target.activityMain = null;
    target.tvGoback = null;
  }
}
