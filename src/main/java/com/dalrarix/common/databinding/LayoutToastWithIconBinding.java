/*
 * Inflates or wraps the layout_toast_with_icon layout and exposes its ConstraintLayout root. Both
 * inflate methods end in bind, which only checks and casts the root.
 */
package com.dalrarix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.resources.LayoutIds;

/**
 * Binding for the layout_toast_with_icon layout. Its callers use only the root, so it looks up no
 * child.
 */
public final class LayoutToastWithIconBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private LayoutToastWithIconBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutToastWithIconBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutToastWithIconBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached so that the parent only supplies layout params. The view is
        // then added here only when asked. Passing true with a null parent throws a
        // NullPointerException at addView.
        View root = inflater.inflate(LayoutIds.layout_toast_with_icon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutToastWithIconBinding bind(@NonNull View rootView) {
        // The annotation does not stop Java callers from passing null, so the null check is
        // explicit.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The layout's root must be a ConstraintLayout. Any other root type throws a
        // ClassCastException.
        return new LayoutToastWithIconBinding((ConstraintLayout) rootView);
    }
}
