package com.dradera.mobile.IKzjx.utils;

import android.view.View;

/** 测量尚未显示的视图 */
public class v {
    public static int a(View view) {
        measure(view);
        return view.getMeasuredWidth();
    }

    public static int b(View view) {
        measure(view);
        return view.getMeasuredHeight();
    }

    static void measure(View view) {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
    }
}
