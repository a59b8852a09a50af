/*
 * Requests the subject list. Like ApiClient, it keeps the application context and sends through
 * ApiClient.post, so it shares that method's threading and error handling.
 */
package com.dradera.mobile.IKzjx.net;

import android.content.Context;

import com.dradera.mobile.IKzjx.net.base.NetListener;
import com.dradera.mobile.IKzjx.request.SpecialSubjectListRqs;

public class SubjectApi {
    Context mContext;

    SubjectApi(Context context) {
        mContext = context.getApplicationContext();
    }

    public static SubjectApi with(Context context) {
        return new SubjectApi(context);
    }

    public void getSubjectList(NetListener listener, SpecialSubjectListRqs request) {
        ApiClient.post(mContext, "/subject/list", request, listener);
    }
}
