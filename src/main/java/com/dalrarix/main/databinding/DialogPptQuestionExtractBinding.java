/*
 * Wraps a layout whose FrameLayout root contains a ConstraintLayout, two image views and a
 * WebView, and exposes each as a typed final field. The inflate overloads inflate the layout and
 * hand it to bind. bind looks up the four children in declaration order and returns a binding only
 * if all four exist; otherwise it throws a NullPointerException carrying the resource name of the
 * first missing id.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

/**
 * Every field is set once in the private constructor, so a binding always refers to the views of
 * one inflated tree.
 */
public final class DialogPptQuestionExtractBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ConstraintLayout clContainer;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final AppCompatImageView ivLoading;

    @NonNull
    public final WebView wvContent;

    /**
     * The argument order follows the call in bind. ivClose and ivLoading share a type, so swapping
     * them would compile but would mix up the two images.
     */
    private DialogPptQuestionExtractBinding(@NonNull FrameLayout rootView,
            @NonNull ConstraintLayout clContainer, @NonNull AppCompatImageView ivClose,
            @NonNull AppCompatImageView ivLoading, @NonNull WebView wvContent) {
        this.rootView = rootView;
        this.clContainer = clContainer;
        this.ivClose = ivClose;
        this.ivLoading = ivLoading;
        this.wvContent = wvContent;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPptQuestionExtractBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPptQuestionExtractBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated detached and then added explicitly. parent still supplies layout
        // params during inflation, and it must not be null when attachToParent is true.
        View root = inflater.inflate(LayoutIds.dialog_ppt_question_extract, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPptQuestionExtractBinding bind(@NonNull View rootView) {
        int id;
        // A break at any step skips the constructor call. id then still holds the id that failed.
        missingId: {
            id = ViewIds.cl_container;
            ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
            if (clContainer == null) {
                break missingId;
            }

            id = ViewIds.iv_close;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = ViewIds.iv_loading;
            AppCompatImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
            if (ivLoading == null) {
                break missingId;
            }

            id = ViewIds.wv_content;
            WebView wvContent = ViewBindings.findChildViewById(rootView, id);
            if (wvContent == null) {
                break missingId;
            }

            // The root cast happens only after all four children are found, and it throws
            // ClassCastException if the layout's root is not a FrameLayout.
            return new DialogPptQuestionExtractBinding((FrameLayout) rootView, clContainer, ivClose, ivLoading,
                    wvContent);
        }
        // The integer id is turned into its resource name so the exception reads as a layout name
        // rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
