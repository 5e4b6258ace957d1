/*
 * Connects each view field of HomeMineFragment to the view with the matching layout id and clears
 * those fields again. bind looks up every id inside the source view, casts it to the field's
 * declared type and assigns it to the target, and unbind sets the same 25 fields back to null.
 * HomeMineFragment reaches bind through ButterKnife.bind in onCreateView and unbind through
 * ButterKnife.unbind in onDestroyView. The fields are therefore non-null only between those two
 * callbacks.
 */
package com.talderex.congmingtou.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.view.CircleImageView;
import com.talderex.congmingtou.view.VpSwipRefreshLayout;

/**
 * The bound on T lets this binder serve HomeMineFragment or any subclass of it, since it only
 * touches fields declared on HomeMineFragment.
 */
public class HomeMineFragment$$ViewBinder<T extends HomeMineFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines first finds the view by id under source and then casts it to the field's
   * type. The quoted string names the field, so a failure message points at it. findRequiredView
   * throws when the layout lacks the id, and castView throws when the view has another type. One
   * missing or mistyped view therefore stops binding, and the fields assigned before it stay set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field name need not match the id: bt_settings fills tvSettings, message_icon fills
    // tv_message and tv_c_money fills tvBlance. The description string always follows the field,
    // not the id.
    view = finder.findRequiredView(source, R.id.bt_settings, "field 'tvSettings'");
    target.tvSettings = finder.castView(view, R.id.bt_settings, "field 'tvSettings'");
    view = finder.findRequiredView(source, R.id.bt_cz, "field 'btCz'");
    target.btCz = finder.castView(view, R.id.bt_cz, "field 'btCz'");
    view = finder.findRequiredView(source, R.id.ssz_layout, "field 'sszLayout'");
    target.sszLayout = finder.castView(view, R.id.ssz_layout, "field 'sszLayout'");
    view = finder.findRequiredView(source, R.id.yyx_layout, "field 'yyxLayout'");
    target.yyxLayout = finder.castView(view, R.id.yyx_layout, "field 'yyxLayout'");
    view = finder.findRequiredView(source, R.id.flj_layout, "field 'fljLayout'");
    target.fljLayout = finder.castView(view, R.id.flj_layout, "field 'fljLayout'");
    view = finder.findRequiredView(source, R.id.dealrecord_layout, "field 'dealRecordLayout'");
    target.dealRecordLayout = finder.castView(view, R.id.dealrecord_layout, "field 'dealRecordLayout'");
    view = finder.findRequiredView(source, R.id.redbag_layout, "field 'rBLayout'");
    target.rBLayout = finder.castView(view, R.id.redbag_layout, "field 'rBLayout'");
    view = finder.findRequiredView(source, R.id.message_icon, "field 'tv_message'");
    target.tv_message = finder.castView(view, R.id.message_icon, "field 'tv_message'");
    view = finder.findRequiredView(source, R.id.user_head, "field 'userHead'");
    target.userHead = finder.castView(view, R.id.user_head, "field 'userHead'");
    view = finder.findRequiredView(source, R.id.jxq_layout, "field 'jxqLayout'");
    target.jxqLayout = finder.castView(view, R.id.jxq_layout, "field 'jxqLayout'");
    view = finder.findRequiredView(source, R.id.user_number, "field 'userNumber'");
    target.userNumber = finder.castView(view, R.id.user_number, "field 'userNumber'");
    view = finder.findRequiredView(source, R.id.tv_ljsy, "field 'tvLjsy'");
    target.tvLjsy = finder.castView(view, R.id.tv_ljsy, "field 'tvLjsy'");
    view = finder.findRequiredView(source, R.id.user_money, "field 'user_money'");
    target.user_money = finder.castView(view, R.id.user_money, "field 'user_money'");
    view = finder.findRequiredView(source, R.id.tv_ssz_sy, "field 'tv_ssz_sy'");
    target.tv_ssz_sy = finder.castView(view, R.id.tv_ssz_sy, "field 'tv_ssz_sy'");
    view = finder.findRequiredView(source, R.id.tv_yyx_sy, "field 'tv_yyx_sy'");
    target.tv_yyx_sy = finder.castView(view, R.id.tv_yyx_sy, "field 'tv_yyx_sy'");
    view = finder.findRequiredView(source, R.id.tv_flj_sy, "field 'tv_flj_sy'");
    target.tv_flj_sy = finder.castView(view, R.id.tv_flj_sy, "field 'tv_flj_sy'");
    view = finder.findRequiredView(source, R.id.tv_jxq, "field 'tv_jxq'");
    target.tv_jxq = finder.castView(view, R.id.tv_jxq, "field 'tv_jxq'");
    view = finder.findRequiredView(source, R.id.bt_tx, "field 'btTx'");
    target.btTx = finder.castView(view, R.id.bt_tx, "field 'btTx'");
    view = finder.findRequiredView(source, R.id.zczh_layout, "field 'zczhLayout'");
    target.zczhLayout = finder.castView(view, R.id.zczh_layout, "field 'zczhLayout'");
    view = finder.findRequiredView(source, R.id.tv_c_money, "field 'tvBlance'");
    target.tvBlance = finder.castView(view, R.id.tv_c_money, "field 'tvBlance'");
    view = finder.findRequiredView(source, R.id.tv_ssz_ze, "field 'tvSszZe'");
    target.tvSszZe = finder.castView(view, R.id.tv_ssz_ze, "field 'tvSszZe'");
    view = finder.findRequiredView(source, R.id.tv_yyx_ze, "field 'tvYyxZe'");
    target.tvYyxZe = finder.castView(view, R.id.tv_yyx_ze, "field 'tvYyxZe'");
    view = finder.findRequiredView(source, R.id.rl_btn, "field 'rlBtn'");
    target.rlBtn = finder.castView(view, R.id.rl_btn, "field 'rlBtn'");
    view = finder.findRequiredView(source, R.id.tv_flj_ze, "field 'tvFljZe'");
    target.tvFljZe = finder.castView(view, R.id.tv_flj_ze, "field 'tvFljZe'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
  }

  /**
   * Clears the same fields that bind assigned, in the same order, so the fragment holds no
   * reference to the destroyed view tree. After this, any read of these fields in the fragment
   * sees null, which is why its network callbacks check refreshLayout and getView before touching
   * views.
   */
  @Override public void unbind(T target) {
    target.tvSettings = null;
    target.btCz = null;
    target.sszLayout = null;
    target.yyxLayout = null;
    target.fljLayout = null;
    target.dealRecordLayout = null;
    target.rBLayout = null;
    target.tv_message = null;
    target.userHead = null;
    target.jxqLayout = null;
    target.userNumber = null;
    target.tvLjsy = null;
    target.user_money = null;
    target.tv_ssz_sy = null;
    target.tv_yyx_sy = null;
    target.tv_flj_sy = null;
    target.tv_jxq = null;
    target.btTx = null;
    target.zczhLayout = null;
    target.tvBlance = null;
    target.tvSszZe = null;
    target.tvYyxZe = null;
    target.rlBtn = null;
    target.tvFljZe = null;
    target.refreshLayout = null;
  }
}
