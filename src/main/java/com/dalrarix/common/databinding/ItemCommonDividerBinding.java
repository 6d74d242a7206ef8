/*
 * Binds the item_common_divider layout, a ConstraintLayout root holding a single required divider
 * view; inflate builds the tree and bind resolves the divider.
 */
package com.dalrarix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCommonDividerBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final View vDivider;

    private ItemCommonDividerBinding(ConstraintLayout constraintLayout, View view) {
        this.rootView = constraintLayout;
        this.vDivider = view;
    }

    /**
     * With one child there is no i2 variable; ViewIds.v_divider is read directly for both the
     * lookup and the message. The root is cast only after the divider is found, so a missing
     * divider is reported before a wrong root type would be.
     */
    public static ItemCommonDividerBinding bind(View view) {
        View findChildViewById = ViewBindings.findChildViewById(view, ViewIds.v_divider);
        if (findChildViewById != null) {
            return new ItemCommonDividerBinding((ConstraintLayout) view, findChildViewById);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ViewIds.v_divider)));
    }

    public static ItemCommonDividerBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ItemCommonDividerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The parent, if given, only supplies layout params here; attaching happens below when the
        // flag is true.
        View inflate = layoutInflater.inflate(LayoutIds.item_common_divider, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // m6.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
