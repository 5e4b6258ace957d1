/*
 * Shows the investment plan list with pull to refresh. init sets up the refresh layout and
 * requests the plans. The response is parsed into monthly and one-off plan lists, which are
 * flattened into MyInvestBean rows, with a marker row of status "111" placed before the monthly
 * rows and one of status "222" before the one-off rows. The adapter picks one of three row layouts
 * from each row's status and opens InvestDetailsActivity when a plan row is tapped. Pull to
 * refresh runs init again, which requests the data and rebuilds the whole list.
 */
package com.talderex.congmingtou.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.activity.Invest.InvestDetailsActivity;
import com.talderex.congmingtou.app.CMTApplication;
import com.talderex.congmingtou.app.CMTConstant;
import com.talderex.congmingtou.network.bean.HomeInvestBean2;
import com.talderex.congmingtou.network.bean.MyInvestBean;
import com.talderex.congmingtou.network.oknetwork.OkHttpUtils;
import com.talderex.congmingtou.network.oknetwork.callback.StringCallback;
import com.talderex.congmingtou.view.VpSwipRefreshLayout;

import java.util.ArrayList;

import okhttp3.Call;

public class HomeInvestFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.show_invest)
    ListView showInvest;

    @Bind(R.id.refresh_layout)
    VpSwipRefreshLayout refreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_invest, container, false);

        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void init() {

        // Without the refresh layout no listener is set, but the data is still requested.
        if (refreshLayout != null) {
            CMTApplication.getInstance().initRefreshLayout(refreshLayout);
            refreshLayout.setOnRefreshListener(this);
        }

        getData();
    }

    private void getData() {
        // Both callbacks dismiss this dialog, unless they return early because the view is already
        // gone.
        showProgressDialog();
        OkHttpUtils.get().url(CMTConstant.investFinancailPlan + 1).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e,int id) {
                // Callbacks can arrive after onDestroyView has nulled the bound fields, so they
                // return before touching refreshLayout, leaving the dialog as it is.
                if (getView() == null) return;
                dismissProgressDialog();
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onResponse(String response,int id) {
                Log.e("HomeInvest", response);
                if (getView() == null) return;
                dismissProgressDialog();
                refreshLayout.setRefreshing(false);

                // The parsed result is read directly, so a body that parses to null fails on the
                // calls below.
                HomeInvestBean2 plans=gs.fromJson(response,HomeInvestBean2.class);
                ArrayList<MyInvestBean> list = new ArrayList<>();
                // Only the status is set on a marker row; the adapter reads "111" to draw the
                // monthly header layout.
                MyInvestBean monthHeader = new MyInvestBean();
                monthHeader.setStatus("111");
                list.add(monthHeader);


                // A null monthly list leaves out only the monthly rows. The one-off list is read
                // only here and must not be null. Example: 2 monthly and 3 one-off plans give
                // 1 + 2 + 1 + 3 = 7 rows.
                if(plans.getPlanListMonth()!=null){
                    // Copies the same nine fields from each monthly plan into a row bean.
                    for (int i = 0; i < plans.getPlanListMonth().size(); i++) {
                        MyInvestBean bean = new MyInvestBean();
                        HomeInvestBean2.PlanListMonthBean plan=plans.getPlanListMonth().get(i);
                        bean.setStatus(plan.getStatus());
                        bean.setApr(plan.getApr());
                        bean.setMinInvestAmount(plan.getMinInvestAmount());
                        bean.setNextInvestTime(plan.getNextInvestTime());
                        bean.setPeriod(plan.getPeriod());
                        bean.setPlanTitle(plan.getPlanTitle());
                        bean.setPlanId(plan.getPlanId());
                        bean.setPlanType(plan.getPlanType());
                        bean.setTopFlag(plan.getTopFlag());

                        list.add(bean);
                    }
                }

                // The one-off header is always added, so even with no plans at all the list has
                // its two header rows.
                MyInvestBean onceHeader = new MyInvestBean();
                onceHeader.setStatus("222");
                list.add(onceHeader);
                for (int i = 0; i < plans.getPlanListOnce().size(); i++) {
                    MyInvestBean bean = new MyInvestBean();
                    HomeInvestBean2.PlanListOnceBean plan=plans.getPlanListOnce().get(i);
                    bean.setStatus(plan.getStatus());
                    bean.setApr(plan.getApr());
                    bean.setMinInvestAmount(plan.getMinInvestAmount());
                    bean.setNextInvestTime(plan.getNextInvestTime());
                    bean.setPeriod(plan.getPeriod());
                    bean.setPlanTitle(plan.getPlanTitle());
                    bean.setPlanId(plan.getPlanId());
                    bean.setPlanType(plan.getPlanType());
                    bean.setTopFlag(plan.getTopFlag());

                    list.add(bean);
                }

                // A new adapter built for each response replaces the old one, so a refresh
                // rebuilds the list instead of adding to it.
                MyHomeInvestAdapter1 adapter = new MyHomeInvestAdapter1(list);
                showInvest.setAdapter(adapter);
                refreshLayout.setRefreshing(false);
            }

        });
    }

    /**
     * The row type comes only from each row's status string, and tapping a plan row opens its
     * details using planId, planType and status.
     */
    public class MyHomeInvestAdapter1 extends BaseAdapter {

        public ArrayList<MyInvestBean> list;

        public MyHomeInvestAdapter1(ArrayList<MyInvestBean> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public int getViewTypeCount() {
            // Three types, 0 to 2, covering every value getItemViewType can return: the monthly
            // header, the one-off header and a plan row.
            return 3;
        }

        @Override
        public int getItemViewType(int position) {
            // Example: "111" gives 0 and "222" gives 1, while any other status, null included,
            // gives 2 and draws a plan row.
            String status = list.get(position).getStatus();
            if ("111".equals(status) || "222".equals(status)) {
                if ("111".equals(status)) {
                    return 0;
                } else {
                    return 1;
                }
            } else {
                return 2;
            }

        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            int type = getItemViewType(position);
            switch (type) {
                case 0:
                    // Header rows inflate a fixed layout and bind no data.
                    convertView = LayoutInflater.from(m_activity).inflate(R.layout.invest_item1, null);
                    break;
                case 1:
                    convertView = LayoutInflater.from(m_activity).inflate(R.layout.invest_item2, null);
                    break;
                case 2:
                    // 理财计划条目
                    convertView = LayoutInflater.from(m_activity).inflate(R.layout.item_licailist, null);
                    // tv_nhsy shows the apr and tv_day shows the period of this row's plan.
                    TextView tv_nhsy = (TextView) convertView.findViewById(R.id.tv_nhsy);
                    TextView tv_day = (TextView) convertView.findViewById(R.id.tv_day);
                    LinearLayout ll_item = (LinearLayout) convertView.findViewById(R.id.ll_item);

                    tv_day.setText(list.get(position).getPeriod());
                    tv_nhsy.setText(list.get(position).getApr());

                    // The listener keeps the position and reads planId, planType and status from
                    // the list when the click happens.
                    ll_item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                // planType must be a decimal integer string. Integer.parseInt
                                // throws on anything else, including null.
                                InvestDetailsActivity.startInvestDetailsActivity(m_activity,
                                    list.get(position).getPlanId(), Integer.parseInt(list.get(position).getPlanType())
                                ,list.get(position).getStatus());
                        }
                    });
                    break;
            }
            return convertView;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears showInvest and refreshLayout, which the network callbacks check for through
        // getView before using them.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        // A zero delay posts init to the current thread's message queue, so it runs after
        // onRefresh returns; each refresh sets up the layout again and repeats the full request.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                init();
            }
        }, 0);
    }
}
