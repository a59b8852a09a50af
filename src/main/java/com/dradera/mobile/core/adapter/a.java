package com.dradera.mobile.core.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

public class a {
    View mConvertView;

    public a(View convertView) {
        mConvertView = convertView;
    }

    public View a(int id) {
        return mConvertView.findViewById(id);
    }

    public void a(int id, CharSequence text) {
        ((TextView) a(id)).setText(text);
    }

    public void a(int id, boolean visible) {
        a(id).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void a(int id, String url) {
        Picasso.with(mConvertView.getContext()).load(url).into((ImageView) a(id));
    }

    public void a(int id, String url, int placeholderRes, int errorRes) {
        Picasso.with(mConvertView.getContext()).load(url).placeholder(placeholderRes).error(errorRes).into((ImageView) a(id));
    }
}
