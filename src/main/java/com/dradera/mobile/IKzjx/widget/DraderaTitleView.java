/*
 * Title text view with a fixed look: centered white text at size 18 on a fixed background color.
 * These are set in the constructor after super, so they override the same properties given in XML.
 */
package com.dradera.mobile.IKzjx.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class DraderaTitleView extends TextView {
    public DraderaTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setBackgroundColor(0xFF1E88E5);
        setTextColor(Color.WHITE);
        setTextSize(18);
    }
}
