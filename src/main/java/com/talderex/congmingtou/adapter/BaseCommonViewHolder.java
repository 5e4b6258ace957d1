/*
 * Holds one inflated row and caches its child views by id. The private constructor inflates the
 * layout and tags the row with the holder. get returns that tagged holder when a row is recycled.
 * getView looks each id up once with findViewById and then serves it from the SparseArray.
 */
package com.talderex.congmingtou.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * BaseCommonAdapter的行缓存：保存行布局并按id缓存其中的控件
 */
public class BaseCommonViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;

    private BaseCommonViewHolder(Context context, ViewGroup parent, int layoutId) {
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        mConvertView.setTag(this);
    }

    /**
     * 复用convertView中的holder，没有则新建
     */
    public static BaseCommonViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        // Because of the instanceof check, a row tagged with anything else is not reused and a
        // fresh row is inflated instead.
        if (convertView != null && convertView.getTag() instanceof BaseCommonViewHolder) {
            return (BaseCommonViewHolder) convertView.getTag();
        }
        return new BaseCommonViewHolder(context, parent, layoutId);
    }

    public View getConvertView() {
        return mConvertView;
    }

    /**
     * 根据id取行布局中的控件
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // The cast is unchecked: if the caller's expected type differs from the actual view, the
        // ClassCastException surfaces at the caller's assignment.
        return (V) view;
    }
}
