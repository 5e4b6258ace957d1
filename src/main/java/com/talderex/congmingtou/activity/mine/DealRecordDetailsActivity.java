/*
 * Shows the details of one transaction record. A static launcher packs a request URL and a record
 * type into the intent, onCreate binds the views, and init reads those extras and fires a GET
 * request. The JSON reply must carry a status of "1"; it is then parsed into one of three bean
 * classes chosen by the type string, and the bean's fields are copied into the text views. A state
 * flag in the reply picks the colour and left-hand icon of the status line, and for one type it
 * also hides two rows. The url and type fields are shared between init and the response callback,
 * so init must set them before getData runs.
 */
package com.talderex.congmingtou.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.activity.webview.BaseActivity;
import com.talderex.congmingtou.network.bean.DealRecordDetailsCZBean;
import com.talderex.congmingtou.network.bean.DealRecordDetailsLCBean;
import com.talderex.congmingtou.network.bean.DealRecordDetailsTXBean;
import com.talderex.congmingtou.network.oknetwork.OkHttpUtils;
import com.talderex.congmingtou.network.oknetwork.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 交易记录详情页面（带头部）
 */
public class DealRecordDetailsActivity extends BaseActivity {

    @Bind(R.id.go_back)
    TextView goBack;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.title_layout)
    RelativeLayout titleLayout;
    @Bind(R.id.jyje_hint)
    TextView jyjeHint;
    @Bind(R.id.tv_jyje)
    TextView tvJyje;
    @Bind(R.id.tv_type)
    TextView tvType;
    @Bind(R.id.tv_dh)
    TextView tvDh;
    @Bind(R.id.tv_jyjlsss)
    TextView tvJylx;//交易类型
    @Bind(R.id.tv_fqtime)
    TextView tvFqtime;//发起时间
    @Bind(R.id.tv_jstime)
    TextView tvJstime;//结束时间
    @Bind(R.id.tv_jyhye)
    TextView tvJyhye;//交易后余额
    @Bind(R.id.tv_sxf)
    TextView tvSxf;//手续费
    @Bind(R.id.dh_layout)
    RelativeLayout dhLayout;
    @Bind(R.id.fqsj_layout)
    RelativeLayout fqsjLayout;
    @Bind(R.id.jssj_layout)
    RelativeLayout jssjLayout;
    @Bind(R.id.jy_type_layout)
    RelativeLayout jyTypeLayout;
    @Bind(R.id.sxf_layout)
    RelativeLayout sxfLayout;
    @Bind(R.id.jyhye_layout)
    RelativeLayout jyhyeLayout;
    /**
     * Request address and record type, both taken from the launching intent in init. type selects
     * which bean parses the reply and is compared against the literal strings "充值", "理财" and "提现".
     */
    String url;
    String type;

    /**
     * Launches the screen with the two extras that init reads back under the same keys, "url" and
     * "type". With a type other than the three handled strings, a successful reply fills no field,
     * so the page shows only what the layout defines.
     */
    public static void startDealRecordDetailsActivity(Context context, String url, String type) {
        Intent intent = new Intent(context, DealRecordDetailsActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before ButterKnife.bind, because binding looks the ids up in the
        // inflated layout. init in turn needs the bound goBack view.
        setContentView(R.layout.activity_deal_record_details);
        ButterKnife.bind(this);
        init();
    }

    private void init() {

        // Registers this activity as the back arrow's listener; onClickEvent below handles the
        // go_back id by finishing.
        goBack.setOnClickListener(this);
        url = getIntent().getStringExtra("url");
        type = getIntent().getStringExtra("type");
        // getData must follow the two reads, because both the request URL and the branch taken in
        // the callback depend on these fields.
        getData();
    }

    /**
     * Issues an asynchronous GET to url, and all view updates happen in onResponse. onError is
     * empty, so a network failure leaves the screen with its layout defaults and shows no message.
     */
    private void getData() {
        Log.e("记录", url);
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject json = new JSONObject(response);
                            // Only a status of "1" fills the screen; any other status shows the
                            // reply's msg as a toast. A missing status or msg key, or a body that
                            // is not JSON, raises JSONException, which is caught below and only
                            // printed.
                            if (json.getString("status").equals("1")) {
                                // The three type checks are separate ifs, but their literals
                                // differ, so at most one branch runs. The type string from the
                                // intent, not anything in the reply, decides the bean class.
                                if (type.equals("充值")) {
                                    DealRecordDetailsCZBean czb = gs.fromJson(response, DealRecordDetailsCZBean.class);
                                    tvJstime.setText(czb.getEndTime());
                                    tvFqtime.setText(czb.getStartTime());
                                    tvDh.setText(czb.getOrderNo());
                                    tvJyje.setText(czb.getAmount());
                                    tvJylx.setText(czb.getTradeType());
                                    tvType.setText(czb.getMyDescription());
                                    tvSxf.setText(czb.getFee());
                                    // The state flag drives the status styling: "0" gives pink
                                    // text with the record_sb icon, "1" gives blue with record_cg,
                                    // and "2" gives gray with record_dd. A null, empty or any
                                    // other value skips the switch, so the text keeps the layout's
                                    // colour and gets no icon.
                                    if (czb.getStateFlag() != null && !TextUtils.isEmpty(czb.getStateFlag())) {
                                        switch (czb.getStateFlag()) {
                                            case "0":
                                                tvType.setTextColor(getResources().getColor(R.color.app_pink));
                                                Drawable drawable = getResources().getDrawable(R.drawable.record_sb);
                                                // setCompoundDrawables draws using the drawable's
                                                // own bounds, so the bounds are first set to its
                                                // minimum size. Without this step the icon would
                                                // have empty bounds and would not appear.
                                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                                tvType.setCompoundDrawables(drawable, null, null, null);
                                                break;
                                            case "1":
                                                tvType.setTextColor(getResources().getColor(R.color.app_bule));
                                                Drawable drawable1 = getResources().getDrawable(R.drawable.record_cg);
                                                drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                                                tvType.setCompoundDrawables(drawable1, null, null, null);
                                                break;
                                            case "2":
                                                tvType.setTextColor(getResources().getColor(R.color.app_tv_gray));
                                                Drawable drawable2 = getResources().getDrawable(R.drawable.record_dd);
                                                drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                                                tvType.setCompoundDrawables(drawable2, null, null, null);
                                                break;
                                        }
                                    }
                                }
                                // This branch checks no state flag: a "理财" record is always styled
                                // blue with the record_cg icon, whatever its status.
                                if (type.equals("理财")) {
                                    DealRecordDetailsLCBean czb = gs.fromJson(response, DealRecordDetailsLCBean.class);
                                    tvType.setText(czb.getMyDescription());
                                    tvJstime.setText(czb.getEndTime());
                                    tvFqtime.setText(czb.getStartTime());
                                    tvDh.setText(czb.getOrderNo());
                                    tvJyje.setText(czb.getAmount());
                                    tvSxf.setText(czb.getFee());
                                    tvJylx.setText(czb.getTradeType());
                                    tvType.setTextColor(getResources().getColor(R.color.app_bule));
                                    Drawable drawable1 = getResources().getDrawable(R.drawable.record_cg);
                                    drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                                    tvType.setCompoundDrawables(drawable1, null, null, null);
                                }
                                if (type.equals("提现")) {
                                    DealRecordDetailsTXBean czb = gs.fromJson(response, DealRecordDetailsTXBean.class);
                                    tvJstime.setText(czb.getEndTime());
                                    tvFqtime.setText(czb.getStartTime());
                                    tvDh.setText(czb.getOrderNo());
                                    tvJyje.setText(czb.getAmount());
                                    tvType.setText(czb.getMyDescription());
                                    tvJylx.setText(czb.getTradeType());
                                    tvSxf.setText(czb.getFee());
                                    // Uses the same colour and icon mapping as the "充值" branch,
                                    // with one extra step for flag "2".
                                    if (czb.getStateFlag() != null && !TextUtils.isEmpty(czb.getStateFlag())) {
                                        switch (czb.getStateFlag()) {
                                            case "0":
                                                tvType.setTextColor(getResources().getColor(R.color.app_pink));
                                                Drawable drawable = getResources().getDrawable(R.drawable.record_sb);
                                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                                tvType.setCompoundDrawables(drawable, null, null, null);
                                                break;
                                            case "1":
                                                tvType.setTextColor(getResources().getColor(R.color.app_bule));
                                                Drawable drawable1 = getResources().getDrawable(R.drawable.record_cg);
                                                drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                                                tvType.setCompoundDrawables(drawable1, null, null, null);
                                                break;
                                            case "2":
                                                // For flag "2" the end-time and fee rows are hidden
                                                // as well, so a withdrawal in that state shows no
                                                // end time or fee even though both texts were set
                                                // above.
                                                jssjLayout.setVisibility(View.GONE);
                                                sxfLayout.setVisibility(View.GONE);
                                                tvType.setTextColor(getResources().getColor(R.color.app_tv_gray));
                                                Drawable drawable2 = getResources().getDrawable(R.drawable.record_dd);
                                                drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                                                tvType.setCompoundDrawables(drawable2, null, null, null);
                                                break;
                                        }
                                    }
                                }
                            } else {
                                showToast(json.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onClickEvent(View view) {

        // Only go_back is handled; a click from any other view falls through the switch with no
        // effect.
        switch (view.getId()) {
            case R.id.go_back:
                finish();
                break;

        }
    }
}
