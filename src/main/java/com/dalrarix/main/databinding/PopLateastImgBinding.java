/*
 * Binds the pop_lateast_img layout: a LinearLayout root with one image view and one text view.
 * bind checks iv_view and then tv_view, and throws a NullPointerException naming the first one
 * that is absent. The root is exposed twice, through getRoot and through the public rootView
 * field, and both refer to the same view object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

public final class PopLateastImgBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView_;

    @NonNull
    public final ImageView ivView;

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView tvView;

    private PopLateastImgBinding(
            @NonNull LinearLayout rootView_, @NonNull ImageView ivView, @NonNull LinearLayout rootView,
            @NonNull TextView tvView) {
        this.rootView_ = rootView_;
        this.ivView = ivView;
        this.rootView = rootView;
        this.tvView = tvView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView_;
    }

    @NonNull
    public static PopLateastImgBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = ViewIds.iv_view;
            ImageView ivView = ViewBindings.findChildViewById(rootView, id);
            if (ivView != null) {
                // The root itself is used as the rootView field, so it is cast rather than looked
                // up. This cast and the one below throw ClassCastException if the root is not a
                // LinearLayout.
                LinearLayout rootLayout = (LinearLayout) rootView;
                id = ViewIds.tv_view;
                TextView tvView = ViewBindings.findChildViewById(rootView, id);
                if (tvView != null) {
                    return new PopLateastImgBinding((LinearLayout) rootView, ivView, rootLayout,
                            tvView);
                }
            }
            // Reached only after a lookup returned null, with id still holding that ID.
            break missingId;
        }
        String missingId =
                rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PopLateastImgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopLateastImgBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflated view, not parent, comes back for bind.
        View root = inflater.inflate(LayoutIds.pop_lateast_img, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
