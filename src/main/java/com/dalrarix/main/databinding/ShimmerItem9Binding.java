/*
 * Wraps the shimmer_item9 layout and keeps only its LinearLayout root, with no children looked up
 * by ID. bind rejects null and casts the view. Both inflate overloads inflate the layout detached,
 * attach it to parent only on request, and finish in bind.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalrarix.main.LayoutIds;

public final class ShimmerItem9Binding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    private ShimmerItem9Binding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShimmerItem9Binding bind(@NonNull View rootView) {
        // Without this check a null view would pass the cast and be stored as the root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ShimmerItem9Binding((LinearLayout) rootView);
    }

    @NonNull
    public static ShimmerItem9Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShimmerItem9Binding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root itself, which bind casts.
        View root = inflater.inflate(LayoutIds.shimmer_item9, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
