/*
 * A ListView with a collapsible header row and a footer row that drive refresh and load-more
 * callbacks. onTouchEvent tracks pulls that start with the list at its top, grows the header by
 * half the pull distance and calls startRefresh on a long enough release. startLoadMore runs on
 * footer clicks and when scrolling stops with the last row visible. The pulling, loading and
 * finished flags block repeat callbacks until the caller ends them with stopRefresh, stopLoadMore
 * or setPullLoadFinish.
 */
package com.talderex.congmingtou.view.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载更多的ListView。
 * 第0行是刷新头(不刷新时高度为0), 最后一行是加载更多的footer:
 * 在顶部下拉超过一定距离松手时回调onRefresh; 启用加载更多时点击footer或滚动到底部停下时回调onLoadMore。
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    /** 下拉超过这个距离(dp)松手才刷新 */
    private static final int PULL_REFRESH_DP = 60;

    /**
     * Public, so callers can reach the footer and its hint text directly.
     */
    public XListViewFooter mFooterView;
    private TextView mHeaderHintView;

    private IXListViewListener mListViewListener;
    private OnScrollListener mScrollListener;

    private boolean mEnablePullLoad;
    private boolean mPullLoading;
    /**
     * Set by setPullLoadFinish; it blocks startLoadMore until stopLoadMore clears it.
     */
    private boolean mLoadFinished;
    private boolean mPullRefreshing;
    /**
     * Raw screen Y where the current pull began, or -1 when this gesture is not a pull from the
     * top.
     */
    private float mDownY = -1;
    private final int mRefreshDistance;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mRefreshDistance = dp(PULL_REFRESH_DP);

        LinearLayout header = new LinearLayout(context);
        mHeaderHintView = new TextView(context);
        mHeaderHintView.setGravity(Gravity.CENTER);
        mHeaderHintView.setVisibility(View.GONE);
        // The hint starts at height 0 and gone, so the header row takes no space until a pull.
        header.addView(mHeaderHintView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        // Added as a non-selectable header, so it is row 0 and adapter rows start at 1.
        addHeaderView(header, null, false);

        mFooterView = new XListViewFooter(context);
        mFooterView.mHintView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        // The footer is the last row, so getCount includes both header and footer;
        // onScrollStateChanged relies on this to detect the bottom.
        addFooterView(mFooterView, null, false);
        // The hint stays hidden until setPullLoadEnable(true).
        mFooterView.show(false);

        // Registered through super, so the overridden setOnScrollListener below does not store
        // this view as the outside listener.
        super.setOnScrollListener(this);
    }

    /**
     * 启用/停用加载更多, 停用时footer隐藏
     */
    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        mFooterView.show(enable);
        // The loading or finished text is left as it is.
        if (enable && !mPullLoading && !mLoadFinished) {
            mFooterView.mHintView.setText(XListViewFooter.TEXT_NORMAL);
        }
    }

    /**
     * 没有更多数据了: 不再加载, 直到下一次stopLoadMore
     */
    public void setPullLoadFinish() {
        mPullLoading = false;
        mLoadFinished = true;
        mFooterView.mHintView.setText(XListViewFooter.TEXT_FINISH);
    }

    public void stopLoadMore() {
        mPullLoading = false;
        mLoadFinished = false;
        mFooterView.mHintView.setText(XListViewFooter.TEXT_NORMAL);
    }

    public void stopRefresh() {
        mPullRefreshing = false;
        setHeaderHeight(0);
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListViewListener = listener;
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        // The outside listener is stored and called from this view's own scroll callbacks instead
        // of being registered with the list.
        mScrollListener = l;
    }

    private void startLoadMore() {
        // The guards allow at most one onLoadMore until stopLoadMore, and none while disabled,
        // finished or the adapter is missing or empty.
        if (!mEnablePullLoad || mPullLoading || mLoadFinished || getAdapter() == null || getAdapter().isEmpty()) {
            return;
        }
        mPullLoading = true;
        mFooterView.mHintView.setText(XListViewFooter.TEXT_LOADING);
        if (mListViewListener != null) {
            mListViewListener.onLoadMore();
        }
    }

    private void startRefresh() {
        mPullRefreshing = true;
        // The header stays at 40dp while refreshing, and new pulls are ignored until stopRefresh.
        setHeaderHeight(dp(40));
        mHeaderHintView.setText("正在刷新...");
        if (mListViewListener != null) {
            mListViewListener.onRefresh();
        }
    }

    private void setHeaderHeight(int height) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mHeaderHintView.getLayoutParams();
        lp.height = height;
        mHeaderHintView.setLayoutParams(lp);
        mHeaderHintView.setVisibility(height > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A pull is tracked only if the list is at its top when the finger goes down.
                mDownY = atTop() ? ev.getRawY() : -1;
                break;
            case MotionEvent.ACTION_MOVE:
                // A gesture that scrolls the list up to its top partway through starts tracking
                // from that point.
                if (mDownY < 0 && atTop()) {
                    mDownY = ev.getRawY();
                }
                if (mDownY >= 0 && !mPullRefreshing) {
                    float pulled = ev.getRawY() - mDownY;
                    if (pulled > 0) {
                        // Example: the 60dp threshold is 120px at density 2; a 100px pull shows a
                        // 50px header with the pull text, and a 130px pull shows 65px with the
                        // release text.
                        setHeaderHeight((int) Math.min(pulled / 2, mRefreshDistance));
                        mHeaderHintView.setText(pulled >= mRefreshDistance ? "松开刷新" : "下拉刷新");
                    }
                }
                break;
            default:
                // ACTION_UP / ACTION_CANCEL
                if (mDownY >= 0 && !mPullRefreshing) {
                    // Only an up with a pull of at least the threshold refreshes; a cancel always
                    // collapses the header.
                    if (ev.getAction() == MotionEvent.ACTION_UP && ev.getRawY() - mDownY >= mRefreshDistance) {
                        startRefresh();
                    } else {
                        setHeaderHeight(0);
                    }
                }
                mDownY = -1;
                break;
        }
        // Events always reach ListView as well, so normal scrolling happens alongside the pull.
        return super.onTouchEvent(ev);
    }

    private boolean atTop() {
        // True for an empty list, or when row 0 is visible with its top at or below the top
        // padding.
        return getFirstVisiblePosition() == 0 && (getChildCount() == 0 || getChildAt(0).getTop() >= getPaddingTop());
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 滚动停下时footer可见则加载更多
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() >= getCount() - 1) {
            startLoadMore();
        }
        if (mScrollListener != null) {
            mScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mScrollListener != null) {
            mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * 列表底部的加载更多
     */
    public static class XListViewFooter extends LinearLayout {

        static final String TEXT_NORMAL = "查看更多";
        static final String TEXT_LOADING = "正在加载...";
        static final String TEXT_FINISH = "没有更多数据了";

        public TextView mHintView;

        public XListViewFooter(Context context) {
            super(context);
            mHintView = new TextView(context);
            mHintView.setGravity(Gravity.CENTER);
            mHintView.setText(TEXT_NORMAL);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
            mHintView.setPadding(0, padding, 0, padding);
            addView(mHintView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }

        /**
         * Only the hint text is hidden; the footer row itself stays in the list.
         */
        void show(boolean show) {
            mHintView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 刷新和加载更多的回调
     */
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
