/*
 * Adds paged, pull-to-refresh list loading on top of BaseFragment. The list view reports pull-down
 * and end-of-list events. onRefresh and onLoadMore set the mode and page number, then call the
 * subclass's requestNetData. The subclass returns results through notifyDataSetChanged,
 * setPullOver or setPullFailed, and the mode set at request time decides whether rows are replaced
 * or extended.
 */
package com.dradera.mobile.IKzjx.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.dradera.mobile.IKzjx.net.base.ResponseBean;
import com.dradera.mobile.core.adapter.QuickAdapter;
import com.dradera.mobile.core.pull.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListFragment<T> extends BaseFragment implements PullToRefreshListView.OnRefreshListener {

    public enum StatusType {
        FRESHING, LOADING_MORE
    }

    /**
     * Page numbers start at 1.
     */
    protected int mCurrentPage = 1;
    protected int mRows = 10;
    StatusType mStatusType = StatusType.FRESHING;
    PullToRefreshListView mPullListView;
    QuickAdapter<T> mListAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The super call inflates and injects views first, so the layout exists before the list is
        // looked up and before initView runs.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mPullListView = view.findViewById(getPullListViewId());
        mPullListView.setOnRefreshListener(this);
        initView();
        return view;
    }

    public abstract int getPullListViewId();

    public abstract void initView();

    public abstract void requestNetData();

    public abstract void showNoDataView();

    public abstract void hideNoDataView();

    public ListView getPullListView() {
        return mPullListView;
    }

    public ListView getListView() {
        return mPullListView;
    }

    /**
     * Must be called before notifyDataSetChanged, which uses mListAdapter without a null check.
     */
    public void setAdapter(QuickAdapter<T> adapter) {
        mListAdapter = adapter;
        mPullListView.setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener l) {
        mPullListView.setOnItemClickListener(l);
    }

    public StatusType getStatusType() {
        return mStatusType;
    }

    public void autoRefresh() {
        onRefresh();
    }

    @Override
    public void onRefresh() {
        mStatusType = StatusType.FRESHING;
        // A refresh always restarts at page 1, whatever page was loaded last.
        mCurrentPage = 1;
        requestNetData();
    }

    @Override
    public void onLoadMore() {
        mStatusType = StatusType.LOADING_MORE;
        mCurrentPage++;
        requestNetData();
    }

    /** 刷新时替换，加载更多时追加 */
    public void notifyDataSetChanged(List<T> list, int total) {
        // A null page counts as empty, so a refresh with no data clears the rows and shows the
        // no-data view.
        if (list == null) {
            list = new ArrayList<>();
        }
        if (mStatusType == StatusType.FRESHING) {
            mListAdapter.replaceAll(list);
        } else {
            mListAdapter.addAll(list);
        }
        if (mListAdapter.getCount() == 0) {
            showNoDataView();
        } else {
            hideNoDataView();
        }
        // More pages are assumed while fewer rows are held than the total. For example, 10 rows
        // with total 11 keeps load-more on, and 11 rows with total 11 turns it off.
        mPullListView.setHasMore(mListAdapter.getCount() < total);
    }

    public void setPullOver() {
        mPullListView.onComplete();
    }

    /**
     * Clears the list's loading flag and undoes the page step from onLoadMore, so the next scroll
     * to the end retries the same page. For example, page 2 fails, mCurrentPage drops back to 1,
     * and the next load-more asks for page 2 again.
     */
    public void setPullFailed(ResponseBean bean) {
        setPullOver();
        if (mStatusType == StatusType.LOADING_MORE) {
            mCurrentPage--;
        }
        Toast.makeText(mContext, bean.message, Toast.LENGTH_SHORT).show();
    }
}
