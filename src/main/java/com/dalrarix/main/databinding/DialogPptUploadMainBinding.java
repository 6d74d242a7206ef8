/*
 * Gives typed access to the dialog_ppt_upload_main layout: a close image, a type icon, a
 * CircleProgressBar, loading and title texts, and two containers under a ConstraintLayout root.
 * inflate builds the tree and passes the root to bind, which casts it, looks up seven children in
 * order, and throws a NullPointerException naming the first id not found. contentView and getRoot
 * both refer to that root.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrarix.common.view.CircleProgressBar;
import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogPptUploadMainBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Set by bind to the root view itself, not looked up by id.
     */
    @NonNull
    public final ConstraintLayout contentView;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final ImageView ivType;

    @NonNull
    public final LinearLayout llCenter;

    /**
     * Typed ConstraintLayout, so the view with id ll_title must be one; bind assigns the lookup
     * result to that type.
     */
    @NonNull
    public final ConstraintLayout llTitle;

    /**
     * A view class from the common module; this binding only holds the reference and sets nothing
     * on it.
     */
    @NonNull
    public final CircleProgressBar progressBar;

    @NonNull
    public final TextView tvLoadingText;

    @NonNull
    public final TextView tvTitle;

    private DialogPptUploadMainBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout contentView,
            @NonNull AppCompatImageView ivClose, @NonNull ImageView ivType, @NonNull LinearLayout llCenter,
            @NonNull ConstraintLayout llTitle, @NonNull CircleProgressBar progressBar,
            @NonNull TextView tvLoadingText, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.contentView = contentView;
        this.ivClose = ivClose;
        this.ivType = ivType;
        this.llCenter = llCenter;
        this.llTitle = llTitle;
        this.progressBar = progressBar;
        this.tvLoadingText = tvLoadingText;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPptUploadMainBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so that a missing view can be named in the exception.
        int id;
        missingId: {
            // Casting first means a root of another type fails with ClassCastException before any
            // child is searched.
            ConstraintLayout contentView = (ConstraintLayout) rootView;

            id = ViewIds.iv_close;
            // Each result is assigned to its declared type, so a view with the right id but
            // another class fails with ClassCastException rather than the missing-view error.
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = ViewIds.iv_type;
            ImageView ivType = ViewBindings.findChildViewById(rootView, id);
            if (ivType == null) {
                break missingId;
            }

            id = ViewIds.ll_center;
            LinearLayout llCenter = ViewBindings.findChildViewById(rootView, id);
            if (llCenter == null) {
                break missingId;
            }

            id = ViewIds.ll_title;
            ConstraintLayout llTitle = ViewBindings.findChildViewById(rootView, id);
            if (llTitle == null) {
                break missingId;
            }

            id = ViewIds.progress_bar;
            CircleProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = ViewIds.tv_loading_text;
            TextView tvLoadingText = ViewBindings.findChildViewById(rootView, id);
            if (tvLoadingText == null) {
                break missingId;
            }

            id = ViewIds.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeed; rootView is cast again, so rootView and
            // contentView end up as one object.
            return new DialogPptUploadMainBinding((ConstraintLayout) rootView, contentView, ivClose, ivType, llCenter,
                    llTitle, progressBar, tvLoadingText, tvTitle);
        }
        // With iv_type and tv_title both missing, id still holds iv_type here, as the break
        // happened at that lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogPptUploadMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPptUploadMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.dialog_ppt_upload_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
