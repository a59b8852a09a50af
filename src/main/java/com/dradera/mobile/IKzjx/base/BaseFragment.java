/*
 * Base for fragments that inflate a layout chosen by the subclass and fill annotated fields with
 * views found in it. onCreateView caches the activity, context and inflater, runs the injection
 * and calls initTitle last, so initTitle can already use injected views. The class also holds a
 * title view set from outside and at most one progress dialog, which the show and close methods
 * open and dismiss in pairs.
 */
package com.dradera.mobile.IKzjx.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dradera.mobile.IKzjx.widget.DraderaTitleView;
import com.dradera.mobile.core.inject.ViewInject;

import java.lang.reflect.Field;

public abstract class BaseFragment extends Fragment {
    protected Context mContext;
    protected Activity mActivity;
    protected LayoutInflater mInflater;
    DraderaTitleView mTitleView;
    ProgressDialog mProgressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mActivity = getActivity();
        mContext = mActivity;
        mInflater = inflater;
        View view = inflater.inflate(getLayoutId(), container, false);
        // Walks from the concrete class up to, but not including, BaseFragment, so annotated
        // fields in intermediate subclasses are filled too. A field whose id is not in the layout
        // gets null.
        for (Class<?> cls = getClass(); cls != BaseFragment.class; cls = cls.getSuperclass()) {
            for (Field field : cls.getDeclaredFields()) {
                ViewInject inject = field.getAnnotation(ViewInject.class);
                if (inject != null) {
                    try {
                        // Lets non-public fields be written by reflection.
                        field.setAccessible(true);
                        field.set(this, view.findViewById(inject.value()));
                    } catch (IllegalAccessException ex) {
                        throw new IllegalStateException(ex);
                    }
                }
            }
        }
        initTitle();
        return view;
    }

    protected abstract int getLayoutId();

    public abstract void initTitle();

    /** true：页面没有自己的标题，显示所在 Activity 的标题 */
    public abstract boolean isCopyParentTitle();

    public void setTitleView(DraderaTitleView titleView) {
        mTitleView = titleView;
    }

    /**
     * setTitleView is the only method here that sets mTitleView, so call it before this one.
     */
    public void addMiddleTextView(int textRes, View.OnClickListener l) {
        mTitleView.setText(textRes);
        mTitleView.setOnClickListener(l);
    }

    public Activity getJumiActivity() {
        return getActivity();
    }

    /**
     * Keeps one dialog at a time: a call while a dialog is showing does nothing.
     */
    public void toShowProgressMsg() {
        if (mProgressDialog == null) {
            mProgressDialog = ProgressDialog.show(mActivity, null, null);
        }
    }

    /**
     * Clearing the field lets the next show call create a new dialog. When no dialog is open, this
     * does nothing.
     */
    public void toCloseProgressMsg() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }
}
