/*
 * List adapter over an in-memory list. It inflates one layout per new row, stores an AdapterHelper
 * in the row's tag and leaves filling the row to the subclass's convert. replaceAll and addAll
 * change the list and then notify the list view, so shown rows follow each call.
 */
package com.dradera.mobile.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class QuickAdapter<T> extends BaseAdapter {
    Context mContext;
    int mLayoutId;
    List<T> mData = new ArrayList<>();

    public QuickAdapter(Context context, int layoutId) {
        mContext = context;
        mLayoutId = layoutId;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they do not follow an item when rows are replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row gets its helper once, and a recycled row reuses the one in its tag. convert
        // must therefore set every child it uses, because values from the previous item remain.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
            convertView.setTag(new AdapterHelper(convertView));
        }
        convert((AdapterHelper) convertView.getTag(), getItem(position));
        return convertView;
    }

    /**
     * Clears and then adds through addAll, so observers are notified once.
     */
    public void replaceAll(List<T> list) {
        mData.clear();
        addAll(list);
    }

    public void addAll(List<T> list) {
        mData.addAll(list);
        notifyDataSetChanged();
    }

    protected abstract void convert(AdapterHelper helper, T item);
}
