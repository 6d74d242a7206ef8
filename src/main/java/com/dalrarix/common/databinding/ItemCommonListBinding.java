/*
 * Binds the item_common_list layout, whose root is itself an AppCompatTextView, so there are no
 * children to look up.
 */
package com.dalrarix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import app.resources.LayoutIds;

import androidx.viewbinding.ViewBinding;

public final class ItemCommonListBinding implements ViewBinding {
    private final AppCompatTextView rootView;
    /**
     * Same object as rootView: bind passes the root view for both.
     */
    public final AppCompatTextView tvOption;

    private ItemCommonListBinding(AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2) {
        this.rootView = appCompatTextView;
        this.tvOption = appCompatTextView2;
    }

    /**
     * Does no ID lookup; it only checks that the view is non-null and casts it, so a root of
     * another type throws ClassCastException. A null view throws NullPointerException with the
     * message rootView.
     */
    public static ItemCommonListBinding bind(View view) {
        if (view != null) {
            AppCompatTextView appCompatTextView = (AppCompatTextView) view;
            return new ItemCommonListBinding(appCompatTextView, appCompatTextView);
        }
        throw new NullPointerException("rootView");
    }

    public static ItemCommonListBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ItemCommonListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(LayoutIds.item_common_list, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // m6.ViewBinding
    public AppCompatTextView getRoot() {
        return this.rootView;
    }
}
