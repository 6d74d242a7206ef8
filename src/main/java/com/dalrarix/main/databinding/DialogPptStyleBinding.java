/*
 * Gives typed access to the dialog_ppt_style layout: a RecyclerView, a title text and an included
 * indicator section that is wrapped in its own binding object rather than kept as a raw view. bind
 * finds cl_indicator and converts it with LayoutBottomSheetDialogIndicatorBinding.bind, then finds
 * rv_style and tv_title, throwing a NullPointerException that names the first id not found. The
 * root must be a ConstraintLayout.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrarix.common.databinding.LayoutBottomSheetDialogIndicatorBinding;
import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogPptStyleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Built from the view found under cl_indicator, so the indicator's own children are reached
     * through this object's fields.
     */
    @NonNull
    public final LayoutBottomSheetDialogIndicatorBinding clIndicator;

    @NonNull
    public final RecyclerView rvStyle;

    @NonNull
    public final AppCompatTextView tvTitle;

    private DialogPptStyleBinding(@NonNull ConstraintLayout rootView,
            @NonNull LayoutBottomSheetDialogIndicatorBinding clIndicator, @NonNull RecyclerView rvStyle,
            @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.clIndicator = clIndicator;
        this.rvStyle = rvStyle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPptStyleBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so that a missing view can be named in the exception.
        int id;
        missingId: {
            id = ViewIds.cl_indicator;
            // Found as a plain View because only the nested bind needs it, and that method takes a
            // View.
            View clIndicator = ViewBindings.findChildViewById(rootView, id);
            if (clIndicator == null) {
                break missingId;
            }
            // Runs only after the null check, so the nested bind always receives a found view; its
            // lookups happen before rv_style and tv_title are searched.
            LayoutBottomSheetDialogIndicatorBinding binding_clIndicator = LayoutBottomSheetDialogIndicatorBinding
                    .bind(clIndicator);

            id = ViewIds.rv_style;
            RecyclerView rvStyle = ViewBindings.findChildViewById(rootView, id);
            if (rvStyle == null) {
                break missingId;
            }

            id = ViewIds.tv_title;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Stores the nested binding, not the raw cl_indicator view.
            return new DialogPptStyleBinding((ConstraintLayout) rootView, binding_clIndicator, rvStyle, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogPptStyleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPptStyleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the layout root, not parent, reaches bind.
        View root = inflater.inflate(LayoutIds.dialog_ppt_style, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
