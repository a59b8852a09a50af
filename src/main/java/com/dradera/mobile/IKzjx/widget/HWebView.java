/*
 * Web view with JavaScript on and a default WebViewClient, so followed links load inside the view.
 * loadData either loads the string as a URL or renders it as UTF-8 HTML with no base URL.
 */
package com.dradera.mobile.IKzjx.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class HWebView extends WebView {
    Activity mActivity;

    public HWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient());
    }

    public void setDraderaActicity(Activity activity) {
        mActivity = activity;
    }

    public void loadData(String data, boolean isUrl) {
        if (isUrl) {
            loadUrl(data);
        } else {
            loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
        }
    }
}
