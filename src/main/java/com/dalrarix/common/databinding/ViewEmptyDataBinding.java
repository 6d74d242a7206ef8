/*
 * Inflates or wraps the view_empty_data layout and finds the placeholder image and its text by ID.
 * Unlike the other bindings here, it reads the layout and view IDs from the module's own resource
 * class. It also offers only the three-argument inflate.
 */
package com.dalrarix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrarix.common.R;

/**
 * Binding for the view_empty_data layout that EmptyDataView inflates into itself: the placeholder
 * image and the text under it.
 */
public final class ViewEmptyDataBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivNoData;

    @NonNull
    public final TextView tvNoData;

    private ViewEmptyDataBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivNoData,
                                 @NonNull TextView tvNoData) {
        this.rootView = rootView;
        this.ivNoData = ivNoData;
        this.tvNoData = tvNoData;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewEmptyDataBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached and adds the root only when attachToParent is true. A null parent
        // with true throws at addView.
        View root = inflater.inflate(R.layout.view_empty_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewEmptyDataBinding bind(@NonNull View rootView) {
        // Both lookups run before the check, so when both views are missing, two searches have
        // already happened.
        ImageView ivNoData = ViewBindings.findChildViewById(rootView, R.id.ivNoData);
        TextView tvNoData = ViewBindings.findChildViewById(rootView, R.id.tvNoData);
        // When both are missing, the message names ivNoData, because the ternary tests it first.
        // tvNoData is named only when the image exists.
        if (ivNoData == null || tvNoData == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(ivNoData == null ? R.id.ivNoData : R.id.tvNoData));
        }
        // The root must be a LinearLayout, or the cast throws a ClassCastException.
        return new ViewEmptyDataBinding((LinearLayout) rootView, ivNoData, tvNoData);
    }
}
