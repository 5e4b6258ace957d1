package com.talderex.congmingtou.activity.mine;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talderex.congmingtou.R;

public class BindCardResultActivity$$ViewBinder<T extends BindCardResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_finish, "field 'tvFinish'");
    target.tvFinish = (TextView) finder.castView(view, R.id.tv_finish, "field 'tvFinish'");
    view = (View) finder.findRequiredView(source, R.id.user_name, "field 'userName'");
    target.userName = (TextView) finder.castView(view, R.id.user_name, "field 'userName'");
    view = (View) finder.findRequiredView(source, R.id.user_id, "field 'userId'");
    target.userId = (TextView) finder.castView(view, R.id.user_id, "field 'userId'");
    view = (View) finder.findRequiredView(source, R.id.share_result, "field 'shareResult'");
    target.shareResult = (RelativeLayout) finder.castView(view, R.id.share_result, "field 'shareResult'");
  }

  /**
   * Nulls the same four fields that bind assigns.
   */
  @Override public void unbind(T target) {
    target.tvFinish = null;
    target.userName = null;
    target.userId = null;
    target.shareResult = null;
  }
}
