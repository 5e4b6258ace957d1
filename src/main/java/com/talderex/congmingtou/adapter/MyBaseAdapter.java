/*
 * Supplies getCount, getItem and getItemId over the held itemList and leaves getView to
 * subclasses. The list is held, not copied, and each item's id is simply its position.
 */
package com.talderex.congmingtou.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类：持有context和数据itemList，子类只需实现getView
 */
public abstract class MyBaseAdapter<T> extends BaseAdapter {

    protected Context context;
    protected List<T> itemList;

    public MyBaseAdapter(Context context, List<T> itemList) {
        this.context = context;
        // A null list becomes an empty one, so getCount returns 0.
        this.itemList = itemList != null ? itemList : new ArrayList<T>();
    }

    @Override
    public int getCount() {
        return itemList.size();
    }

    @Override
    public T getItem(int position) {
        return itemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
