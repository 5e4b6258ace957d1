/*
 * Shows the home screen: a list of plans with an inflated header (banner, sign-in row, scrolling
 * news and links) and a footer that shows the total invested amount. init wires the list once for
 * each view, then fetches the home page JSON. In the callback it parses the JSON into homePageBean
 * and pushes its parts into the header, the footer and the plan list. init is called from
 * onResume, from pull-to-refresh and from login events on the EventBus, to which the fragment
 * registers in onCreate. While the list scrolls, the title bar grows opaque in proportion to the
 * distance scrolled.
 */
package com.talderex.congmingtou.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.activity.WebViewActivity;
import com.talderex.congmingtou.activity.user.LoginActivity;
import com.talderex.congmingtou.activity.user.SignActivity;
import com.talderex.congmingtou.adapter.HomePageAdapter;
import com.talderex.congmingtou.app.CMTApplication;
import com.talderex.congmingtou.app.CMTConstant;
import com.talderex.congmingtou.network.bean.HomePageBean;
import com.talderex.congmingtou.network.event.EventLogin;
import com.talderex.congmingtou.network.oknetwork.OkHttpUtils;
import com.talderex.congmingtou.network.oknetwork.callback.StringCallback;
import com.talderex.congmingtou.util.PicassoUtils;
import com.talderex.congmingtou.util.UserUtils;
import com.talderex.congmingtou.view.ImageCycleView;
import com.talderex.congmingtou.view.VpSwipRefreshLayout;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * The fragment is its own banner, click, refresh and scroll listener, so each of those callbacks
 * is a method below.
 */
public class HomePageFragment extends BaseFragment implements ImageCycleView.ImageCycleViewListener,
        View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener {
    @Bind(R.id.show_home_page)
    ListView showHomePage;
    @Bind(R.id.refresh_layout)
    VpSwipRefreshLayout refreshLayout;
    @Bind(R.id.title_bar)
    RelativeLayout bg_home_title;
    HomePageBean homePageBean;
    HomePageAdapter hpadapter;
    /**
     * The plan rows shown by the list. This same list object is handed to the adapter, so it is
     * only cleared and refilled in place and never reassigned.
     */
    List<HomePageBean.PlansBean> plans = new ArrayList<>();
    View footerView;
    boolean isLastRow = false;
    int page = 0;
    private int headerHeight;
    /**
     * Kept from the latest response so that onImageClick can map a banner position back to its
     * link.
     */
    List<HomePageBean.LunboListBean> lunboList;
    /**
     * Holder for the header views; it is null until init first runs for the current view, and null
     * again after onDestroyView.
     */
    ViewHolder vh;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is inflated without attaching it, because the fragment machinery adds the
        // returned view to container itself; bind then fills the @Bind fields.
        View view = inflater.inflate(R.layout.fragment_home_pages, container, false);
        ButterKnife.bind(this, view);
        return view;

    }

    @Override
    public void init() {

        // init can be reached when the fragment has no view, for example from a login event;
        // without a view the bound fields are unset, so init returns at once.
        if (getView() == null) return;
        if (refreshLayout != null) {
            CMTApplication.getInstance().initRefreshLayout(refreshLayout);
            refreshLayout.setOnRefreshListener(this);
        }

        showHomePage.setOnScrollListener(this);
        final View headerView = LayoutInflater.from(CMTApplication.getInstance()).inflate(R.layout.home_page_top_layout, null);
        // init runs on every resume, refresh and login event. The header, footer and adapter must
        // be attached only once to each list view, or the list would repeat them; onDestroyView
        // drops the holder so that a new view gets its own.
        if (vh == null) {
            vh = new ViewHolder(headerView);
            hpadapter = new HomePageAdapter(getActivity(), plans);
            showHomePage.addHeaderView(headerView);
            footerView = LayoutInflater.from(CMTApplication.getInstance()).inflate(R.layout.view_home_page_bottom_layout, null);
            showHomePage.addFooterView(footerView);
            showHomePage.setAdapter(hpadapter);
        }

        //加载首页数据
        OkHttpUtils.get().url(CMTConstant.homePage + CMTApplication.getInstance().getPublicParams())
                .build().execute(new StringCallback() {
            // On failure only the progress dialog and the refresh spinner are cleared, so the
            // screen keeps whatever the last successful load showed.
            @Override
            public void onError(Call call, Exception e, int id) {
                // The request completes asynchronously, so the view may already be destroyed and
                // its fields unbound by the time this runs.
                if (getView() == null) return;
                dismissProgressDialog();
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onResponse(String response, int id) {
                // The header click handlers are set again on each response, and each call replaces
                // the listener already on that view.
                if (getView() == null) return;
                vh.rlAnQuan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), WebViewActivity.class);
                        intent.putExtra("title", "安全保障");
                        intent.putExtra("url", CMTConstant.anquanbaozhang);
                        startActivity(intent);
                    }
                });
                vh.ivTouTiao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), WebViewActivity.class);
                        intent.putExtra("title", "公告列表");
                        intent.putExtra("url", CMTConstant.homeGGList());
                        startActivity(intent);
                    }
                });
                vh.rlQianDao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (UserUtils.isLogin()) {
                            // If no response has been parsed yet, the sign screen is started with
                            // "0" days.
                            if (homePageBean != null) {
                                SignActivity.startSignActivity(getActivity(), homePageBean.getSignDays());
                            } else {
                                SignActivity.startSignActivity(getActivity(), "0");
                            }
                        } else {
                            startActivity(new Intent(m_activity, LoginActivity.class));
                        }
                    }
                });
                // homePageBean is replaced on every response. The click handlers read it when
                // clicked, so they always see the latest load.
                homePageBean = gs.fromJson(response, HomePageBean.class);
                //签到处理
                vh.tvSign.setText("连续签到" + homePageBean.getSignDays() + "天(" + homePageBean.getSignDays() + "/7)");

                //数字处理
                TextView tvMoneyAmount = (TextView) footerView.findViewById(R.id.money_amount);
                // The footer is the one added to the list in init, so the total amount is written
                // into the footer that is visible.
                tvMoneyAmount.setText(homePageBean.getTotalInvestAmount());

                //轮播图
                lunboList = homePageBean.getLunboList();
                // Banner URLs are collected in lunboList order, which is what lets onImageClick
                // use a banner position as an index into lunboList.
                ArrayList<String> imageUrls = new ArrayList<>();
                if (lunboList != null && lunboList.size() > 0) {
                    for (int i = 0; i < lunboList.size(); i++) {
                        imageUrls.add(lunboList.get(i).getBannerImgUrl());
                    }
                }
                if (imageUrls.size() != 0) {
                    vh.topBanner.setImageResources(imageUrls, HomePageFragment.this);
                    // A single image does not cycle: the banner's automatic task is stopped after
                    // the images are set.
                    if (imageUrls.size() == 1) {
                        vh.topBanner.stopTask();
                    }
                }
                //标的列表
                plans.clear();
                // plans is emptied and refilled in place, and the adapter is notified after each
                // step. A response with a null or empty plan list leaves the list empty.
                hpadapter.notifyDataSetChanged();
                if (homePageBean.getPlans() != null && homePageBean.getPlans().size() > 0) {
                    plans.addAll(homePageBean.getPlans());
                }
                hpadapter.notifyDataSetChanged();

                //跑马灯
                if (homePageBean.getPlatFormNewsList() != null) {
                    // The old news views are removed first, so each load shows only its own items.
                    // A null news list leaves the previous views in place.
                    vh.flippers.removeAllViews();
                    for (int i = 0; i < homePageBean.getPlatFormNewsList().size(); i++) {
                        TextView tv = new TextView(getActivity());
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                        // Each news text gets a 10-pixel left margin inside the flipper's frame
                        // and is centred vertically.
                        layoutParams.leftMargin = 10;
                        tv.setLayoutParams(layoutParams);
                        tv.setGravity(Gravity.CENTER_VERTICAL);
                        tv.setText(homePageBean.getPlatFormNewsList().get(i).getPlatFormNewsTitle());
                        vh.flippers.addView(tv);
                    }
                    vh.flippers.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (homePageBean.getPlatFormNewsList() != null && homePageBean.getPlatFormNewsList().size() > 0) {
                                // Each load replaces the children with its news items, so the shown
                                // child's index, modulo the news count, is its news item.
                                int index = vh.flippers.getDisplayedChild() % homePageBean.getPlatFormNewsList().size();
                                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                                intent.putExtra("title", "消息");
                                HomePageBean.PlatFormNewsListBean bean = homePageBean.getPlatFormNewsList().get(index);
                                intent.putExtra("url", CMTConstant.homeGG("" + bean.getPlatFormNewsId()));
                                startActivity(intent);
                            }
                        }
                    });
                }
                // Flipping and the bottom_in and bottom_out animations are set even when no news
                // list came back, so any children still in the flipper keep cycling.
                vh.flippers.invalidate();
                vh.flippers.startFlipping();
                vh.flippers.setInAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.bottom_in));
                vh.flippers.setOutAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.bottom_out));
                // The pull-to-refresh spinner is stopped only after every view has been updated
                // from the response.
                refreshLayout.setRefreshing(false);
            }
        });
    }

    @Subscribe
    public void onEventMainThread(EventLogin event) {
        // A login posted on the EventBus sets page back to 0 and runs init again, so the home data
        // are fetched anew after the login.
        page = 0;
        init();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens once per fragment instance, before any view exists; the getView
        // check in init covers events that arrive while there is no view.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        vh = null;
    }

    @Override
    public void displayImage(String imageURL, ImageView imageView) {
        // ImageCycleView calls this for each banner URL it needs loaded into an image view.
        PicassoUtils.setImgage(getActivity(), imageURL, imageView);
    }

    /**
     * position indexes lunboList, because the banner images were built from it in the same order.
     * A reload with no banners keeps the previous images, so a position past the new list opens
     * nothing.
     */
    @Override
    public void onImageClick(int position, View imageView) {
        if (lunboList != null && position < lunboList.size()) {
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("title", "活动详情");
            intent.putExtra("url", lunboList.get(position).getLinkUrl());
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View view) {

        // Only the message icon is handled; any other id falls through and does nothing.
        switch (view.getId()) {
            case R.id.message_icon:
                //消息处理
                if (UserUtils.isLogin()) {
                    Intent intent = new Intent(m_activity, WebViewActivity.class);
                    intent.putExtra("title", "消息");
                    intent.putExtra("url", CMTConstant.h5Notice(UserUtils.getUserId()));
                    // When logged in, the notice page for the current user id opens, started
                    // through the activity that FactoryFragment holds rather than through this
                    // fragment.
                    FactoryFragment.getInstacne().getFragmentActivity().startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), LoginActivity.class);
                    getActivity().startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // init runs on every resume, including the first one after onCreateView, and that first
        // run is what populates the screen.
        init();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view,
                         int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        int alphaMaxHeight = 200;
        // The title bar is transparent at the top of the list and grows opaque as the list
        // scrolls; for example, 100 pixels of scroll gives 100 / 200 = 0.5.
        float alpha = (float) getScrollY() / alphaMaxHeight;
        bg_home_title.setAlpha(alpha);
    }


    public int getScrollY() {
        // Estimates the scrolled distance on the assumption that every row is as tall as the first
        // visible one; an empty list counts as 0.
        View firstChild = showHomePage.getChildAt(0);
        if (firstChild == null) {
            return 0;
        }
        int firstVisiblePosition = showHomePage.getFirstVisiblePosition();
        int top = firstChild.getTop();
        // For example, first visible position 2, row height 300 and top -50 give 50 + 2 × 300 =
        // 650.
        return -top + firstVisiblePosition * firstChild.getHeight();
    }

    @Override
    public void onRefresh() {
        // Posting with no delay runs init on a later turn of this thread's message loop, instead
        // of inside the refresh callback.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                init();
            }
        }, 0);
    }

    /**
     * Holds the header layout's views, bound through ButterKnife; init builds one holder for each
     * list view.
     */
    static class ViewHolder {
        @Bind(R.id.top_banner)
        ImageCycleView topBanner;
        @Bind(R.id.top_line)
        View topLine;
        @Bind(R.id.flippers)
        ViewFlipper flippers;
        @Bind(R.id.gg_layout)
        LinearLayout ggLayout;
        @Bind(R.id.tv_dun)
        TextView tvDun;
        @Bind(R.id.tv_sign)
        TextView tvSign;
        @Bind(R.id.rl_anquan)
        RelativeLayout rlAnQuan;
        @Bind(R.id.rl_qiandao)
        RelativeLayout rlQianDao;
        @Bind(R.id.iv_toutiao)
        ImageView ivTouTiao;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
