/*
 * Binds the four fields of NewsMissonAdapter.ViewHolder to the title_1, title_des, status and
 * layout_fljitem views of a row, and nulls them again in unbind.
 */
package com.talderex.congmingtou.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talderex.congmingtou.R;

public class NewsMissonAdapter$ViewHolder$$ViewBinder<T extends NewsMissonAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.title_1, "field 'title1'");
    target.title1 = finder.castView(view, R.id.title_1, "field 'title1'");
    view = finder.findRequiredView(source, R.id.title_des, "field 'titleDes'");
    target.titleDes = finder.castView(view, R.id.title_des, "field 'titleDes'");
    view = finder.findRequiredView(source, R.id.status, "field 'status'");
    target.status = finder.castView(view, R.id.status, "field 'status'");
    // The field ll is bound to the id layout_fljitem. Any id missing from the row makes
    // findRequiredView fail with the quoted description.
    view = finder.findRequiredView(source, R.id.layout_fljitem, "field 'll'");
    target.ll = finder.castView(view, R.id.layout_fljitem, "field 'll'");
  }

  /**
   * Nulling releases the row's views after unbind.
   */
  @Override public void unbind(T target) {
    target.title1 = null;
    target.titleDes = null;
    target.status = null;
    target.ll = null;
  }
}
