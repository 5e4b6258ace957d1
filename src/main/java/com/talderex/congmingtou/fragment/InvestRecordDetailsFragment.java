/*
 * Shows the details of one investment record and lets the user change how its principal and
 * earnings are reinvested. onCreateView binds the views and calls getData, which requests the
 * record by user id and investId, fills the text fields from the parsed InvestRcordDetailsBean,
 * broadcasts a page URL, and picks which option rows to show from the reinvest description and the
 * type argument. The field dqhcz holds the selected reinvest mode; it is set from the server
 * reply, changed by taps in the popup from showPopupWindow, and sent to the server when that popup
 * closes. Both network replies return early once the view is gone, because onDestroyView unbinds
 * the view fields.
 */
package com.talderex.congmingtou.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.talderex.congmingtou.R;
import com.talderex.congmingtou.activity.mine.TakePlanActivity;
import com.talderex.congmingtou.app.CMTConstant;
import com.talderex.congmingtou.network.bean.InvestRcordDetailsBean;
import com.talderex.congmingtou.network.oknetwork.OkHttpUtils;
import com.talderex.congmingtou.network.oknetwork.callback.StringCallback;
import com.talderex.congmingtou.util.UserUtils;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class InvestRecordDetailsFragment extends Fragment implements View.OnClickListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Created in onCreateView before getData runs, then reused to parse the details reply.
     */
    private Gson gs;
    /**
     * Last successfully parsed details reply; null until the first reply with status "1".
     */
    InvestRcordDetailsBean details;
    /**
     * Selected reinvest mode: 1, 2 and 3 match the three known reinvest descriptions and the three
     * popup rows, and 0 means the description matched none of them. The value becomes the last
     * segment of the change request URL.
     */
    private int dqhcz = 1;
    /**
     * Decides which option rows getData shows: 0 hides both, 1 shows the reinvest row unless
     * period is "18", and 2 shows only the plan row; any other value leaves the visibility set by
     * the description check.
     */
    private int type = 0;
    /**
     * Record id used in both request URLs and passed to TakePlanActivity; it is 0 when the
     * arguments lack it, since Bundle.getInt defaults to 0.
     */
    private int investId;
    @Bind(R.id.one_des)
    TextView oneDes;
    @Bind(R.id.time1)
    TextView time1;
    @Bind(R.id.oneTotalAmount)
    TextView oneTotalAmount;
    @Bind(R.id.oneWelfareAmount)
    TextView oneWelfareAmount;
    @Bind(R.id.two_des)
    TextView twoDes;
    @Bind(R.id.time2)
    TextView time2;
    @Bind(R.id.twoTotalApr)
    TextView twoTotalApr;
    @Bind(R.id.twoAprDetail)
    TextView twoAprDetail;
    @Bind(R.id.three_des)
    TextView threeDes;
    @Bind(R.id.time3)
    TextView time3;
    @Bind(R.id.four_des)
    TextView fourDes;
    @Bind(R.id.time4)
    TextView time4;
    @Bind(R.id.fourBalanceAndInterest)
    TextView fourBalanceAndInterest;
    @Bind(R.id.jybh_hint)
    TextView jybhHint;
    @Bind(R.id.businessOrder)
    TextView businessOrder;
    @Bind(R.id.dqhcc_hint)
    TextView dqhccHint;
    @Bind(R.id.dqhcaz_tv)
    TextView dqhcazTv;
    @Bind(R.id.layout_dqhcz)
    RelativeLayout layoutDqhcz;
    @Bind(R.id.skjh_tv)
    TextView skjhTv;
    @Bind(R.id.layout_skjh)
    RelativeLayout layoutSkjh;

    /**
     * Used by the system to rebuild the fragment; investId and type come back from the arguments.
     */
    public InvestRecordDetailsFragment() {
    }

    /**
     * Passes type 0, so getData hides both the reinvest row and the plan row for this record.
     */
    public InvestRecordDetailsFragment(int investId) {
        this(investId, 0);
    }

    public InvestRecordDetailsFragment(int investId, int type) {
        this.investId = investId;
        this.type = type;
        // 同时存入参数，Fragment被系统重建时仍能取到
        Bundle bundle = new Bundle();
        bundle.putInt("investId", investId);
        bundle.putInt("type", type);
        setArguments(bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads back the values the two-argument constructor stored, which is how a fragment
        // rebuilt through the no-argument constructor gets its investId and type again.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            investId = getArguments().getInt("investId");
            type = getArguments().getInt("type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_invest_record_details, container, false);
        // Binding has to come before getData, because the reply handler writes into the bound
        // fields.
        ButterKnife.bind(this,view);
        gs = new Gson();
        getData();
        Log.e("fragmentDeatils",""+type);
        return view;
    }

    /**
     * Sends a GET to investRecordDetails followed by the user id, a dash and investId; for user 7
     * and record 42 the path ends in "7-42". onError is empty, so on failure the views keep the
     * text they had from the layout.
     */
    private void getData() {
        OkHttpUtils
                .get()
                .url(CMTConstant.investRecordDetails + UserUtils.getUserId() + "-" + investId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("投资记录详情", response);
                        // The reply can arrive after onDestroyView has run and unbind has nulled
                        // the view fields; a null getView() is taken as that case and the reply is
                        // dropped.
                        if (getView() == null) return;
                        JSONObject jb = null;
                        try {
                            jb = new JSONObject(response);
                            // Only status "1" counts as success, and any other status shows the
                            // server's msg as a toast. A reply that is not JSON, or lacks status
                            // or msg, ends in the JSONException handler with nothing shown.
                            if (jb.getString("status").equals("1")) {
                                details = gs.fromJson(response, InvestRcordDetailsBean.class);
                                oneDes.setText(details.getOneDescription());
                                twoDes.setText(details.getTwoDescription());
                                threeDes.setText(details.getThreeDescription());
                                fourDes.setText(details.getFourDescription());
                                oneTotalAmount.setText(details.getOneTotalAmount());
                                oneWelfareAmount.setText(details.getOneWelfareAmount());
                                twoAprDetail.setText(details.getTwoAprDetail());
                                twoTotalApr.setText(details.getTwoTotalApr());
                                fourBalanceAndInterest.setText(details.getFourBalanceAndInterest());
                                businessOrder.setText(details.getBusinessOrder());
                                time1.setText(details.getOneDate());
                                time2.setText(details.getTwoDate());
                                time3.setText(details.getThreeDate());
                                time4.setText(details.getFourDate());
                                // Broadcasts action "webview" with a URL that
                                // CMTConstant.h5investYBQ builds from investId and the record's
                                // period, for any receiver registered for that action.
                                Intent intent = new Intent();
                                intent.setAction("webview");
                                intent.putExtra("url", CMTConstant.h5investYBQ("" + investId, details.getPeriod()));
                                getActivity().sendBroadcast(intent);
                                // Maps the reinvest description to dqhcz by exact string match. A
                                // null or any other description falls to the else branch, which
                                // shows the plan row wired to onClick, sets dqhcz to 0 and puts
                                // the description in skjhTv instead of dqhcazTv.
                                if (details.getReInvestDes() != null && details.getReInvestDes().equals("本金收益转入余额")) {
                                    dqhcazTv.setText(details.getReInvestDes());
                                    dqhcz = 1;
                                } else if (details.getReInvestDes() != null && details.getReInvestDes().equals("本金复投")) {
                                    dqhcazTv.setText(details.getReInvestDes());
                                    dqhcz = 2;
                                } else if (details.getReInvestDes() != null && details.getReInvestDes().equals("本金收益复投")) {
                                    dqhcazTv.setText(details.getReInvestDes());
                                    dqhcz = 3;
                                } else {
                                    layoutSkjh.setVisibility(View.VISIBLE);
                                    layoutSkjh.setOnClickListener(InvestRecordDetailsFragment.this);
                                    dqhcz = 0;
                                    skjhTv.setText(details.getReInvestDes());
                                }
                                // The click listener is set whatever the description was, but the
                                // row can only be tapped when the type switch below leaves it
                                // visible.
                                layoutDqhcz.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        showPopupWindow(dqhcazTv);
                                    }
                                });
                                // Runs after the description check, so for types 0, 1 and 2 it
                                // overrides the plan-row visibility set there; for example, a type
                                // 1 record with an unknown description still ends with the plan
                                // row hidden.
                                switch (type) {
                                    case 0:
                                        layoutDqhcz.setVisibility(View.GONE);
                                        layoutSkjh.setVisibility(View.GONE);
                                        break;
                                    case 1:
                                        // With a period of "18" this code never makes the reinvest
                                        // row visible, so it keeps whatever visibility it already
                                        // had.
                                        if (!"18".equals(details.getPeriod())){
                                            layoutDqhcz.setVisibility(View.VISIBLE);
                                        }
                                        layoutSkjh.setVisibility(View.GONE);
                                        break;
                                    case 2:
                                        layoutDqhcz.setVisibility(View.GONE);
                                        layoutSkjh.setVisibility(View.VISIBLE);
                                        break;
                                }

                            } else {
                                Toast.makeText(getActivity(), jb.getString("msg"), Toast.LENGTH_SHORT).show();

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls all bound fields; callbacks still in flight rely on their getView() check to avoid
        // using them.
        ButterKnife.unbind(this);
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Only the plan row is routed here, through the listener set in the else branch of getData,
     * and it opens TakePlanActivity for this investId.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_skjh:
                TakePlanActivity.startTakePlanActivity(getActivity(), "" + investId);
                break;
        }
    }

    /**
     * Shows a focusable, full-width dropdown below view with three reinvest options and marks the
     * current dqhcz. It dims the activity window to alpha 0.7 until the popup closes, when the
     * dismiss listener restores alpha 1.
     */
    private void showPopupWindow(View view) {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_windos, null);
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
                return false;
            }
        });
        // With a background set and the popup focusable, a touch outside it dismisses the popup,
        // which also triggers the change request in the dismiss listener.
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
        WindowManager.LayoutParams lp  = getActivity().getWindow().getAttributes();
        lp.alpha = 0.7f;
        getActivity().getWindow().setAttributes(lp);
        popupWindow.showAsDropDown(view);
        final ImageView s1 = (ImageView) contentView.findViewById(R.id.img_s1);
        final ImageView s2 = (ImageView) contentView.findViewById(R.id.img_s2);
        final ImageView s3 = (ImageView) contentView.findViewById(R.id.img_s3);
        final TextView ts1 = (TextView) contentView.findViewById(R.id.tv_s1);
        final TextView ts2 = (TextView) contentView.findViewById(R.id.tv_s2);
        final TextView ts3 = (TextView) contentView.findViewById(R.id.tv_s3);
        LinearLayout ls1 = (LinearLayout) contentView.findViewById(R.id.layout_s1);
        LinearLayout ls2 = (LinearLayout) contentView.findViewById(R.id.layout_s2);
        LinearLayout ls3 = (LinearLayout) contentView.findViewById(R.id.layout_s3);
        // Only the row for the current mode is marked; when dqhcz is 0 no row is marked. The other
        // rows keep the look they have in the popup layout.
        switch (dqhcz) {
            case 1:
                s1.setVisibility(View.VISIBLE);
                ts1.setTextColor(getResources().getColor(R.color.app_pink));
                break;
            case 2:
                s2.setVisibility(View.VISIBLE);
                ts2.setTextColor(getResources().getColor(R.color.app_pink));
                break;
            case 3:
                s3.setVisibility(View.VISIBLE);
                ts3.setTextColor(getResources().getColor(R.color.app_pink));
                break;
        }
        // Runs on every dismissal, whether from picking a row or from touching outside. The
        // request below is therefore sent each time with whatever dqhcz holds then, even if it did
        // not change.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp  = getActivity().getWindow().getAttributes();

                lp.alpha = 1f;
                getActivity().getWindow().setAttributes(lp);

                Log.e("更改复投方式", CMTConstant.changeFTFS + UserUtils.getUserId() + "-" + investId + "-" + dqhcz);
                OkHttpUtils
                        .get()
                        .url(CMTConstant.changeFTFS + UserUtils.getUserId() + "-" + investId + "-" + dqhcz)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                if (getView() == null) return;
                                JSONObject jb = null;
                                try {
                                    jb = new JSONObject(response);
                                    if (jb.getString("status").equals("1")) {
                                        // On success the popup rows are restyled and dqhcazTv gets
                                        // the text for the new mode. dqhcz 0 matches no case, so
                                        // nothing changes in that case.
                                        switch (dqhcz) {
                                            case 1:
                                                s1.setVisibility(View.VISIBLE);
                                                ts1.setTextColor(getResources().getColor(R.color.app_pink));
                                                s2.setVisibility(View.INVISIBLE);
                                                ts2.setTextColor(getResources().getColor(R.color.app_tv_gray));
                                                s3.setVisibility(View.INVISIBLE);
                                                ts3.setTextColor(getResources().getColor(R.color.app_tv_gray));
                                                dqhcazTv.setText("本金收益转余额");
                                                break;
                                            case 2:
                                                s1.setVisibility(View.INVISIBLE);
                                                ts1.setTextColor(getResources().getColor(R.color.app_tv_gray));
                                                s2.setVisibility(View.VISIBLE);
                                                ts2.setTextColor(getResources().getColor(R.color.app_pink));
                                                s3.setVisibility(View.INVISIBLE);
                                                ts3.setTextColor(getResources().getColor(R.color.app_tv_gray));
                                                dqhcazTv.setText("本金复投");
                                                break;
                                            case 3:
                                                s1.setVisibility(View.INVISIBLE);
                                                ts1.setTextColor(getResources().getColor(R.color.app_tv_gray));
                                                s2.setVisibility(View.INVISIBLE);
                                                ts2.setTextColor(getResources().getColor(R.color.app_tv_gray));
                                                s3.setVisibility(View.VISIBLE);
                                                ts3.setTextColor(getResources().getColor(R.color.app_pink));
                                                dqhcazTv.setText("本金收益复投");
                                                break;
                                        }
                                    } else {
                                        Toast.makeText(getActivity(), jb.getString("msg"), Toast.LENGTH_SHORT).show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            }
        });
        // Each row listener marks its own row, unmarks the other two, stores its mode number in
        // dqhcz and then dismisses. dqhcz has to be set before dismiss, because the dismiss
        // listener reads it to build the request.
        ls1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                s1.setVisibility(View.VISIBLE);
                ts1.setTextColor(getResources().getColor(R.color.app_pink));
                s2.setVisibility(View.INVISIBLE);
                ts2.setTextColor(getResources().getColor(R.color.app_tv_gray));
                s3.setVisibility(View.INVISIBLE);
                ts3.setTextColor(getResources().getColor(R.color.app_tv_gray));
                dqhcz = 1;
                popupWindow.dismiss();
            }
        });
        ls2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                s1.setVisibility(View.INVISIBLE);
                ts1.setTextColor(getResources().getColor(R.color.app_tv_gray));
                s2.setVisibility(View.VISIBLE);
                ts2.setTextColor(getResources().getColor(R.color.app_pink));
                s3.setVisibility(View.INVISIBLE);
                ts3.setTextColor(getResources().getColor(R.color.app_tv_gray));
                dqhcz = 2;
                popupWindow.dismiss();
            }
        });
        ls3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                s1.setVisibility(View.INVISIBLE);
                ts1.setTextColor(getResources().getColor(R.color.app_tv_gray));
                s2.setVisibility(View.INVISIBLE);
                ts2.setTextColor(getResources().getColor(R.color.app_tv_gray));
                s3.setVisibility(View.VISIBLE);
                ts3.setTextColor(getResources().getColor(R.color.app_pink));
                dqhcz = 3;
                popupWindow.dismiss();
            }
        });
    }
}
