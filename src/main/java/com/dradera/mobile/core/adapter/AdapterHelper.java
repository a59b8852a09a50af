/*
 * Wraps one list row view and offers setters that find a child by id and update it. The image
 * setters load a URL into an ImageView with Picasso.
 */
package com.dradera.mobile.core.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

public class AdapterHelper {
    View mConvertView;

    public AdapterHelper(View convertView) {
        mConvertView = convertView;
    }

    /**
     * Looks up the child anew on each call; nothing is cached.
     */
    public View getView(int id) {
        return mConvertView.findViewById(id);
    }

    /**
     * The id must name a TextView, or the cast throws.
     */
    public void setText(int id, CharSequence text) {
        ((TextView) getView(id)).setText(text);
    }

    public void setVisible(int id, boolean visible) {
        getView(id).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setImageUrl(int id, String url) {
        Picasso.with(mConvertView.getContext()).load(url).into((ImageView) getView(id));
    }

    /**
     * Shows placeholderRes while the image loads and errorRes if the load fails.
     */
    public void setImageUrl(int id, String url, int placeholderRes, int errorRes) {
        Picasso.with(mConvertView.getContext()).load(url).placeholder(placeholderRes).error(errorRes).into((ImageView) getView(id));
    }
}
