/*
 * Binds BindCardResultActivity's finish button, name and ID text views and share layout by id,
 * failing with the quoted field name if an id is missing. unbind nulls the same four fields, so
 * both lists must stay in step.
 */
package com.talderex.congmingtou.activity.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.talderex.congmingtou.R;

public class BindCardResultActivity$$ViewBinder<T extends BindCardResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_finish, "field 'tvFinish'");
    target.tvFinish = finder.castView(view, R.id.tv_finish, "field 'tvFinish'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
    target.userName = finder.castView(view, R.id.user_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.user_id, "field 'userId'");
    target.userId = finder.castView(view, R.id.user_id, "field 'userId'");
    view = finder.findRequiredView(source, R.id.share_result, "field 'shareResult'");
    target.shareResult = finder.castView(view, R.id.share_result, "field 'shareResult'");
  }

  @Override public void unbind(T target) {
    target.tvFinish = null;
    target.userName = null;
    target.userId = null;
    target.shareResult = null;
  }
}
