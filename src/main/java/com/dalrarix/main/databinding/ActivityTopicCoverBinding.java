/*
 * Binds the LayoutIds.activityTopicCover layout. inflate builds it, can add it to a parent, and
 * passes the root to bind. bind finds seven children by their ViewIds constants and casts each to
 * its field type. A missing child makes bind throw with that child's resource name; otherwise the
 * root and the seven views go to the private constructor.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

public final class ActivityTopicCoverBinding implements ViewBinding {
    /**
     * The root is reachable only through getRoot; no public field exposes it.
     */
    private final ConstraintLayout rootView;
    public final ConstraintLayout clToolbar;
    public final AppCompatImageView ivBack;
    public final AppCompatImageView ivConfirm;
    public final AppCompatImageView ivCover;
    public final NestedScrollView nsvContainer;
    public final TextView tvChangeCover;
    public final View vBox;

    private ActivityTopicCoverBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, AppCompatImageView appCompatImageView3, NestedScrollView nestedScrollView, TextView textView, View view) {
        this.rootView = constraintLayout;
        this.clToolbar = constraintLayout2;
        this.ivBack = appCompatImageView;
        this.ivConfirm = appCompatImageView2;
        this.ivCover = appCompatImageView3;
        this.nsvContainer = nestedScrollView;
        this.tvChangeCover = textView;
        this.vBox = view;
    }

    /**
     * Uses nested lookups: id tracks the current lookup, and the first null reaches the throw. The
     * root is cast inside the constructor call, so a root that is not a ConstraintLayout is
     * reported only after all seven children were found.
     */
    public static ActivityTopicCoverBinding bind(View view) {
        int id = ViewIds.clToolbar;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
        if (constraintLayout != null) {
            id = ViewIds.ivBack;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (appCompatImageView != null) {
                id = ViewIds.ivConfirm;
                AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                if (appCompatImageView2 != null) {
                    id = ViewIds.ivCover;
                    AppCompatImageView appCompatImageView3 = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                    if (appCompatImageView3 != null) {
                        id = ViewIds.nsvContainer;
                        NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(view, id);
                        if (nestedScrollView != null) {
                            id = ViewIds.tvChangeCover;
                            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                            if (textView != null) {
                                id = ViewIds.vBox;
                                // vBox is taken as a bare View with no cast, so any view class at
                                // this id passes.
                                View vBox = ViewBindings.findChildViewById(view, id);
                                if (vBox != null) {
                                    return new ActivityTopicCoverBinding((ConstraintLayout) view, constraintLayout, appCompatImageView, appCompatImageView2, appCompatImageView3, nestedScrollView, textView, vBox);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ActivityTopicCoverBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with attachToRoot false so the layout's own root is returned, then adds it by hand.
     * attachToParent true needs a non-null viewGroup.
     */
    public static ActivityTopicCoverBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(LayoutIds.activityTopicCover, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
