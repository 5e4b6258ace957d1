/*
 * Binds the nine @Bind fields of welfareActivity when its onCreate calls ButterKnife.bind(this).
 * That call comes before init, so btOk and goBack are set when init attaches the click listeners,
 * and inputSyflj is set when it adds the text watcher. Each id is found in source with
 * findRequiredView, which raises an error naming the quoted field if the layout lacks the view.
 * castView then casts it to the field's type, and unbind clears the same nine fields.
 */
package com.talderex.congmingtou.activity.Invest;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.view.ClearEditText;

public class welfareActivity$$ViewBinder<T extends welfareActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bt_ok, "field 'btOk'");
    target.btOk = finder.castView(view, R.id.bt_ok, "field 'btOk'");
    view = finder.findRequiredView(source, R.id.go_back, "field 'goBack'");
    target.goBack = finder.castView(view, R.id.go_back, "field 'goBack'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.title_layout, "field 'titleLayout'");
    view = finder.findRequiredView(source, R.id.yqsy_hint, "field 'yqsyHint'");
    target.yqsyHint = finder.castView(view, R.id.yqsy_hint, "field 'yqsyHint'");
    view = finder.findRequiredView(source, R.id.tv_kyflj, "field 'tvKyflj'");
    target.tvKyflj = finder.castView(view, R.id.tv_kyflj, "field 'tvKyflj'");
    view = finder.findRequiredView(source, R.id.tzje_hint, "field 'tzjeHint'");
    target.tzjeHint = finder.castView(view, R.id.tzje_hint, "field 'tzjeHint'");
    // inputSyflj is cast to ClearEditText, so the input_syflj view in the layout has to be of that
    // type.
    view = finder.findRequiredView(source, R.id.input_syflj, "field 'inputSyflj'");
    target.inputSyflj = finder.castView(view, R.id.input_syflj, "field 'inputSyflj'");
    view = finder.findRequiredView(source, R.id.tv_zgky, "field 'tvZgky'");
    target.tvZgky = finder.castView(view, R.id.tv_zgky, "field 'tvZgky'");
  }

  /**
   * Clears the same nine fields that bind assigns; keep the two lists in step when a view is
   * added.
   */
  @Override public void unbind(T target) {
    target.btOk = null;
    target.goBack = null;
    target.title = null;
    target.titleLayout = null;
    target.yqsyHint = null;
    target.tvKyflj = null;
    target.tzjeHint = null;
    target.inputSyflj = null;
    target.tvZgky = null;
  }
}
