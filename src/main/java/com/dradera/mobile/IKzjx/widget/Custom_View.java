/*
 * A vertical, centered stack of an image, a text and a button, built in code in that order.
 * Methods set each child's visibility and the image and text content. Hidden children are GONE
 * rather than INVISIBLE, so they leave no gap in the stack.
 */
package com.dradera.mobile.IKzjx.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Custom_View extends LinearLayout {
    ImageView mImageView;
    TextView mTextView;
    Button mButton;

    public Custom_View(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        addView(mImageView = new ImageView(context));
        addView(mTextView = new TextView(context));
        addView(mButton = new Button(context));
    }

    public void setImageVisible(boolean visible) {
        mImageView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setTextViewVisible(boolean visible) {
        mTextView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setButtonVisible(boolean visible) {
        mButton.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setImageResource(int drawableRes) {
        mImageView.setImageResource(drawableRes);
    }

    /**
     * Takes a string resource id, not literal text.
     */
    public void setTextViewText(int stringRes) {
        mTextView.setText(stringRes);
    }
}
