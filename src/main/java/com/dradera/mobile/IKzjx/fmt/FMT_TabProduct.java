/*
 * Shows a paged, filterable product list whose rows are built from ProductFilterResultBean data
 * fetched through ApiClient. The base list fragment calls requestNetData with its current page and
 * row count. The shared mProListFilterRequest carries those together with any filter settings, and
 * mProListNetListener feeds parsed results back through notifyDataSetChanged. A child
 * FMT_ProListFilterV2 can swap in a new request through mFilterEvent, and a local login broadcast,
 * resuming, or unhiding the fragment each trigger autoRefresh. Each row also lays out wrapping
 * feature labels, up to four protection items and a price split into two parts.
 */
package com.dradera.mobile.IKzjx.fmt;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradera.mobile.IKzjx.R;
import com.dradera.mobile.IKzjx.act.ACT_WebView;
import com.dradera.mobile.IKzjx.base.BaseListFragment;
import com.dradera.mobile.IKzjx.net.ApiClient;
import com.dradera.mobile.IKzjx.net.base.ResponseBean;
import com.dradera.mobile.IKzjx.net.base.NetListener;
import com.dradera.mobile.IKzjx.request.ProductFilterParamRequest;
import com.dradera.mobile.IKzjx.response.ProductDisplayTextFeatureBean;
import com.dradera.mobile.IKzjx.response.ProductFilterResultBean;
import com.dradera.mobile.IKzjx.response.RTrialItemBean;
import com.dradera.mobile.IKzjx.response.SimpleProductBean;
import com.dradera.mobile.IKzjx.utils.ViewUtils;
import com.dradera.mobile.IKzjx.widget.Custom_View;
import com.dradera.mobile.IKzjx.widget.DraderaTitleView;
import com.dradera.mobile.core.adapter.AdapterHelper;
import com.dradera.mobile.core.adapter.QuickAdapter;
import com.dradera.mobile.core.inject.ViewInject;
import com.dradera.mobile.core.pull.PullToRefreshListView;
import com.dradera.mobile.core.utils.JsonUtils;
import com.dradera.mobile.core.utils.PriceUtils;

import java.util.List;

/**
 * 精选
 */
public class FMT_TabProduct extends BaseListFragment<SimpleProductBean> implements View.OnClickListener {

    @ViewInject(R.id.product_title_view)
    DraderaTitleView product_title_view;

    /**
     * Built in initView; onClick uses its count to decide whether the back-to-top action runs.
     */
    QuickAdapter<SimpleProductBean> mQuickAdapter;
    /**
     * Looked up once in onStart from the child fragment manager, then kept for later starts.
     */
    FMT_ProListFilterV2 fmt_pro_list_filter;

    /**
     * 回到顶部按钮
     */
    @ViewInject(R.id.iv_to_top)
    ImageView iv_to_top;

    @ViewInject(R.id.layout_no_data)
    Custom_View layout_no_data;
    @ViewInject(R.id.ll_findMore)
    LinearLayout ll_findMore;

    /**
     * Written by getProListData and read by mProListNetListener, so the progress dialog is shown
     * and closed only for requests that asked for it; requestNetData always passes false.
     */
    boolean isNeedShowLoading = false;

    /**
     * Replaced on each successful response; it is null when parsing yields nothing.
     */
    ProductFilterResultBean mProductResultBean;
    /**
     * Created in initView and given page values in requestNetData. The filter fragment replaces it
     * with a whole new object when the filter changes.
     */
    ProductFilterParamRequest mProListFilterRequest;

    /**
     * These three arrays are used in parallel with the same index: slot i uses
     * protectedLayoutId[i] as its container, protectedNameId[i] for the item name and
     * protectedContentId[i] for its premium. There are four slots in all.
     */
    int[] protectedLayoutId = {R.id.llayout_pro_list_protected_1, R.id.llayout_pro_list_protected_2, R.id.llayout_pro_list_protected_3, R.id.llayout_pro_list_protected_4};
    int[] protectedNameId = {R.id.tv_pro_list_protected_name_1, R.id.tv_pro_list_protected_name_2, R.id.tv_pro_list_protected_name_3, R.id.tv_pro_list_protected_name_4};
    int[] protectedContentId = {R.id.tv_pro_list_protected_content_1, R.id.tv_pro_list_protected_content_2, R.id.tv_pro_list_protected_content_3, R.id.tv_pro_list_protected_content_4};

    /**
     * 产品列表请求接口
     */
    public void getProListData(final boolean isNeedShowLoading, Boolean isRefresh) {
        // The flag is stored before the request starts because the listener's onPreExecute reads
        // it.
        this.isNeedShowLoading = isNeedShowLoading;
        ApiClient.with(mContext).getProductList(mProListNetListener, mProListFilterRequest);
    }

    NetListener mProListNetListener = new NetListener() {
        @Override
        public void onPreExecute(String tag) {
            if (isNeedShowLoading) {
                toShowProgressMsg();
            }
        }

        @Override
        public void onFinished(ResponseBean bean) {
            if (isNeedShowLoading) {
                toCloseProgressMsg();
            }
            // setPullOver runs whether or not a dialog was shown, ending the pull state after both
            // success and failure.
            setPullOver();
        }

        @Override
        public void onFailed(ResponseBean bean) {
            setPullFailed(bean);
        }

        @Override
        public void onSuccess(ResponseBean bean) {
            mProductResultBean = JsonUtils.parse(bean.getData(), ProductFilterResultBean.class);
            if (mProductResultBean != null && mProductResultBean.productList != null) {
                if (getStatusType() == StatusType.FRESHING) {
                    // 如果是重新加载，则把数据指向顶部
                    getListView().setSelection(0);
                }
            }
            if (mProductResultBean != null) {
                // The product list and the server's productCount go to the base class together.
                // Only a null result bean is skipped; a null productList is still passed on.
                notifyDataSetChanged(mProductResultBean.productList, mProductResultBean.productCount);
            }
        }

        @Override
        public void onAsyncParse(ResponseBean bean) {

        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fmt_tab_product;
    }

    @Override
    public int getPullListViewId() {
        return R.id.product_pull_listview;
    }


    @Override
    public void initTitle() {
        setTitleView(product_title_view);
        addMiddleTextView(R.string.tab_produce_lt, null);

        // The receiver is registered here and removed in onDestroy; each login-success broadcast
        // reloads the list.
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
        mProListFilterRequest = new ProductFilterParamRequest(mContext);

        // Binds one product row; this runs for every row the adapter displays.
        mQuickAdapter = new QuickAdapter<SimpleProductBean>(mContext, R.layout.item_pro_list_v2) {

            @Override
            protected void convert(AdapterHelper helper, SimpleProductBean item) {
                /**产品名字*/
                helper.setText(R.id.tv_pro_list_title, item.productName + item.planName);
                // The same placeholder drawable is used for both the loading state and the error
                // state.
                helper.setImageUrl(R.id.iv_pro_list_company, item.companyLogoUrl, R.drawable.ins_non2x, R.drawable.ins_non2x);

                /*精选理由*/
                LinearLayout ll_pro_lis_recommend_title = (LinearLayout) helper.getView(R.id.ll_pro_list_recommend_title);

                // Labels are rebuilt on every bind; a null or empty feature list hides the whole
                // label area.
                if (item.features != null && item.features.size() > 0) {
                    ll_pro_lis_recommend_title.setVisibility(View.VISIBLE);
                    CreatHotLabelV(ll_pro_lis_recommend_title, item.features);
                } else {
                    ll_pro_lis_recommend_title.setVisibility(View.GONE);
                }

                // 副险种
                for (int protectedLayoutId1 : protectedLayoutId) {
                    // All four slots are hidden first, so only the slots filled below end up
                    // visible.
                    helper.setVisible(protectedLayoutId1, false);
                }
                if (item.protectTrialItemList != null) {
                    // len is capped at four: with six items only the first four appear, and with
                    // two only slots 0 and 1 are shown.
                    for (int i = 0, len = Math.min(item.protectTrialItemList.size(), protectedLayoutId.length); i < len; i++) {
                        RTrialItemBean trialItemBean = item.protectTrialItemList.get(i);
                        helper.setVisible(protectedLayoutId[i], true);
                        helper.setText(protectedNameId[i], trialItemBean.name.trim());
                        helper.setText(protectedContentId[i], trialItemBean.fullPremium.trim());
                    }
                }

                /*设置虚线*/
                helper.getView(R.id.view_line_dash).setLayerType(View.LAYER_TYPE_SOFTWARE, null);

                /*销量*/
                helper.setText(R.id.tv_pro_list_sales, Html.fromHtml(getString(R.string.pro_list_sale_count, item.saleCount)));
                /*点赞*/
                if (item.praise != null) {
                    // Without a praise value the text is cleared rather than hidden, so no earlier
                    // text remains in the view.
                    helper.setText(R.id.tv_pro_list_praise, Html.fromHtml(getString(R.string.pro_list_sale_praise, item.praise)));
                } else {
                    helper.setText(R.id.tv_pro_list_praise, "");
                }
                //第三行价格原价
                if (!item.preferentialPrice.equals(item.price) &&
                        item.price.intValue() > 0) {
                    // The original-price row appears only when the original price differs from the
                    // preferential price and is greater than zero.
                    helper.setVisible(R.id.rlayout_pro_list_price_3, true);
                    // The stored value is divided by 100.0, so 12850 is formatted from 128.5.
                    double price = item.price.intValue() / 100.0;
                    helper.setText(R.id.tv_pro_list_price_3, getString(R.string.pro_list_price_3,
                            PriceUtils.format(price)));
                } else {
                    helper.setVisible(R.id.rlayout_pro_list_price_3, false);
                }

                // 优惠价格
                double preferentialPriceD = item.preferentialPrice.intValue() / 100.0;
                // This uses the same scaling as the original price: 9900 becomes 99.0 before
                // formatting.
                String price = PriceUtils.format(preferentialPriceD);

                if (!TextUtils.isEmpty(price)) {
                    // The text is split at the first dot. For example, if the formatted text is
                    // "99.00", pos is 2, so the large view gets "99" and the small view gets
                    // ".00", dot included.
                    int pos = price.indexOf(".");
                    helper.setText(R.id.tv_pro_list_price_1, getString(R.string.pro_list_price_1_V2, price.substring(0, pos)));
                    helper.setText(R.id.tv_pro_list_price_2, getString(R.string.pro_list_price_2_V2, price.substring(pos)));
                }
            }

        };

        /**设置LV适配器*/
        setAdapter(mQuickAdapter);

        // Opens the detail page for the tapped product, using the pro_detail_url format filled
        // with the product id and the plan id.
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is read through the parent's adapter, so a position that counts header
                // rows still maps to the right item.
                SimpleProductBean bean = (SimpleProductBean) parent.getAdapter().getItem(position);
                String url = getString(R.string.pro_detail_url, bean.proProductId, bean.proProductPlanId);
                ACT_WebView.startHere(FMT_TabProduct.this, "产品详情", url, true);
            }
        });
        iv_to_top.setOnClickListener(this);
        ((PullToRefreshListView) getPullListView()).setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                //超过3个item
                if (firstVisibleItem > 2) {
                    // The button appears once the fourth row reaches the top. Scrolling back up
                    // does not hide it; only tapping it does.
                    iv_to_top.setVisibility(View.VISIBLE);
                }
            }

        });

        ((PullToRefreshListView) getPullListView()).showFindMore(true);
        ((PullToRefreshListView) getPullListView()).getFindMoreLayout().setOnClickListener(this);

        // Starts the first load as soon as the adapter and listeners are in place.
        autoRefresh();

    }

    @Override
    public void autoRefresh() {
        super.autoRefresh();
    }

    @Override
    public void requestNetData() {
        /**精选*/
        mProListFilterRequest.pageNum = mCurrentPage;
        // mCurrentPage and mRows come from the base list fragment. Writing them into the shared
        // request changes only the paging and keeps the filter fields.
        mProListFilterRequest.pageSize = mRows;
        getProListData(false, true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lr_findMore:
            case R.id.ll_findMore:
                // Both find-more ids open the same page: the h5_find_more_url format filled with
                // 1.
                String url = getString(R.string.h5_find_more_url, 1);
                ACT_WebView.startHere(this, "更多精选保险", url, true);

                break;
            case R.id.iv_to_top://回到顶部
                // Nothing happens when the list is empty, so the button keeps its current state.
                if (mQuickAdapter != null && mQuickAdapter.getCount() > 0) {
                    //回到顶部：
                    getListView().setSelection(0);
                    //隐藏
                    iv_to_top.setVisibility(View.INVISIBLE);
                }
                break;
        }

    }

    /**
     * The filter fragment hands back a complete request object; it replaces the current one, and
     * the list reloads through autoRefresh.
     */
    FMT_ProListFilterV2.OnFilterEvent mFilterEvent = new FMT_ProListFilterV2.OnFilterEvent() {
        @Override
        public void onFilterEvent(ProductFilterParamRequest request, String event) {
            mProListFilterRequest = request;
            autoRefresh();
        }
    };

    /**
     * 创建热门标签
     */
    public void CreatHotLabelV(LinearLayout mtv, List<ProductDisplayTextFeatureBean> list) {
        // Lays labels into horizontal rows inside mtv. A row wraps when its running width would
        // reach the usable width, and no new row starts once the accumulated height passes
        // space_30_px.
        int padding = getResources().getDimensionPixelSize(R.dimen.act_space_hor);
        int space = getResources().getDimensionPixelSize(R.dimen.space_20_px);
        int maxWidth = getResources().getDisplayMetrics().widthPixels;
        // The usable width is the screen width minus padding on both sides; for example, 1080 px
        // with 30 px padding gives 1020.
        maxWidth -= (padding << 1);
        // The total starts at minus one gap, because each label adds its width plus a gap; this
        // way the first label adds no leading gap.
        int specialcontentWidth = -space;
        int specialHeight = getResources().getDimensionPixelSize(R.dimen.space_30_px);
        // The height budget starts at act_space_hor rather than zero, so that amount already
        // counts against the space_30_px limit before any row is added.
        int realHeight = getResources().getDimensionPixelSize(R.dimen.act_space_hor);
        // Old labels are cleared so each bind starts from an empty container.
        mtv.removeAllViews();
        LinearLayout.LayoutParams ll_special_lp;

        // 逐行添加标签，直到标签用完或行高超出限制
        for (int i = 0; i < list.size() && realHeight <= specialHeight; ) {
            LinearLayout ll_special = new LinearLayout(mContext);
            ll_special.setOrientation(LinearLayout.HORIZONTAL);
            int tcontentHeight = 0;
            ll_special_lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // Rows after the first get a top margin of one gap; the first row keeps zero.
            if (mtv.getChildCount() != 0) {
                ll_special_lp.topMargin = space;
            }
            mtv.addView(ll_special, ll_special_lp);
            // The inner loop shares i with the outer loop, so a label that does not fit is retried
            // as the first label of the next row.
            for (; i < list.size(); i++) {
                String str = list.get(i).content.trim();
                TextView tv_lable_content = (TextView) mInflater.inflate(R.layout.pro_special, null);
                // The tag keeps the raw string, while the shown text has HTML stripped and line
                // breaks, tabs and carriage returns removed.
                tv_lable_content.setTag(str);
                tv_lable_content.setText(Html.fromHtml(str).toString()
                        .replaceAll("\\n", "").replaceAll("\\t", "")
                        .replaceAll("\\r", ""));
                tcontentHeight = ViewUtils.measureHeight(tv_lable_content);
                // 计算内容宽度
                specialcontentWidth += ViewUtils.measureWidth(tv_lable_content) + space;

                // Example with a 20 px gap and 1020 px width: labels 400, 400 and 300 wide give
                // running totals of 400, 820 and 1140. The third total reaches the limit, so that
                // label moves to the next row.
                if (specialcontentWidth >= maxWidth) {
                    // 保留至下一行
                    specialcontentWidth = -space;
                    // The break happens before i++, so the label that did not fit is not skipped.
                    break;
                }
                LinearLayout.LayoutParams lp_tv_content = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                if (ll_special.getChildCount() == 0) {
                    lp_tv_content.leftMargin = 0;
                } else {
                    lp_tv_content.leftMargin = space;
                }
                ll_special.addView(tv_lable_content, lp_tv_content);
            }
            // Adds the last measured label's height plus this row's top margin; the outer
            // condition then decides whether another row may start.
            realHeight = tcontentHeight + ll_special_lp.topMargin + realHeight;
        }
    }

    @Override
    public void showNoDataView() {
        layout_no_data.setVisibility(View.VISIBLE);
        layout_no_data.setImageVisible(true);
        layout_no_data.setTextViewVisible(true);
        layout_no_data.setButtonVisible(false);
        layout_no_data.setImageResource(R.drawable.prompt_img_aberrant_normal_no_prodetail2x);
        layout_no_data.setTextViewText(R.string.no_data_product);
        ll_findMore.setVisibility(View.VISIBLE);

        // The find-more link is handled in onClick together with the list footer.
        ll_findMore.setOnClickListener(this);

    }

    @Override
    public void hideNoDataView() {
        layout_no_data.setVisibility(View.GONE);
        layout_no_data.setImageVisible(false);
        layout_no_data.setTextViewVisible(false);
        layout_no_data.setButtonVisible(false);
        ll_findMore.setVisibility(View.GONE);
    }

    @Override
    public boolean isCopyParentTitle() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the fragment resumes, on top of the load started in initView.
        autoRefresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!isHidden()) {
            // Reloads whenever the fragment becomes visible again after being hidden.
            autoRefresh();
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The lookup happens only once; later starts keep the same filter fragment and listener.
        if (fmt_pro_list_filter == null) {
            fmt_pro_list_filter = (FMT_ProListFilterV2) getChildFragmentManager().findFragmentById(R.id.fmt_pro_list_filter);
            // Gives the filter fragment the listener and the current request object, so filter
            // changes come back through mFilterEvent.
            fmt_pro_list_filter.setOnFilterEvent(mFilterEvent, mProListFilterRequest);
            fmt_pro_list_filter.showSortItem();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with the registration in initTitle.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(loginReceiver);
    }
}
