/*
 * A generic ListView adapter. getView gets a row holder from BaseCommonViewHolder, reusing the
 * recycled row when it already carries one, and passes it with the item to the subclass's convert.
 * The adapter reads the caller's list directly, so changes to that list appear after
 * notifyDataSetChanged.
 */
package com.talderex.congmingtou.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用列表适配器：按layoutId生成行布局，用BaseCommonViewHolder缓存控件，子类在convert中填数据
 */
public abstract class BaseCommonAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mDatas;
    protected final int mLayoutId;

    public BaseCommonAdapter(Context context, List<T> datas, int layoutId) {
        this.mContext = context;
        // A null list becomes an empty private list, so getCount returns 0 instead of throwing.
        this.mDatas = datas != null ? datas : new ArrayList<T>();
        this.mLayoutId = layoutId;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseCommonViewHolder holder = BaseCommonViewHolder.get(mContext, convertView, parent, mLayoutId);
        // convert also runs for reused rows, so it must set every view it touches or the previous
        // item's values stay visible.
        convert(holder, getItem(position), position);
        return holder.getConvertView();
    }

    /**
     * 把第position条数据item填到holder的控件上
     */
    public abstract void convert(BaseCommonViewHolder holder, T item, int position);
}
