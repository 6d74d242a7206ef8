/*
 * Binds the dialog_permission layout, a ConstraintLayout root holding title, content, confirm and
 * cancel text views and one divider view. The inflate overloads build the view tree from the
 * layout and hand its root to bind. bind finds each required child by ID and returns a binding
 * whose fields cannot be reassigned, or throws if any child is missing. Callers then reach the
 * children through the public fields and the root through getRoot.
 */
package com.dalrarix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogPermissionBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final AppCompatTextView tvCancel;
    public final AppCompatTextView tvConfirm;
    public final AppCompatTextView tvContent;
    public final AppCompatTextView tvTitle;
    public final View vDivider;

    private DialogPermissionBinding(ConstraintLayout constraintLayout, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, AppCompatTextView appCompatTextView4, View view) {
        this.rootView = constraintLayout;
        this.tvCancel = appCompatTextView;
        this.tvConfirm = appCompatTextView2;
        this.tvContent = appCompatTextView3;
        this.tvTitle = appCompatTextView4;
        this.vDivider = view;
    }

    /**
     * Looks children up in the order cancel, confirm, content, title, divider. The nesting stops
     * at the first null, and i2 is updated before each lookup so it names that child. The root is
     * cast to ConstraintLayout only after all five are found, so a missing child is reported
     * before a wrong root type would be.
     */
    public static DialogPermissionBinding bind(View view) {
        int i2 = ViewIds.tv_cancel;
        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, i2);
        if (appCompatTextView != null) {
            i2 = ViewIds.tv_confirm;
            AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, i2);
            if (appCompatTextView2 != null) {
                i2 = ViewIds.tv_content;
                AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(view, i2);
                if (appCompatTextView3 != null) {
                    i2 = ViewIds.tv_title;
                    AppCompatTextView appCompatTextView4 = (AppCompatTextView) ViewBindings.findChildViewById(view, i2);
                    if (appCompatTextView4 != null) {
                        i2 = ViewIds.v_divider;
                        View findChildViewById = ViewBindings.findChildViewById(view, i2);
                        if (findChildViewById != null) {
                            return new DialogPermissionBinding((ConstraintLayout) view, appCompatTextView, appCompatTextView2, appCompatTextView3, appCompatTextView4, findChildViewById);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i2)));
    }

    public static DialogPermissionBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static DialogPermissionBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Passing the parent with attachToRoot false lets the parent generate layout params for
        // the root from its layout attributes, while attaching is left to the flag below.
        View inflate = layoutInflater.inflate(LayoutIds.dialog_permission, viewGroup, false);
        if (z) {
            // A true flag needs a non-null parent, since addView is called on it directly.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // m6.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
