/*
 * Measures a view's natural size without a parent or layout pass. The unspecified spec on both
 * axes lets the view take whatever size it asks for.
 */
package com.dradera.mobile.IKzjx.utils;

import android.view.View;

public class ViewUtils {
    public static int measureWidth(View view) {
        measure(view);
        return view.getMeasuredWidth();
    }

    public static int measureHeight(View view) {
        measure(view);
        return view.getMeasuredHeight();
    }

    /**
     * Only measures; nothing is laid out or drawn, so the view's position is unchanged.
     */
    static void measure(View view) {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
    }
}
