/*
 * Inflates or wraps the layout_top_search layout and looks up the search field and the clear
 * button by the IDs in ViewIds. Both inflate methods go through bind, which fails fast when either
 * view is absent. A binding therefore always holds all three views.
 */
package com.dalrarix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

/**
 * Binding for the layout_top_search layout: the search field and its clear button, included by
 * the screens that search their lists.
 */
public final class LayoutTopSearchBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatEditText etSearch;

    @NonNull
    public final AppCompatImageView ivClear;

    private LayoutTopSearchBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull AppCompatEditText etSearch, @NonNull AppCompatImageView ivClear) {
        this.rootView = rootView;
        this.etSearch = etSearch;
        this.ivClear = ivClear;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutTopSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Unattached inflate with no parent, so the root has no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutTopSearchBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached and adds the root afterwards only on request. attachToParent true
        // with a null parent throws at addView.
        View root = inflater.inflate(LayoutIds.layout_top_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTopSearchBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its ID in id before searching. A break out of the labelled block then
        // leaves id naming the view that was not found.
        missingId: {
            id = ViewIds.etSearch;
            AppCompatEditText etSearch = ViewBindings.findChildViewById(rootView, id);
            // Without etSearch the lookup stops here, and ivClear is never searched.
            if (etSearch == null) {
                break missingId;
            }

            id = ViewIds.ivClear;
            AppCompatImageView ivClear = ViewBindings.findChildViewById(rootView, id);
            if (ivClear == null) {
                break missingId;
            }

            // Reached only when both views exist. The root must be a ConstraintLayout, or the cast
            // throws.
            return new LayoutTopSearchBinding((ConstraintLayout) rootView, etSearch, ivClear);
        }
        // getResourceName returns the full package:type/entry name of the missing ID, so the
        // message points to the exact view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
