/*
 * Shows the signed-in user's account summary and sends taps on its rows and buttons to other
 * screens. onCreateView inflates the layout and binds the view fields, and onResume calls init,
 * which sets this fragment as the click listener, wires pull-to-refresh and calls getData. getData
 * requests the user's info by user id, stores the result through UserUtils and fills the amount,
 * yield, coupon and message views from it. The fragment stays registered on the EventBus from
 * onCreate to onDestroy, so an EventLogin reloads the data. For screens that move money, onClick
 * checks login, then real-name state, then pay-password state before opening them.
 */
package com.talderex.congmingtou.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.activity.WebViewActivity;
import com.talderex.congmingtou.activity.mine.BindCardActivity;
import com.talderex.congmingtou.activity.mine.DealPassWordActivity;
import com.talderex.congmingtou.activity.mine.DealRecordctivity;
import com.talderex.congmingtou.activity.mine.FLJDetailsActivity;
import com.talderex.congmingtou.activity.mine.JXQ_Activity;
import com.talderex.congmingtou.activity.mine.MineSSZDetailsActivity;
import com.talderex.congmingtou.activity.mine.MineYYXDetailsActivity;
import com.talderex.congmingtou.activity.mine.PostMoneyActivity;
import com.talderex.congmingtou.activity.mine.RechargeActivity;
import com.talderex.congmingtou.activity.mine.RedBagActivity;
import com.talderex.congmingtou.activity.mine.UserSafeActivity;
import com.talderex.congmingtou.activity.user.LoginActivity;
import com.talderex.congmingtou.app.CMTApplication;
import com.talderex.congmingtou.app.CMTConstant;
import com.talderex.congmingtou.network.bean.UserBean;
import com.talderex.congmingtou.network.event.EventLogin;
import com.talderex.congmingtou.network.oknetwork.OkHttpUtils;
import com.talderex.congmingtou.network.oknetwork.callback.StringCallback;
import com.talderex.congmingtou.util.ToastUtils;
import com.talderex.congmingtou.util.UserUtils;
import com.talderex.congmingtou.view.CircleImageView;
import com.talderex.congmingtou.view.VpSwipRefreshLayout;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人中心
 */
public class HomeMineFragment extends BaseFragment implements View.OnClickListener {


    @Bind(R.id.bt_settings)
    TextView tvSettings;//设置 按钮
    @Bind(R.id.bt_cz)
    Button btCz;//充值 按钮
    @Bind(R.id.ssz_layout)
    RelativeLayout sszLayout;//随时转 收益 :布局
    @Bind(R.id.yyx_layout)
    RelativeLayout yyxLayout;//月月鑫 收益 :布局
    @Bind(R.id.flj_layout)
    RelativeLayout fljLayout;//福利金 收益：布局
    @Bind(R.id.dealrecord_layout)
    RelativeLayout dealRecordLayout;//交易记录 ：按钮
    @Bind(R.id.redbag_layout)
    RelativeLayout rBLayout;//红包 ：按钮
    @Bind(R.id.message_icon)
    TextView tv_message;//消息图片：按钮
    @Bind(R.id.user_head)
    CircleImageView userHead;//头像按钮
    @Bind(R.id.jxq_layout)
    RelativeLayout jxqLayout;//加息券 按钮
    @Bind(R.id.user_number)
    TextView userNumber;//手机号码
    @Bind(R.id.tv_ljsy)
    TextView tvLjsy;//总收益:金额部分 累计收益
    @Bind(R.id.user_money)
    TextView user_money;//总收益:金额部分 资产统计
    @Bind(R.id.tv_ssz_sy)
    TextView tv_ssz_sy;//随时转 收益 文字部分：预期收益
    @Bind(R.id.tv_yyx_sy)
    TextView tv_yyx_sy;//月月鑫 收益 文字部分：预期收益
    @Bind(R.id.tv_flj_sy)
    TextView tv_flj_sy;//福利金 收益 文字部分：预期收益
    @Bind(R.id.tv_jxq)
    TextView tv_jxq;//加息券 文字部分
    @Bind(R.id.bt_tx)
    Button btTx;//提现 按钮
    @Bind(R.id.zczh_layout)
    RelativeLayout zczhLayout;//资产账户 :文字 与 金额 布局部分
    @Bind(R.id.tv_c_money)
    TextView tvBlance;//资产统计：账户余额部分的 金额部分
    @Bind(R.id.tv_ssz_ze)
    TextView tvSszZe;//随时转 收益 金额部分 总额
    @Bind(R.id.tv_yyx_ze)
    TextView tvYyxZe;//月月鑫 收益 金额部分 总额
    @Bind(R.id.rl_btn)
    RelativeLayout rlBtn;//连同资产账户
    @Bind(R.id.tv_flj_ze)
    TextView tvFljZe;//福利金 收益 金额部分 总额
    /**
     * Pull-to-refresh container; init sets it up through CMTApplication and attaches the refresh
     * listener, and getData's callbacks stop its spinner.
     */
    @Bind(R.id.refresh_layout)
    VpSwipRefreshLayout refreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        // Must run before init, which dereferences every bound field; this fills them from the
        // inflated view through HomeMineFragment$$ViewBinder.
        ButterKnife.bind(this, view);
        view.findViewById(R.id.ll_mine).setVisibility(View.GONE); // the older Mine tab's rows
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy rather than with the view callbacks, so events
        // can arrive while the view is destroyed and the bound fields are null.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(EventLogin event) {
        getData();

    }

    @Override
    public void init() {
        CMTApplication.getInstance().initRefreshLayout(refreshLayout);
        user_money.setOnClickListener(this);//资金统计按钮
        zczhLayout.setOnClickListener(this);//资产账户按钮
        btTx.setOnClickListener(this);//提现按钮
        dealRecordLayout.setOnClickListener(this);//交易记录按钮
        sszLayout.setOnClickListener(this);//随时转按钮
        yyxLayout.setOnClickListener(this);//月月鑫按钮
        fljLayout.setOnClickListener(this);//福利金按钮
        rBLayout.setOnClickListener(this);//红包按钮
        btCz.setOnClickListener(this);//充值按钮
        tvSettings.setOnClickListener(this);//设置按钮
        tv_message.setOnClickListener(this);//消息按钮
        userHead.setOnClickListener(this);//头像按钮
        jxqLayout.setOnClickListener(this);//加息券按钮
        rlBtn.setOnClickListener(this);//连着布局
        refreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Shows the spinner explicitly; onError and onResponse are where it is
                        // turned off again.
                        refreshLayout.setRefreshing(true);
                        getData();
                    }
                }
        );
        getData();
    }

    /**
     * Sends a GET to CMTConstant.myInfo with the user id appended, and when the status is "1" it
     * updates the stored user and the views. With no stored user, a null userId on it or an empty
     * UserUtils.getUserId(), no request is sent and nothing changes.
     */
    private void getData() {
        // Logs the full request URL, the same string that is passed to url() below.
        Log.e("homeMain", CMTConstant.myInfo + UserUtils.getUserId());
        if (UserUtils.getUser() != null && UserUtils.getUser().getUserId() != null && !TextUtils.isEmpty(UserUtils.getUserId())) {
            OkHttpUtils.get().url(CMTConstant.myInfo + UserUtils.getUserId())
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // The callback can fire after onDestroyView, when unbind has set refreshLayout
                    // to null, hence the check.
                    if (refreshLayout != null) {
                        refreshLayout.setRefreshing(false);
                    }

                }

                @Override
                public void onResponse(String response, int id) {
                    // Stops the spinner before parsing, so it also stops when the body is not
                    // valid JSON or the status is not "1".
                    if (refreshLayout != null) {
                        refreshLayout.setRefreshing(false);
                    }
                    try {
                        JSONObject json = new JSONObject(response);
                        // getString throws JSONException when "status" is absent, which lands in
                        // the catch below. Any status other than the exact string "1" leaves both
                        // the stored user and the views unchanged.
                        if (json.getString("status").equals("1")) {
                            Log.e("homeMain", response);
                            UserBean userBean = gs.fromJson(response, UserBean.class);
                            // Stored before the view check, so the saved user is refreshed even
                            // when no view exists to show it.
                            UserUtils.serUser(userBean);
                            // getView() is null once the view is destroyed; returning here keeps
                            // the setText calls below off the nulled fields.
                            if (getView() == null) return;

                            //累计收益
                            tvLjsy.setText(userBean.getAlreadyincome());

                            //资产总额
                            user_money.setText(userBean.getTotalAssets());

                            //随时转预期收益
                            tv_ssz_sy.setText("预期收益" + userBean.getPlanincomeOnce());
                            //月月鑫预期收益
                            tv_yyx_sy.setText("预期收益" + userBean.getPlanincomeMonth());
                            //福利金预期收益
                            tv_flj_sy.setText("预期收益" + userBean.getFringeBenefitPlanincome());

                            //福利金金额
                            tvFljZe.setText(userBean.getFringeBenefit());
                            //随时转资产总额
                            tvSszZe.setText(userBean.getFinancialAssetsOnce());
                            //月月鑫资产总额
                            tvYyxZe.setText(userBean.getFinancialAssetsMonth());
                            //累计收益
                            tvLjsy.setText(userBean.getAlreadyincome());

                            //手机号码
                            userNumber.setText(userBean.getUserMobile());
                            //可用余额
                            tvBlance.setText(userBean.getBalance());
                            //加息券数量
                            tv_jxq.setText(userBean.getCountJX() + "张可用");
                            //未读消息数量
                            if (userBean.getUnReadCounts().equals("0")) {
                                // Reached only when getUnReadCounts() is exactly "0". Any other
                                // value, such as "3", takes the else branch and shows the red
                                // icon.
                                Drawable drawable = getResources().getDrawable(R.drawable.message_icon_normal);
                                // setCompoundDrawables draws with the drawable's current bounds,
                                // so without this call the icon would have zero size. The bounds
                                // are set to its minimum width and height.
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                tv_message.setCompoundDrawables(null, drawable, null, null);
                            } else {
                                Drawable drawable = getResources().getDrawable(R.drawable.message_icon_red);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                tv_message.setCompoundDrawables(null, drawable, null, null);
                            }


                        }
                    } catch (JSONException e) {
                        // A parse failure is only printed; the spinner has already stopped, and
                        // the views keep their previous values.
                        e.printStackTrace();
                    }

                }


            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound field after the superclass call; the next onCreateView binds them
        // again before onResume calls init.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because each resume calls init, returning from any screen opened by onClick reloads the
        // account data.
        init();
    }

    @Override
    public void onClick(View v) {
        // The message icon is tested before the switch. Unlike the other login-gated items, a
        // logged-out tap only shows a toast and does not open LoginActivity.
        if (R.id.message_icon == v.getId()) {
            //消息
            if (!UserUtils.isLogin()) {
                ToastUtils.show("请先登录", false);
            } else {
                Intent intent = new Intent(m_activity, WebViewActivity.class);
                intent.putExtra("title", "消息");
                // The notice page URL is built from the user id by CMTConstant.h5Notice and is
                // passed as the "url" extra, with "消息" as the title.
                intent.putExtra("url", CMTConstant.h5Notice(UserUtils.getUserId()));
                startActivity(intent);
            }
        } else {
            // Ids with no case here, such as user_head, which init also registers, match nothing
            // and the click does nothing.
            switch (v.getId()) {
                // The flj, jxq, redbag and dealrecord rows open their screens without a login
                // check, while ssz, yyx, bt_cz and bt_tx require login first.
                case R.id.flj_layout:
                    //福利金跳转
                    Intent intent = new Intent(getActivity(), FLJDetailsActivity.class);
                    getActivity().startActivity(intent);
                    break;
                case R.id.yyx_layout:
                    //月月鑫跳转
                    if (!UserUtils.isLogin()) {
                        showToast("请先登录");
                        Intent intentLogin = new Intent();
                        intentLogin.setClass(getActivity(), LoginActivity.class);
                        getActivity().startActivity(intentLogin);
                    } else {
                        MineYYXDetailsActivity.startMineYYXDetailsActivity(getActivity(), 2);
                    }
                    break;
                case R.id.bt_settings:
                    // Compares the stored id with a fixed string: an equal id opens LoginActivity
                    // and any other id opens UserSafeActivity, with no call to isLogin.
                    if (UserUtils.getUserId().equals("000000")) {
                        Intent intentlogin = new Intent(getActivity(), LoginActivity.class);
                        getActivity().startActivity(intentlogin);
                    } else {
                        Intent intentSettings = new Intent(getActivity(), UserSafeActivity.class);
                        getActivity().startActivity(intentSettings);
                    }
                    break;
                // user_money and rl_btn share this case, so both open the wdzc page. zczh_layout
                // below uses the same title but the ljsy URL.
                case R.id.user_money:
                case R.id.rl_btn: // 连着资产账户布局
                    Intent intentWdzc = new Intent(getActivity(), WebViewActivity.class);
                    intentWdzc.putExtra("title", "资金统计");
                    intentWdzc.putExtra("url", CMTConstant.wdzc(UserUtils.getUserId()));
                    getActivity().startActivity(intentWdzc);
                    break;
                // Checks run in order: login, then real-name state, then pay-password state. The
                // first failing check shows a toast and opens its own screen, and only a user who
                // passes all three reaches RechargeActivity. A null state counts as passed,
                // because each check needs a non-null "0": for example, RealNameState null with
                // PayPasswordState "1" goes straight to recharge.
                case R.id.bt_cz:
                    //充值
                    if (!UserUtils.isLogin()) {
                        showToast("请先登录");
                        Intent intentLogin = new Intent();
                        intentLogin.setClass(getActivity(), LoginActivity.class);
                        getActivity().startActivity(intentLogin);
                    } else {
                        //实名认证
                        if ((UserUtils.getLogin().getRealNameState()) != null && (UserUtils.getLogin().getRealNameState()).equals("0")) {
                            showToast("请先实名认证");
                            Intent intentsm = new Intent();
                            intentsm.setClass(getActivity(), BindCardActivity.class);
                            startActivity(intentsm);
                        } else {
                            //判断支付密码
                            if ((UserUtils.getLogin().getPayPasswordState()) != null && (UserUtils.getLogin().getPayPasswordState()).equals("0")) {
                                showToast("请先设置支付密码");
                                Intent intentdeal = new Intent();
                                intentdeal.putExtra("type", "去设置");
                                intentdeal.setClass(getActivity(), DealPassWordActivity.class);
                                startActivity(intentdeal);
                            } else {
                                Intent intentRecharge = new Intent(getActivity(), RechargeActivity.class);
                                getActivity().startActivity(intentRecharge);
                            }
                        }
                    }
                    break;
                // Uses the same three-step check as bt_cz, but the last step opens
                // PostMoneyActivity instead of RechargeActivity.
                case R.id.bt_tx:
                    //提现
                    if (!UserUtils.isLogin()) {
                        showToast("请先登录");
                        Intent intentLogin = new Intent();
                        intentLogin.setClass(getActivity(), LoginActivity.class);
                        getActivity().startActivity(intentLogin);
                    } else {
                        //实名认证
                        if ((UserUtils.getLogin().getRealNameState()) != null && (UserUtils.getLogin().getRealNameState()).equals("0")) {
                            showToast("请先实名认证");
                            Intent intentsm = new Intent();
                            intentsm.setClass(getActivity(), BindCardActivity.class);
                            startActivity(intentsm);
                        } else {
                            //判断支付密码
                            if ((UserUtils.getLogin().getPayPasswordState()) != null && (UserUtils.getLogin().getPayPasswordState()).equals("0")) {
                                showToast("请先设置支付密码");
                                Intent intentdeal = new Intent();
                                intentdeal.putExtra("type", "去设置");
                                intentdeal.setClass(getActivity(), DealPassWordActivity.class);
                                startActivity(intentdeal);
                            } else {
                                Intent intenttx = new Intent();
                                intenttx.setClass(getActivity(), PostMoneyActivity.class);
                                getActivity().startActivity(intenttx);
                            }
                        }
                    }
                    break;
                case R.id.zczh_layout:
                    //资产账户跳转
                    Intent intentzc = new Intent(getActivity(), WebViewActivity.class);
                    intentzc.putExtra("title", "资金统计");
                    intentzc.putExtra("url", CMTConstant.ljsy(UserUtils.getUserId()));
                    getActivity().startActivity(intentzc);
                    break;
                case R.id.ssz_layout:
                    //随时转跳转
                    if (!UserUtils.isLogin()) {
                        showToast("请先登录");
                        Intent intentLogin = new Intent();
                        intentLogin.setClass(getActivity(), LoginActivity.class);
                        getActivity().startActivity(intentLogin);
                    } else {
                        MineSSZDetailsActivity.startMineSSZDetailsActivity(getActivity(), 1);
                    }
                    break;
                case R.id.jxq_layout:
                    //加息券
                    Intent intentjxq = new Intent();
                    intentjxq.putExtra("jiaXi", "my");
                    intentjxq.putExtra("investAmount", "no");
                    intentjxq.setClass(getActivity(), JXQ_Activity.class);
                    getActivity().startActivity(intentjxq);
                    break;
                case R.id.redbag_layout:
                    //红包点击
                    Intent intentRedBag = new Intent(getActivity(), RedBagActivity.class);
                    getActivity().startActivity(intentRedBag);
                    break;
                case R.id.dealrecord_layout:
                    //交易记录点击
                    Intent intentDealrecord = new Intent(getActivity(), DealRecordctivity.class);
                    getActivity().startActivity(intentDealrecord);
                    break;
            }
        }
    }
}
