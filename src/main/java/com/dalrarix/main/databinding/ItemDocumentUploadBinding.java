/*
 * Wraps one inflated row whose root is a ConstraintLayout and exposes seven of its child views as
 * public final fields: a frame, two images, a progress bar and three text views. Both inflate
 * overloads build the view tree from LayoutIds.itemDocumentUpload and pass it to bind. bind looks
 * up every child by id and throws if any is absent, so a finished binding never holds a null
 * field. Callers can also call bind on a view they inflated themselves, as long as it has a
 * ConstraintLayout root and the same child ids.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, because the constructor is private; every field is set once and
 * never reassigned.
 */
public final class ItemDocumentUploadBinding implements ViewBinding {
    public final FrameLayout flRight;
    public final AppCompatImageView ivDelete;
    public final AppCompatImageView ivType;
    public final ProgressBar progressBar;
    /**
     * Kept private and reached through getRoot, which returns it typed as ConstraintLayout instead
     * of plain View.
     */
    private final ConstraintLayout rootView;
    public final AppCompatTextView tvFileInfo;
    public final AppCompatTextView tvFileName;
    public final AppCompatTextView tvProgress;

    private ItemDocumentUploadBinding(ConstraintLayout constraintLayout, FrameLayout frameLayout, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, ProgressBar progressBar, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3) {
        this.rootView = constraintLayout;
        this.flRight = frameLayout;
        this.ivDelete = appCompatImageView;
        this.ivType = appCompatImageView2;
        this.progressBar = progressBar;
        this.tvFileInfo = appCompatTextView;
        this.tvFileName = appCompatTextView2;
        this.tvProgress = appCompatTextView3;
    }

    /**
     * Looks up the children in a fixed order, from flRight to tvProgress, and stops at the first
     * one not found. For example, if flRight and ivDelete exist but ivType does not, id still
     * holds ViewIds.ivType when the nesting falls through.
     */
    public static ItemDocumentUploadBinding bind(View view) {
        int id = ViewIds.flRight;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (frameLayout != null) {
            id = ViewIds.ivDelete;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (appCompatImageView != null) {
                id = ViewIds.ivType;
                AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                if (appCompatImageView2 != null) {
                    id = ViewIds.progressBar;
                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
                    if (progressBar != null) {
                        id = ViewIds.tvFileInfo;
                        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                        if (appCompatTextView != null) {
                            id = ViewIds.tvFileName;
                            AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                            if (appCompatTextView2 != null) {
                                id = ViewIds.tvProgress;
                                AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                if (appCompatTextView3 != null) {
                                    // The root cast throws ClassCastException if the given view is
                                    // not a ConstraintLayout, even when every child was found.
                                    return new ItemDocumentUploadBinding((ConstraintLayout) view, frameLayout, appCompatImageView, appCompatImageView2, progressBar, appCompatTextView, appCompatTextView2, appCompatTextView3);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null; the message uses the resource name of the id
        // last tried, which is the first missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container until it is
     * added to one.
     */
    public static ItemDocumentUploadBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemDocumentUploadBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing the parent with attachToRoot false lets the parent supply layout params without
        // adding the view yet.
        View inflate = layoutInflater.inflate(LayoutIds.itemDocumentUpload, viewGroup, false);
        // The view is added here by hand so that bind still receives the inflated row itself as
        // its root.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
