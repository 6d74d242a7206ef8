/*
 * Binds a layout that consists only of a ConstraintLayout root, with no child views to look up.
 * bind only checks for null and casts, so the binding just carries the root for getRoot.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrarix.main.LayoutIds;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

public final class ItemEmptyFoot100Binding implements ViewBinding {
    private final ConstraintLayout rootView;

    private ItemEmptyFoot100Binding(ConstraintLayout constraintLayout) {
        this.rootView = constraintLayout;
    }

    /**
     * No child lookups take place, so this method never throws the missing-view exception that the
     * other row bindings use.
     */
    public static ItemEmptyFoot100Binding bind(View view) {
        // A null view fails here with the message "rootView", before the cast.
        Objects.requireNonNull(view, "rootView");
        return new ItemEmptyFoot100Binding((ConstraintLayout) view);
    }

    public static ItemEmptyFoot100Binding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemEmptyFoot100Binding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(LayoutIds.itemEmptyFoot100, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
