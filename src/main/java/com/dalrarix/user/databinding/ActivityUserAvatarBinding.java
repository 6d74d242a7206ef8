/*
 * Binds the LayoutIds.activityUserAvatar layout: a ConstraintLayout root holding a toolbar
 * container and three AppCompatImageView children. Inflation goes through either inflate overload
 * and ends in bind, which checks the four children in order. Bind returns a binding only when all
 * four are found, and otherwise throws naming the first missing id.
 */
package com.dalrarix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.ViewIds;
import res.LayoutIds;

public final class ActivityUserAvatarBinding implements ViewBinding {
    public final ConstraintLayout clToolbar;
    public final AppCompatImageView ivBack;
    public final AppCompatImageView ivMenu;
    public final AppCompatImageView ivPreview;
    /**
     * This is the view given to bind, cast to ConstraintLayout, and it is exposed only through
     * getRoot.
     */
    private final ConstraintLayout rootView;

    private ActivityUserAvatarBinding(ConstraintLayout rootView, ConstraintLayout clToolbar, AppCompatImageView ivBack, AppCompatImageView ivMenu, AppCompatImageView ivPreview) {
        this.rootView = rootView;
        this.clToolbar = clToolbar;
        this.ivBack = ivBack;
        this.ivMenu = ivMenu;
        this.ivPreview = ivPreview;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityUserAvatarBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActivityUserAvatarBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The attach flag stays false so that the inflated root, not the parent, is bound. A true
        // attachToParent with a null viewGroup fails at addView.
        View view = layoutInflater.inflate(LayoutIds.activityUserAvatar, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    /**
     * The lookup order is clToolbar, ivBack, ivMenu, then ivPreview. If both ivBack and ivPreview
     * were missing, only ivBack would be reported, because the chain stops at the first null.
     */
    public static ActivityUserAvatarBinding bind(View view) {
        // i holds the id of the view being looked up, so a missing one can be reported
        int i = ViewIds.clToolbar;
        ConstraintLayout clToolbar = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
        if (clToolbar != null) {
            i = ViewIds.ivBack;
            AppCompatImageView ivBack = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
            if (ivBack != null) {
                i = ViewIds.ivMenu;
                AppCompatImageView ivMenu = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                if (ivMenu != null) {
                    i = ViewIds.ivPreview;
                    AppCompatImageView ivPreview = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                    if (ivPreview != null) {
                        // This is reached only after all four lookups are non-null. The root cast
                        // here throws ClassCastException if the layout's root is not a
                        // ConstraintLayout.
                        return new ActivityUserAvatarBinding((ConstraintLayout) view, clToolbar, ivBack, ivMenu, ivPreview);
                    }
                }
            }
        }
        // The i variable holds the id of the lookup that failed, and getResourceName turns it into
        // a readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
