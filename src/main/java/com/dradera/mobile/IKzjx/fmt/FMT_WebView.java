/*
 * Hosts an HWebView that receives the "intent_data" argument and the "is_url" flag through
 * loadData once the activity exists, and destroys the web view when the fragment detaches.
 */
package com.dradera.mobile.IKzjx.fmt;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradera.mobile.IKzjx.R;
import com.dradera.mobile.IKzjx.base.BaseFragment;
import com.dradera.mobile.IKzjx.widget.HWebView;
import com.dradera.mobile.core.inject.ViewInject;

/**
 * web容器
 */
public class FMT_WebView extends BaseFragment {

    @ViewInject(R.id.dradera_web_view)
    HWebView dradera_web_view;
    @ViewInject(R.id.llayout_no_data)
    LinearLayout llayout_no_data;
    @ViewInject(R.id.tv_alert)
    TextView tv_alert;

    @Override
    protected int getLayoutId() {
        return R.layout.fmt_webview;
    }

    @Override
    public void initTitle() {

    }

    @Override
    public boolean isCopyParentTitle() {
        return true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Arguments must be set by the caller; "is_url" falls back to false when it is absent.
        String url = getArguments().getString("intent_data");
        boolean isUrl = getArguments().getBoolean("is_url", false);
        dradera_web_view.setDraderaActicity(getJumiActivity());
        dradera_web_view.loadData(url, isUrl);
    }

    @Override
    public void onDetach() {

        // The null check together with the nulling below means teardown runs only once.
        if (dradera_web_view != null) {

            // Child views are removed and the view hidden before destroy; the field is then
            // cleared so the fragment no longer holds the web view.
            dradera_web_view.removeAllViews();
            dradera_web_view.setVisibility(View.GONE);
            dradera_web_view.destroy();
            dradera_web_view = null;
        }

        super.onDetach();
    }
}
