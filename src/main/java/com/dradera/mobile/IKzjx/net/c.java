package com.dradera.mobile.IKzjx.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dradera.mobile.IKzjx.R;
import com.dradera.mobile.IKzjx.net.base.ResponseBean;
import com.dradera.mobile.IKzjx.net.base.d;
import com.dradera.mobile.IKzjx.request.ProductFilterParamRequest;
import com.dradera.mobile.IKzjx.utils.p;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 产品接口
 */
public class c {
    Context mContext;

    c(Context context) {
        mContext = context.getApplicationContext();
    }

    public static c a(Context context) {
        return new c(context);
    }

    public void a(d listener, ProductFilterParamRequest request) {
        a(mContext, "/product/list", request, listener);
    }

    /**
     * 以 JSON POST 请求，后台线程解析，主线程回调 onSuccess 或 onFailed，最后 onFinished
     */
    static void a(final Context context, final String path, final Object request, final d listener) {
        final Handler handler = new Handler(Looper.getMainLooper());
        listener.onPreExecute(path);
        new Thread() {
            @Override
            public void run() {
                ResponseBean bean;
                try {
                    if (!p.a(context)) {
                        throw new IOException(context.getString(R.string.noNetWork));
                    }
                    HttpURLConnection con = (HttpURLConnection) new URL(context.getString(R.string.api_host) + path).openConnection();
                    con.setDoOutput(true);
                    con.setRequestProperty("Content-Type", "application/json");
                    OutputStream out = con.getOutputStream();
                    out.write(new Gson().toJson(request).getBytes("UTF-8"));
                    out.close();
                    if (con.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        throw new IOException("HTTP " + con.getResponseCode());
                    }
                    bean = new Gson().fromJson(new InputStreamReader(con.getInputStream(), "UTF-8"), ResponseBean.class);
                    listener.onAsyncParse(bean);
                } catch (Exception e) {
                    bean = new ResponseBean();
                    bean.status = -1;
                    bean.message = e.getMessage();
                }
                final ResponseBean result = bean;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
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
