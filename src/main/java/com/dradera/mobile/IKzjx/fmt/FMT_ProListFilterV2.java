/*
 * Sort bar whose whole view is one radio group. Picking a button writes that button's position
 * into the caller's request as sortType and passes the request to the listener with the event name
 * "sort". setOnFilterEvent must run after onCreateView, because it registers on the inflated
 * group. Picks made before it runs are not reported.
 */
package com.dradera.mobile.IKzjx.fmt;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.dradera.mobile.IKzjx.R;
import com.dradera.mobile.IKzjx.request.ProductFilterParamRequest;

public class FMT_ProListFilterV2 extends Fragment implements RadioGroup.OnCheckedChangeListener {

    public interface OnFilterEvent {
        void onFilterEvent(ProductFilterParamRequest request, String event);
    }

    OnFilterEvent mOnFilterEvent;
    ProductFilterParamRequest mRequest;
    RadioGroup rg_sort;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rg_sort = (RadioGroup) inflater.inflate(R.layout.fmt_pro_list_filter, container, false);
        return rg_sort;
    }

    public void setOnFilterEvent(OnFilterEvent onFilterEvent, ProductFilterParamRequest request) {
        mOnFilterEvent = onFilterEvent;
        mRequest = request;
        rg_sort.setOnCheckedChangeListener(this);
    }

    public void showSortItem() {
        rg_sort.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The checked button's index among the group's children becomes the sort code, so the
        // layout's button order must match the codes on ProductFilterParamRequest. For example,
        // the third child gives 2. The request is the caller's own object, so the listener
        // receives the changed one.
        mRequest.sortType = group.indexOfChild(group.findViewById(checkedId));
        mOnFilterEvent.onFilterEvent(mRequest, "sort");
    }
}
