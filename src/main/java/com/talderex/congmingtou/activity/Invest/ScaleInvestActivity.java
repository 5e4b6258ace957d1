/*
 * Lets the user pick an investment amount and a plan, and shows the expected return. getData
 * fetches the plan list once and fills proTypeViews with one label per plan; initViewPager then
 * builds the narrow plan pager and picks the starting page. Three inputs feed calculateResult: the
 * ruler scroll from setListenter, the typed amount from MySimpleTextWatcher, and page changes from
 * onPageSelected. They share selectResult for the amount and selectTypePosition for the plan.
 * Everything waits on scaleBean, which stays null until the response arrives, so input made before
 * that shows no result.
 */
package com.talderex.congmingtou.activity.Invest;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.activity.webview.BaseActivity;
import com.talderex.congmingtou.app.CMTConstant;
import com.talderex.congmingtou.callback.SimpleTextWatcher;
import com.talderex.congmingtou.network.bean.ScaleBean;
import com.talderex.congmingtou.network.oknetwork.OkHttpUtils;
import com.talderex.congmingtou.network.oknetwork.callback.StringCallback;
import com.talderex.congmingtou.util.ScreenUtils;
import com.talderex.congmingtou.util.StringUtil;
import com.talderex.congmingtou.view.ScalePageTransformer;
import com.talderex.congmingtou.view.scaleview.BaseScaleView;
import com.talderex.congmingtou.view.scaleview.HorizontalScaleScrollView;

import java.text.DecimalFormat;
import java.util.ArrayList;

import okhttp3.Call;

public class ScaleInvestActivity extends BaseActivity {

    /**
     * These six fields are set by ScaleInvestActivity$$ViewBinder during ButterKnife.bind in
     * onCreate. scaleResultAmountTv and selectProductTypeVp are the same views that are later
     * looked up again into resultAmountTv and selectProViewPager.
     */
    @Bind(R.id.scale_cursor_view)
    HorizontalScaleScrollView scaleCursorView;
    @Bind(R.id.select_product_type_vp)
    ViewPager selectProductTypeVp;
    @Bind(R.id.viewpager_doot_view)
    RelativeLayout viewpagerDootView;
    @Bind(R.id.scale_result_amount_tv)
    TextView scaleResultAmountTv;
    @Bind(R.id.activity_main)
    LinearLayout activityMain;
    @Bind(R.id.go_back)
    TextView tvGoback;
    private TextView resultAmountTv;
    private ViewPager selectProViewPager;
    private EditText editText;
    int chosePosition;
    ScaleBean scaleBean;
    /**
     * Counts zero reports from the ruler; only the seventh one since the last reset clears the
     * amount (see setListenter).
     */
    int time = 0;
    /**
     * Plan period read from the "Period" intent extra; initViewPager moves the pager to the plan
     * whose period string equals it.
     */
    private String period;
    private int transfer = 8;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scale_invest);
        ButterKnife.bind(this);
        period = getIntent().getStringExtra("Period");
        resultAmountTv = (TextView) findViewById(R.id.scale_result_amount_tv);
        editText = (EditText) findViewById(R.id.scale_buy_amount_tv);
        editText.addTextChangedListener(new MySimpleTextWatcher());
        // The ruler range comes from whatever the amount field holds when the layout loads. For
        // 100 that gives a max of 1000 and a min of (int)(100*0.1)=10; 0 is the second argument
        // string2Int gets.
        scaleCursorView.setMaxValue((StringUtil.string2Int(editText.getText(),0) * 10));
        scaleCursorView.setMinValue((int) (StringUtil.string2Int(editText.getText(),0) *0.1));
        tvGoback.setOnClickListener(this);
        // The listener is attached before getData, but it ignores scrolls until the response sets
        // scaleBean.
        setListenter();
        getData();
        int halfScreenWidth = ScreenUtils.getScreenWidth(this) / 2;
        Log.e("i",""+halfScreenWidth);
        // Scrolls the ruler to minus half the screen width, e.g. -540 on a 1080 px wide screen.
        scaleCursorView.smoothScrollTo(0-ScreenUtils.getScreenWidth(this)/2, 0);

    }

    @Override
    public void onClickEvent(View view) {
        // Only go_back is handled, and it closes the screen; other ids do nothing here.
        switch (view.getId()){
            case R.id.go_back:
                finish();
                break;
        }
    }

    /**
     * @description 连接网络，获取网络数据
     *
     */
    public void getData() {
        // Nothing on screen is filled until this response arrives. On error the user is told, the
        // pager stays empty and calculateResult does nothing, because scaleBean stays null.
        OkHttpUtils.get().url(CMTConstant.syScale)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToast("网络异常");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // scaleBean is assigned before the loop and the pager setup, so the ruler
                        // and the watcher compute results for every event from this point on.
                        scaleBean = gs.fromJson(response,ScaleBean.class);
                        // Inflates one item per plan, in plan order, so a pager position is also
                        // an index into scaleBean.getPlans().
                        for (int i = 0; i <scaleBean.getPlans().size(); i++) {
                            LinearLayout linearView = (LinearLayout) LayoutInflater.from(ScaleInvestActivity.this).inflate(R.layout.select_item_layout,null);
                            ((TextView)linearView.getChildAt(0)).setText(scaleBean.getPlans().get(i).getPlanTitle());
                            proTypeViews.add(linearView);
                        }
                        initViewPager();// 初始化ViewPager控件
                        // Runs after initViewPager, so selectTypePosition already holds the middle
                        // plan or the one matching period. The result shown is for 10000, while
                        // selectResult keeps its earlier value.
                        calculateResult(10000, selectTypePosition);
                    }
                });
    }

    /**
     * 设置监听
     */

    private void setListenter(){
        scaleCursorView.setOnScrollListener(new BaseScaleView.OnScrollListener() {
            @Override
            public void onScaleScroll(int scale) {
                // The listener is set once in onCreate, but both branches wait for scaleBean, so
                // ruler movement before the plans load changes nothing.
                if (scaleBean!=null) {
                    // Each ruler unit is worth 1000, e.g. scale 5 gives 5000. setText also fires
                    // MySimpleTextWatcher, which computes the same result again and calls
                    // setEnabled(false) on the ruler.
                    int amount = scale* 1000;
                    if (amount != 0) {
                        editText.setText(amount+"");
                        selectResult = amount;
                        calculateResult(selectResult, selectTypePosition);
                    }else {
                        // A zero report is dropped until the counter reaches 6. The first six
                        // increment it, and the seventh clears the field and the result, then
                        // resets the counter. Nonzero reports do not reset it, so earlier zeros
                        // still count.
                        if (time<6){
                            time++;
                        }else if (time >=6){
                            editText.setText("0");
                            time = 0;
                            calculateResult(0, selectTypePosition);
                        }
                    }
                }
            }
        });
    }
    /**
     * 用来初始化选择产品的ViewPager控件
     */
    private View layoutView;
    private int pagerWidth;
    // 产品视图
    private ArrayList<LinearLayout> proTypeViews = new ArrayList<LinearLayout>();
    // 选中的产品类别默认是0类别--选择的产品类型
    private int selectTypePosition = 0;
    // 选中的金额
    private int selectResult = 0;
    /**
     * 初始化显示产品的ViewPager控件
     */
    private void initViewPager() {
        selectProViewPager = (ViewPager) findViewById(R.id.select_product_type_vp);
        layoutView = findViewById(R.id.viewpager_doot_view);
        // The pager is one third of the screen wide, e.g. 360 px on a 1080 px screen.
        pagerWidth = (int) (getResources().getDisplayMetrics().widthPixels * 1.0f / 3);
        // 测量ViewPager,不指定测量约束
        selectProViewPager.measure(0, 0);
        ViewGroup.LayoutParams lp = selectProViewPager.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(pagerWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            lp.width = pagerWidth;
        }
        selectProViewPager.setLayoutParams(lp);
        // Keeps up to four pages on each side of the current one attached, instead of ViewPager's
        // default of one.
        selectProViewPager.setOffscreenPageLimit(4);
        // Touches on the wider wrapping layout are passed on to the narrow pager, so swipes
        // outside its third of the screen still turn pages.
        layoutView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return selectProViewPager.dispatchTouchEvent(event);
            }
        });
        // 设置滑动时的动画
        selectProViewPager.setPageTransformer(true, new ScalePageTransformer());
        // The adapter hands out the stored proTypeViews items themselves, so colors set by
        // changeItemView persist while pages are detached and reattached. isViewFromObject can
        // compare with == because the key object is the view.
        selectProViewPager.setAdapter(new PagerAdapter() {

            @Override
            public int getCount() {
                return proTypeViews.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(proTypeViews.get(position));
                return proTypeViews.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(proTypeViews.get(position));
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        // Starts on the middle plan, e.g. index 2 of 5. selectTypePosition and changeItemView are
        // set directly because no page listener is attached yet.
        selectTypePosition = proTypeViews.size() / 2;
        selectProViewPager.setCurrentItem(proTypeViews.size() / 2);
        changeItemView(proTypeViews.size() / 2);
        selectProViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (layoutView != null) {
                    layoutView.invalidate();
                }
            }

            @Override
            public void onPageSelected(int position) {
                Log.e("jisuan",position+"");
                // A page change keeps the current amount in selectResult and only swaps the plan
                // that calculateResult uses.
                selectTypePosition = position;
                calculateResult(selectResult, position);
                changeItemView(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Runs after the listener is attached, so a match on a different page triggers
        // onPageSelected, which recolors and recalculates. If several plans share the period the
        // last match wins; with no match the middle plan stays.
        for (int i = 0; i < scaleBean.getPlans().size(); i++) {
            if (scaleBean.getPlans().get(i).getPeriod().equals(period)){
                selectProViewPager.setCurrentItem(i);
            }
        }
    }

    /**
     * @description 控制每一个子孩子的颜色发生改变
     * @param position 当前的item位置
     */
    private void changeItemView(int position) {
        ((TextView) proTypeViews.get(position).getChildAt(0)).setTextColor(Color.parseColor("#009efe"));
        // Only the selected item and its direct neighbours are recolored, which covers the
        // previously selected item when the selection moves by one page. The bounds checks skip
        // missing neighbours at the ends, e.g. position 0 has no left one.
        if (position - 1 >= 0) {
            ((TextView) proTypeViews.get(position - 1).getChildAt(0)).setTextColor(Color.parseColor("#b3b3b3"));
        }

        if (position + 1 < proTypeViews.size()) {
            ((TextView) proTypeViews.get(position + 1).getChildAt(0)).setTextColor(Color.parseColor("#b3b3b3"));
        }
    }
    /**
     * 根据选中的产品计划的年利率，再根据投资金额和投资天数计算
     * 收益金额= 投资总金额×利率÷360×天数
     */
    private void calculateResult(int selectResult, int type) {
        // extraRate stays 0.0 here, so the rate is the plan's apr alone.
        double extraRate = 0.0;
        if (scaleBean != null) {
            double amount = selectResult;
            double money_rate = Double.parseDouble(scaleBean.getPlans().get(type).getApr())/100.0 + extraRate;
            // apr is a percentage string and period a whole number of days. parseDouble and
            // parseInt throw NumberFormatException on text they cannot read, and a type outside
            // the plan list throws from get.
            int lilv_day = Integer.parseInt(scaleBean.getPlans().get(type).getPeriod());
            // Example: amount 10000, apr "8", period "30". The rate is 0.08, so the yearly return
            // is 800; the daily return is 800/360, rounded by df to 2.222222; times 30 that is
            // 66.66666, shown by df1 as 66.67.
            DecimalFormat df = new DecimalFormat("#0.######");
            DecimalFormat df1 = new DecimalFormat("#0.00");
            //年收益
            double yq_money_rate = Double.parseDouble(df.format(amount * money_rate));
            //日收益
            double money_day_rate = Double.parseDouble(df.format(yq_money_rate / 360));
            //预期收益
            double yq_earnings = money_day_rate * lilv_day;
            resultAmountTv.setText("" + df1.format(yq_earnings));
        }

    }

    /**
     * 添加输入监听
     *
     */
    private final class MySimpleTextWatcher extends SimpleTextWatcher {
        @Override
        public void afterTextChanged(Editable s) {
            // Empty text is skipped, leaving selectResult and the shown result as they were.
            if (!TextUtils.isEmpty(s.toString()) && s != null && !s.equals("")) {
                // Integer.parseInt throws on text that is not a whole number in int range. The
                // amount is saved in selectResult so later page changes recompute with it.
                selectResult =Integer.parseInt(s.toString());

                // setEnabled(false) is called on the ruler on every non-empty change, including
                // the setText calls made by the ruler's own scroll listener.
                scaleCursorView.setEnabled(false);
                calculateResult(Integer.parseInt(s.toString().trim()), selectTypePosition);
            }
        }
    }
}
