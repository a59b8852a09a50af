/*
 * Lists subject entries fetched page by page through SubjectApi, using the paging of the base list
 * fragment. requestNetData writes the current page into the shared SpecialSubjectListRqs.
 * mNetListener parses the reply as a JSON array of ChoiceSubjectBean and passes it to
 * notifyDataSetChanged. Tapping a row opens its link in ACT_WebView, and a local login broadcast
 * triggers a reload.
 */
package com.dradera.mobile.IKzjx.fmt;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.reflect.TypeToken;
import com.dradera.mobile.IKzjx.R;
import com.dradera.mobile.IKzjx.act.ACT_WebView;
import com.dradera.mobile.IKzjx.base.BaseListFragment;
import com.dradera.mobile.IKzjx.net.SubjectApi;
import com.dradera.mobile.IKzjx.net.base.ResponseBean;
import com.dradera.mobile.IKzjx.net.base.NetListener;
import com.dradera.mobile.IKzjx.request.SpecialSubjectListRqs;
import com.dradera.mobile.IKzjx.response.ChoiceSubjectBean;
import com.dradera.mobile.IKzjx.utils.NetUtils;
import com.dradera.mobile.IKzjx.widget.Custom_View;
import com.dradera.mobile.IKzjx.widget.DraderaTitleView;
import com.dradera.mobile.core.adapter.AdapterHelper;
import com.dradera.mobile.core.adapter.QuickAdapter;
import com.dradera.mobile.core.inject.ViewInject;
import com.dradera.mobile.core.pull.PullToRefreshListView;
import com.dradera.mobile.core.utils.JsonUtils;

import java.util.ArrayList;

/**
 * 专题tab页
 */
public class FMT_TabRecommended extends BaseListFragment<ChoiceSubjectBean> {

    @ViewInject(R.id.recommended_title_view)
    DraderaTitleView recommended_title_view;

    /**
     * Injected with the same id that getPullListViewId returns; checkNet switches it against the
     * no-network view.
     */
    @ViewInject(R.id.recommended_pull_listview)
    PullToRefreshListView recommended_pull_listview;

    @ViewInject(R.id.layout_no_NetWork)
    Custom_View layout_no_NetWork;

    /**
     * 请求参数
     */
    SpecialSubjectListRqs mSpecialSubjectListRequest;

    /**
     * 列表返回对象
     */
    ArrayList<ChoiceSubjectBean> mSpecialSubjectlist = new ArrayList<>();

    public QuickAdapter<ChoiceSubjectBean> mAdapter = null;

    @Override
    protected int getLayoutId() {
        return R.layout.fmt_tab_recommended;
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
    }

    @Override
    public int getPullListViewId() {
        return R.id.recommended_pull_listview;
    }


    /**
     * Shows the list when NetUtils reports a connection. Otherwise it hides the list and shows the
     * no-network view with its image and text, keeping that view's button hidden.
     */
    public void checkNet(Context context) {
        if (NetUtils.isConnected(context)) {
            recommended_pull_listview.setVisibility(View.VISIBLE);
            layout_no_NetWork.setVisibility(View.GONE);
        } else {
            recommended_pull_listview.setVisibility(View.GONE);
            layout_no_NetWork.setVisibility(View.VISIBLE);
            layout_no_NetWork.setImageVisible(true);
            layout_no_NetWork.setImageResource(R.drawable.prompt_img_wf_normal2x);
            layout_no_NetWork.setTextViewVisible(true);
            layout_no_NetWork.setTextViewText(R.string.noNetWork);
            layout_no_NetWork.setButtonVisible(false);
        }
    }

    @Override
    public void initTitle() {
        setTitleView(recommended_title_view);
        addMiddleTextView(R.string.tab_recommended, null);

        // The receiver is registered here and removed in onDestroy.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(loginReceiver,
                new IntentFilter("action_login_is_success"));
    }

    BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            autoRefresh();
        }
    };

    @Override
    public void initView() {
        mSpecialSubjectListRequest = new SpecialSubjectListRqs(mContext);
        // Each row shows a title, a description and an image, plus a "new" marker that is visible
        // only when IsNew is true.
        mAdapter = new QuickAdapter<ChoiceSubjectBean>(mActivity, R.layout.item_choice_subject) {
            @Override
            protected void convert(AdapterHelper helper, ChoiceSubjectBean item) {
                helper.setText(R.id.tv_title, item.AdName);
                helper.setText(R.id.tv_summary, item.Description);
                helper.setVisible(R.id.tv_newest, item.IsNew);
                helper.setImageUrl(R.id.iv_image, item.ImgUrl);
            }
        };

        setAdapter(mAdapter);

        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object obj = parent.getAdapter().getItem(position);
                // Positions whose item is not a ChoiceSubjectBean are ignored.
                if (obj instanceof ChoiceSubjectBean) {
                    ChoiceSubjectBean bean = (ChoiceSubjectBean) obj;
                    // Entries without a LinkUrl do nothing when tapped.
                    if (bean.LinkUrl != null) {
                        //AdType 为 1 时带专题标题打开
                        String url = bean.LinkUrl;
                        if (bean.AdType == 1) {

                            ACT_WebView.startHere(FMT_TabRecommended.this, bean.SpTitle, url, true);

                        } else {
                            // Every AdType other than 1 opens the link with a null title.
                            ACT_WebView.startHere(FMT_TabRecommended.this, null, url, true);
                        }


                    }
                }
            }
        });

        ((PullToRefreshListView) getPullListView()).showFindMore(false);
        // Starts the first load once the adapter is set; the find-more footer has been turned off
        // just above.
        autoRefresh();

    }

    @Override
    public void autoRefresh() {
        super.autoRefresh();
    }


    @Override
    public void requestNetData() {
        /**专题精选清单*/

        mSpecialSubjectListRequest.PageIndex = mCurrentPage;
        // Only PageIndex changes between calls; every other request field stays as it was created
        // in initView.
        SubjectApi.with(mActivity).getSubjectList(mNetListener, mSpecialSubjectListRequest);

    }

    NetListener mNetListener = new NetListener() {
        @Override
        public void onPreExecute(String tag) {

        }

        @Override
        public void onFinished(ResponseBean bean) {
            // Ends the pull state after every request, whether it succeeded or failed.
            setPullOver();
        }

        @Override
        public void onFailed(ResponseBean bean) {
            setPullFailed(bean);
        }

        @Override
        public void onSuccess(ResponseBean bean) {
            // Parsed as a whole list through a TypeToken, because the data is a JSON array.
            mSpecialSubjectlist = JsonUtils.parse(bean.getData(), new TypeToken<ArrayList<ChoiceSubjectBean>>() {
            });
            if (mSpecialSubjectlist != null) {
                // The count passed is the size of this page, not a server-side total.
                notifyDataSetChanged(mSpecialSubjectlist, mSpecialSubjectlist.size());
            }

        }

        @Override
        public void onAsyncParse(ResponseBean bean) {

        }
    };

    /**
     * Both no-data hooks are empty in this fragment.
     */
    @Override
    public void showNoDataView() {

    }

    @Override
    public void hideNoDataView() {

    }

    @Override
    public boolean isCopyParentTitle() {
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with the registration in initTitle.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(loginReceiver);
    }
}
