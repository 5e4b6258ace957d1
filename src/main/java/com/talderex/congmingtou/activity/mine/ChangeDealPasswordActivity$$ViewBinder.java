/*
 * Fills the view fields of ChangeDealPasswordActivity from its inflated layout and clears them
 * again. Every field is handled the same way: bind looks up the view by its resource id in source
 * through the finder, casts it to the field's declared type and assigns it to target, and unbind
 * sets the same fields back to null. The activity can only use these fields after bind has run,
 * which happens when it calls ButterKnife.bind(this) in onCreate.
 */
package com.talderex.congmingtou.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talderex.congmingtou.R;

/**
 * The type bound T lets the same binder fill ChangeDealPasswordActivity or any subclass of it,
 * assigning the package-visible fields directly without reflection.
 */
public class ChangeDealPasswordActivity$$ViewBinder<T extends com.talderex.congmingtou.activity.mine.ChangeDealPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, since each found view is stored in its field straight
    // away.
    View view;
    // findRequiredView fails when the id is missing from the layout, and the quoted field
    // description names the field in that failure; castView then checks that the view has the
    // field's type.
    view = finder.findRequiredView(source, R.id.go_back, "field 'goBack'");
    target.goBack = finder.castView(view, R.id.go_back, "field 'goBack'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.input_code_numbers_layout1, "field 'inputCodeNumbersLayout1'");
    target.inputCodeNumbersLayout1 = finder.castView(view, R.id.input_code_numbers_layout1, "field 'inputCodeNumbersLayout1'");
    view = finder.findRequiredView(source, R.id.deal_password_hint, "field 'dealhint'");
    target.dealhint = finder.castView(view, R.id.deal_password_hint, "field 'dealhint'");
    view = finder.findRequiredView(source, R.id.deal_password_layout1, "field 'dealPasswordLayout1'");
    target.dealPasswordLayout1 = finder.castView(view, R.id.deal_password_layout1, "field 'dealPasswordLayout1'");
    view = finder.findRequiredView(source, R.id.input_code_numbers_layout2, "field 'inputCodeNumbersLayout2'");
    target.inputCodeNumbersLayout2 = finder.castView(view, R.id.input_code_numbers_layout2, "field 'inputCodeNumbersLayout2'");
    view = finder.findRequiredView(source, R.id.deal_password_layout2, "field 'dealPasswordLayout2'");
    target.dealPasswordLayout2 = finder.castView(view, R.id.deal_password_layout2, "field 'dealPasswordLayout2'");
    // These six text views show one digit each of a six-digit entry, and the activity blanks them
    // all between entering and confirming the new password.
    view = finder.findRequiredView(source, R.id.number_1_textView2, "field 'number1TextView2'");
    target.number1TextView2 = finder.castView(view, R.id.number_1_textView2, "field 'number1TextView2'");
    view = finder.findRequiredView(source, R.id.number_2_textView2, "field 'number2TextView2'");
    target.number2TextView2 = finder.castView(view, R.id.number_2_textView2, "field 'number2TextView2'");
    view = finder.findRequiredView(source, R.id.number_3_textView2, "field 'number3TextView2'");
    target.number3TextView2 = finder.castView(view, R.id.number_3_textView2, "field 'number3TextView2'");
    view = finder.findRequiredView(source, R.id.number_4_textView2, "field 'number4TextView2'");
    target.number4TextView2 = finder.castView(view, R.id.number_4_textView2, "field 'number4TextView2'");
    view = finder.findRequiredView(source, R.id.number_5_textView2, "field 'number5TextView2'");
    target.number5TextView2 = finder.castView(view, R.id.number_5_textView2, "field 'number5TextView2'");
    view = finder.findRequiredView(source, R.id.number_6_textView2, "field 'number6TextView2'");
    target.number6TextView2 = finder.castView(view, R.id.number_6_textView2, "field 'number6TextView2'");
    view = finder.findRequiredView(source, R.id.img_temp, "field 'imgtemp'");
    target.imgtemp = finder.castView(view, R.id.img_temp, "field 'imgtemp'");
    // This title view gets relabelled at each step of the flow by inputPassword2 and
    // inputPassword3.
    view = finder.findRequiredView(source, R.id.deal_password_hint_title, "field 'deal_password_hint_title'");
    target.deal_password_hint_title = finder.castView(view, R.id.deal_password_hint_title, "field 'deal_password_hint_title'");
  }

  /**
   * Must clear exactly the fields that bind set, so the views are no longer referenced after
   * unbinding.
   */
  @Override
  public void unbind(T target) {
    target.goBack = null;
    target.title = null;
    target.inputCodeNumbersLayout1 = null;
    target.dealhint = null;
    target.dealPasswordLayout1 = null;
    target.inputCodeNumbersLayout2 = null;
    target.dealPasswordLayout2 = null;
    target.number1TextView2 = null;
    target.number2TextView2 = null;
    target.number3TextView2 = null;
    target.number4TextView2 = null;
    target.number5TextView2 = null;
    target.number6TextView2 = null;
    target.imgtemp = null;
    target.deal_password_hint_title = null;
  }
}
