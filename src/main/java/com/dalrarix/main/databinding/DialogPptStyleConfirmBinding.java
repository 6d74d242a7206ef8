/*
 * Gives typed access to the five required children of the dialog_ppt_style_confirm layout: a close
 * image, a LinearLayout container and three text views. inflate builds the tree and passes its
 * root to bind, which looks the children up in order and either constructs the binding or throws a
 * NullPointerException naming the first missing id. The root is cast to ConstraintLayout only
 * after every lookup succeeds.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogPptStyleConfirmBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivClose;

    /**
     * Typed as LinearLayout, so ViewGroup methods such as addView work on it without a cast.
     */
    @NonNull
    public final LinearLayout llStyleContainer;

    @NonNull
    public final AppCompatTextView tvRegenerate;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final AppCompatTextView tvUseOrigin;

    private DialogPptStyleConfirmBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivClose,
            @NonNull LinearLayout llStyleContainer, @NonNull AppCompatTextView tvRegenerate,
            @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvUseOrigin) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.llStyleContainer = llStyleContainer;
        this.tvRegenerate = tvRegenerate;
        this.tvTitle = tvTitle;
        this.tvUseOrigin = tvUseOrigin;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Lookups run ivClose, llStyleContainer, tvRegenerate, tvTitle, tvUseOrigin; if only tv_title
     * and tv_use_origin are absent, the message names tv_title.
     */
    @NonNull
    public static DialogPptStyleConfirmBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so that a missing view can be named in the exception.
        int id;
        missingId: {
            id = ViewIds.iv_close;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = ViewIds.ll_style_container;
            LinearLayout llStyleContainer = ViewBindings.findChildViewById(rootView, id);
            if (llStyleContainer == null) {
                break missingId;
            }

            id = ViewIds.tv_regenerate;
            AppCompatTextView tvRegenerate = ViewBindings.findChildViewById(rootView, id);
            if (tvRegenerate == null) {
                break missingId;
            }

            id = ViewIds.tv_title;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = ViewIds.tv_use_origin;
            AppCompatTextView tvUseOrigin = ViewBindings.findChildViewById(rootView, id);
            if (tvUseOrigin == null) {
                break missingId;
            }

            // The cast comes last, so a wrongly typed root that has all five children fails here
            // with ClassCastException instead of the missing-view error.
            return new DialogPptStyleConfirmBinding((ConstraintLayout) rootView, ivClose, llStyleContainer,
                    tvRegenerate, tvTitle, tvUseOrigin);
        }
        // Only reached by a break, with id left at the child that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogPptStyleConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; inflate itself never attaches, and
     * addView does so afterwards.
     */
    @NonNull
    public static DialogPptStyleConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.dialog_ppt_style_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing child throws with the root already added to
        // parent.
        return bind(root);
    }
}
