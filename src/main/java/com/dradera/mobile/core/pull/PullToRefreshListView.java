/*
 * List view that turns a downward swipe at the top into a refresh request and reaching the end
 * into a load-more request. mLoading blocks another load-more until onComplete clears it.
 * mHasMore, set by the owner after each page, stops load-more when nothing is left. The view
 * listens to its own scrolling and passes events on to any listener set through
 * setOnScrollListener.
 */
package com.dradera.mobile.core.pull;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.dradera.mobile.IKzjx.R;

public class PullToRefreshListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnRefreshListener {
        void onRefresh();

        void onLoadMore();
    }

    OnRefreshListener mListener;
    OnScrollListener mScrollListener;
    View mFindMoreLayout;
    float mDownY;
    boolean mLoading, mHasMore;

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Uses the super setter because this class overrides setOnScrollListener to store an
        // outside listener instead.
        super.setOnScrollListener(this);
        // Inflated once and reused. showFindMore adds or removes this same view as a
        // non-selectable footer.
        mFindMoreLayout = LayoutInflater.from(context).inflate(R.layout.pull_find_more, this, false);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        mScrollListener = l;
    }

    public void showFindMore(boolean show) {
        // Removing first means repeated calls never add the footer twice.
        removeFooterView(mFindMoreLayout);
        if (show) {
            addFooterView(mFindMoreLayout, null, false);
        }
    }

    public View getFindMoreLayout() {
        return mFindMoreLayout;
    }

    public void setHasMore(boolean hasMore) {
        mHasMore = hasMore;
    }

    public void onComplete() {
        mLoading = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP && getFirstVisiblePosition() == 0
                && (getChildCount() == 0 || getChildAt(0).getTop() >= 0)
                && ev.getY() - mDownY > 60 * getResources().getDisplayMetrics().density) {
            // A refresh fires on release only when the list is at its top and the finger ended
            // more than 60dp below where it went down. At density 2, that means over 120 pixels.
            // Setting mLoading also blocks load-more until onComplete.
            mLoading = true;
            mListener.onRefresh();
        }
        // The event still goes to ListView, so normal scrolling and clicks keep working.
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (mScrollListener != null) {
            mScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Footers are left out of the count, so the end is reached when the last data row is
        // visible. For example, with 10 rows and 1 footer (11 items), first 3 plus 8 visible gives
        // 11, which is at least 10.
        if (!mLoading && mHasMore && firstVisibleItem + visibleItemCount >= totalItemCount - getFooterViewsCount()) {
            mLoading = true;
            mListener.onLoadMore();
        }
        if (mScrollListener != null) {
            mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
