/*
 * Callbacks for one ApiClient.post call: onPreExecute first, onAsyncParse only after a response
 * was parsed, then onSuccess or onFailed, then onFinished.
 */
package com.dradera.mobile.IKzjx.net.base;

/** 网络回调：onAsyncParse 在后台线程 */
public interface NetListener {
    void onPreExecute(String tag);

    void onAsyncParse(ResponseBean bean);

    void onSuccess(ResponseBean bean);

    void onFailed(ResponseBean bean);

    void onFinished(ResponseBean bean);
}
