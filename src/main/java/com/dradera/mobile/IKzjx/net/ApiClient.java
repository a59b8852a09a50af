/*
 * Sends JSON POST requests to the host from the string resources and returns ResponseBean results
 * through a NetListener. post calls onPreExecute on the caller's thread. The connectivity check,
 * request, parse and onAsyncParse then run on a new thread. The success or failure callback and
 * onFinished are posted to the main thread. Any exception becomes a bean with status -1 and the
 * exception's message, so listeners handle every outcome through the same callbacks.
 */
package com.dradera.mobile.IKzjx.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dradera.mobile.IKzjx.R;
import com.dradera.mobile.IKzjx.net.base.ResponseBean;
import com.dradera.mobile.IKzjx.net.base.NetListener;
import com.dradera.mobile.IKzjx.request.ProductFilterParamRequest;
import com.dradera.mobile.IKzjx.utils.NetUtils;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class ApiClient {
    Context mContext;

    ApiClient(Context context) {
        // Keeps the application context, so a client does not hold the activity or fragment that
        // created it.
        mContext = context.getApplicationContext();
    }

    /**
     * Each call builds a new client, and clients share no state.
     */
    public static ApiClient with(Context context) {
        return new ApiClient(context);
    }

    public void getProductList(NetListener listener, ProductFilterParamRequest request) {
        post(mContext, "/product/list", request, listener);
    }

    // 后台线程 POST JSON，主线程回调
    static void post(final Context context, final String path, final Object request, final NetListener listener) {
        listener.onPreExecute(path);
        new Thread() {
            @Override
            public void run() {
                ResponseBean bean;
                try {
                    // With no active connection, no request is made, and the listener gets this
                    // resource text as the failure message.
                    if (!NetUtils.isConnected(context)) {
                        throw new IOException(context.getString(R.string.noNetWork));
                    }
                    HttpURLConnection con = (HttpURLConnection) new URL(context.getString(R.string.api_host) + path).openConnection();
                    con.setDoOutput(true);
                    // The request object's fields are serialized by Gson as a UTF-8 JSON body.
                    // Writing output with doOutput set makes HttpURLConnection send a POST.
                    con.getOutputStream().write(new Gson().toJson(request).getBytes("UTF-8"));
                    // Any code other than 200 fails with a message such as "HTTP 500", and the
                    // body is not parsed.
                    if (con.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        throw new IOException("HTTP " + con.getResponseCode());
                    }
                    bean = new Gson().fromJson(new InputStreamReader(con.getInputStream(), "UTF-8"), ResponseBean.class);
                    // Runs on the worker thread, so a listener can do heavy parsing here. An
                    // exception it throws is caught below and turns the call into a failure.
                    listener.onAsyncParse(bean);
                } catch (Exception e) {
                    bean = new ResponseBean();
                    bean.status = -1;
                    bean.message = e.getMessage();
                }
                final ResponseBean result = bean;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Status 0 is success. Every other value, including the -1 set above, goes
                        // to onFailed, and onFinished follows in both cases.
                        if (result.status == 0) {
                            listener.onSuccess(result);
                        } else {
                            listener.onFailed(result);
                        }
                        listener.onFinished(result);
                    }
                });
            }
        }.start();
    }
}
