/*
 * Binds the layout_login_guide layout: three AppCompatImageViews, a TextView and an
 * AppCompatTextView under a ConstraintLayout root. bind walks the five IDs in order, nesting each
 * lookup inside the previous null check, so the first absent view ends the walk and its resource
 * name goes into a NullPointerException. Both inflate overloads build the tree and always pass it
 * through bind.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

public final class LayoutLoginGuideBinding implements ViewBinding {
    public final AppCompatImageView ivClose;
    public final AppCompatImageView ivInfo;
    public final AppCompatImageView ivLogin;
    private final ConstraintLayout rootView;
    /**
     * Declared as a plain TextView, while tvShare is an AppCompatTextView. bind casts each view to
     * its field's type, so a layout widget that is not a subclass of that type fails with
     * ClassCastException.
     */
    public final TextView tvGuide;
    public final AppCompatTextView tvShare;

    /**
     * Three AppCompatImageView parameters in a row. bind passes the iv_close, iv_info and iv_login
     * results in that order, and swapping them would compile but wire the fields to the wrong
     * views.
     */
    private  LayoutLoginGuideBinding(ConstraintLayout constraintLayout, AppCompatImageView ivClose, AppCompatImageView ivInfo, AppCompatImageView ivLogin, TextView tvGuide, AppCompatTextView tvShare) {
        rootView = constraintLayout;
        this.ivClose = ivClose;
        this.ivInfo = ivInfo;
        this.ivLogin = ivLogin;
        this.tvGuide = tvGuide;
        this.tvShare = tvShare;
    }

    public static LayoutLoginGuideBinding bind(View view) {
        int i = ViewIds.iv_close;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
        if (appCompatImageView != null) {
            i = ViewIds.iv_info;
            AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
            if (appCompatImageView2 != null) {
                i = ViewIds.iv_login;
                AppCompatImageView appCompatImageView3 = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                if (appCompatImageView3 != null) {
                    i = ViewIds.tv_guide;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView != null) {
                        i = ViewIds.tv_share;
                        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                        if (appCompatTextView != null) {
                            return new LayoutLoginGuideBinding((ConstraintLayout) view, appCompatImageView, appCompatImageView2, appCompatImageView3, textView, appCompatTextView);
                        }
                    }
                }
            }
        }
        // Example: if iv_login is missing, i was set to ViewIds.iv_login just before its null
        // check, so the message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static LayoutLoginGuideBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater,  null,  false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static LayoutLoginGuideBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup,  boolean attachToParent) {
        View inflate = layoutInflater.inflate(LayoutIds.layout_login_guide, viewGroup,  false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
