/*
 * Shared paging logic for RecyclerView lists. loadData requests SIZE rows, starting at 0 on first
 * show or pull-to-refresh, or at the current row count when the user scrolls down to the last row.
 * A response with status "1" goes to the subclass's parseList and is merged into items, which the
 * subclass adapter reads directly. The loading flag allows only one request at a time, and hasMore
 * stops paging once a short page arrives.
 */
package com.talderex.congmingtou.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.network.oknetwork.OkHttpUtils;
import com.talderex.congmingtou.network.oknetwork.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 分页列表页的公共部分（RecyclerView）：首次显示和下拉时从第0条加载，滑到底部接着加载下一页。
 * 子类给出请求地址、把响应解析成列表、创建适配器。
 */
public abstract class PagedListFragment<T> extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Page size. A page shorter than this is taken as the last one.
     */
    protected static final int SIZE = 10;

    /**
     * Created once and handed to createAdapter, so it must be changed in place, because a new list
     * would leave the adapter showing the old one. It outlives the view, so rows are kept across
     * onDestroyView.
     */
    protected final List<T> items = new ArrayList<>();
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private TextView emptyView;
    private RecyclerView.Adapter<?> adapter;
    /**
     * Set before a request and cleared in both callbacks. While it is true, further loads are
     * ignored.
     */
    private boolean loading;
    private boolean hasMore = true;

    /**
     * 第start条起、size条的请求地址
     */
    protected abstract String getUrl(int start, int size);

    /**
     * 从status为"1"的响应中取出本页的数据，可返回null
     */
    protected abstract List<T> parseList(String response);

    protected abstract RecyclerView.Adapter<?> createAdapter(List<T> items);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_paged_list, container, false);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.paged_refresh_layout);
        recyclerView = (RecyclerView) view.findViewById(R.id.paged_list);
        emptyView = (TextView) view.findViewById(R.id.paged_empty);
        final LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        adapter = createAdapter(items);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // 最后一行露出且上一页是满页时加载下一页
                if (dy > 0 && hasMore && !loading
                        && manager.findLastVisibleItemPosition() >= items.size() - 1) {
                    // Example: after two full pages, items holds 20 rows; when row 19 shows while
                    // scrolling down, the next request starts at 20.
                    loadData(false);
                }
            }
        });
        refreshLayout.setOnRefreshListener(this);
        return view;
    }

    @Override
    public void init() {
        loadData(true);
    }

    @Override
    public void onRefresh() {
        loadData(true);
    }

    private void loadData(final boolean refresh) {
        // A load already running takes precedence: a second pull-to-refresh is dropped and only
        // its spinner is hidden.
        if (loading) {
            stopRefresh();
            return;
        }
        // A refresh starts at offset 0 and a next-page load starts at items.size(), so offsets
        // stay correct only while items holds exactly the rows fetched so far.
        loading = true;
        OkHttpUtils.get()
                .url(getUrl(refresh ? 0 : items.size(), SIZE))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loading = false;
                        stopRefresh();
                        showToast("网络异常");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        loading = false;
                        stopRefresh();
                        try {
                            JSONObject jb = new JSONObject(response);
                            // Any status other than "1" shows the server message and leaves items
                            // and hasMore as they were.
                            if (!"1".equals(jb.optString("status"))) {
                                showToast(jb.optString("msg"));
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return;
                        }
                        // Items are cleared only after a good response, so a failed refresh keeps
                        // the old rows on screen.
                        List<T> page = parseList(response);
                        if (refresh) {
                            items.clear();
                        }
                        if (page != null) {
                            items.addAll(page);
                        }
                        // Example: a page of 10 keeps paging on; a page of 7, or a null page, ends
                        // paging until the next refresh.
                        hasMore = page != null && page.size() >= SIZE;
                        // The view may be gone when the response arrives. onDestroyView nulls
                        // these fields, so the data is kept but nothing is redrawn.
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        if (emptyView != null) {
                            emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
                        }
                    }
                });
    }

    private void stopRefresh() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        refreshLayout = null;
        recyclerView = null;
        emptyView = null;
        adapter = null;
    }
}
