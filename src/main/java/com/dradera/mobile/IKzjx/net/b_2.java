package com.dradera.mobile.IKzjx.net;

import android.content.Context;

import com.dradera.mobile.IKzjx.net.base.d;
import com.dradera.mobile.IKzjx.request.SpecialSubjectListRqs;

public class b_2 {
    Context mContext;

    b_2(Context context) {
        mContext = context.getApplicationContext();
    }

    public static b_2 a(Context context) {
        return new b_2(context);
    }

    public void a(d listener, SpecialSubjectListRqs request) {
        c.a(mContext, "/subject/list", request, listener);
    }
}
