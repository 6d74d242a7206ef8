/*
 * Binds the view_normal_progress_bar layout, whose views are inflated into a caller's parent. The
 * parent itself becomes the root. The only inflate method requires that parent and passes it to
 * bind. bind then finds the completion image and the progress bar among the parent's children, and
 * throws when either is missing.
 */
package com.dalrarix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

/**
 * Binding for the view_normal_progress_bar layout, a merge layout: its views are inflated straight
 * into the parent, which is then the root.
 */
public final class ViewNormalProgressBarBinding implements ViewBinding {
    /**
     * Typed as View rather than a layout class, because the root is whatever parent the caller
     * passed.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final AppCompatImageView ivComplete;

    @NonNull
    public final ProgressBar pbLoading;

    private ViewNormalProgressBarBinding(@NonNull View rootView, @NonNull AppCompatImageView ivComplete,
                                         @NonNull ProgressBar pbLoading) {
        this.rootView = rootView;
        this.ivComplete = ivComplete;
        this.pbLoading = pbLoading;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewNormalProgressBarBinding inflate(@NonNull LayoutInflater inflater,
                                                       @NonNull ViewGroup parent) {
        // Checked explicitly because Java callers can pass null despite the annotation, and the
        // layout's views need a parent to land in.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the layout's views to the parent directly. Its return
        // value is the parent, so it is not kept.
        inflater.inflate(LayoutIds.view_normal_progress_bar, parent);
        // Binds against the parent, so the views are searched among all of the parent's children.
        // If the parent already holds views with these IDs, the first match in child order is
        // bound.
        return bind(parent);
    }

    @NonNull
    public static ViewNormalProgressBarBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so after a break it names the view that was not found.
        missingId: {
            id = ViewIds.ivComplete;
            AppCompatImageView ivComplete = ViewBindings.findChildViewById(rootView, id);
            if (ivComplete == null) {
                break missingId;
            }

            id = ViewIds.pbLoading;
            ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
            if (pbLoading == null) {
                break missingId;
            }

            // The root is not cast, so any parent type is accepted as the root.
            return new ViewNormalProgressBarBinding(rootView, ivComplete, pbLoading);
        }
        // getResourceName gives the full package:type/entry name of the missing ID for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
