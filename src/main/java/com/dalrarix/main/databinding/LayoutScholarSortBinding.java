/*
 * Binds a sort layout made of a ConstraintLayout root holding an image view, a LinearLayout and a
 * text view. bind resolves the three ids in order and returns the binding only when all exist.
 * Otherwise it throws a NullPointerException naming the first missing id.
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

import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutScholarSortBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivDown;

    @NonNull
    public final LinearLayout llSort;

    @NonNull
    public final AppCompatTextView tvSortType;

    private LayoutScholarSortBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivDown, @NonNull LinearLayout llSort,
            @NonNull AppCompatTextView tvSortType) {
        this.rootView = rootView;
        this.ivDown = ivDown;
        this.llSort = llSort;
        this.tvSortType = tvSortType;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutScholarSortBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutScholarSortBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params here. addView below attaches the
        // view only on request, and a null parent with attachToParent true fails there.
        View root = inflater.inflate(LayoutIds.layout_scholar_sort, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutScholarSortBinding bind(@NonNull View rootView) {
        int id;
        // iv_down is checked before ll_sort, so when both are absent only iv_down is reported.
        missingId: {
            id = ViewIds.iv_down;
            AppCompatImageView ivDown = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivDown == null) {
                break missingId;
            }

            id = ViewIds.ll_sort;
            LinearLayout llSort = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llSort == null) {
                break missingId;
            }

            id = ViewIds.tv_sort_type;
            AppCompatTextView tvSortType = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSortType == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new LayoutScholarSortBinding((ConstraintLayout) rootView, ivDown, llSort,
                    tvSortType);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
