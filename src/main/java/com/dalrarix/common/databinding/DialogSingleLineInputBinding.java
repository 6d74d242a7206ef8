/*
 * Binds the dialog_single_line_input layout: a ConstraintLayout root with an input container, an
 * edit field, a clear icon, title, confirm and cancel text views and a divider. The inflate
 * overloads create the tree from the layout and hand it to bind, which finds all seven children by
 * ID before building the binding. If any child is absent, bind throws and returns no binding, so
 * every public field of a returned binding is non-null.
 */
package com.dalrarix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogSingleLineInputBinding implements ViewBinding {
    public final ConstraintLayout clInput;
    public final AppCompatEditText etContent;
    public final AppCompatImageView ivClear;
    /**
     * Holds the view passed to bind, which getRoot returns; clInput is a different
     * ConstraintLayout nested inside it.
     */
    private final ConstraintLayout rootView;
    public final AppCompatTextView tvCancel;
    public final AppCompatTextView tvConfirm;
    public final AppCompatTextView tvTitle;
    public final View vDivider;

    private DialogSingleLineInputBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, AppCompatEditText appCompatEditText, AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, View view) {
        this.rootView = constraintLayout;
        this.clInput = constraintLayout2;
        this.etContent = appCompatEditText;
        this.ivClear = appCompatImageView;
        this.tvCancel = appCompatTextView;
        this.tvConfirm = appCompatTextView2;
        this.tvTitle = appCompatTextView3;
        this.vDivider = view;
    }

    /**
     * Seven nested lookups run in the order cl_input, et_content, iv_clear, tv_cancel, tv_confirm,
     * tv_title, v_divider. Each cast assumes the layout declares that widget type. A view of
     * another type under the same ID fails with ClassCastException instead of the missing-view
     * message.
     */
    public static DialogSingleLineInputBinding bind(View view) {
        int i2 = ViewIds.cl_input;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i2);
        if (constraintLayout != null) {
            i2 = ViewIds.et_content;
            AppCompatEditText appCompatEditText = (AppCompatEditText) ViewBindings.findChildViewById(view, i2);
            if (appCompatEditText != null) {
                i2 = ViewIds.iv_clear;
                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, i2);
                if (appCompatImageView != null) {
                    i2 = ViewIds.tv_cancel;
                    AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, i2);
                    if (appCompatTextView != null) {
                        i2 = ViewIds.tv_confirm;
                        AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, i2);
                        if (appCompatTextView2 != null) {
                            i2 = ViewIds.tv_title;
                            AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(view, i2);
                            if (appCompatTextView3 != null) {
                                i2 = ViewIds.v_divider;
                                View findChildViewById = ViewBindings.findChildViewById(view, i2);
                                if (findChildViewById != null) {
                                    // Built only after all seven lookups returned non-null; the
                                    // root is cast to ConstraintLayout at this point.
                                    return new DialogSingleLineInputBinding((ConstraintLayout) view, constraintLayout, appCompatEditText, appCompatImageView, appCompatTextView, appCompatTextView2, appCompatTextView3, findChildViewById);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: with iv_clear missing, cl_input and et_content succeed, the third lookup
        // returns null, i2 still holds iv_clear, and the message ends with its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i2)));
    }

    public static DialogSingleLineInputBinding inflate(LayoutInflater layoutInflater) {
        // With no parent, the root's layout attributes produce no layout params until it is added
        // to some container.
        return inflate(layoutInflater, null, false);
    }

    public static DialogSingleLineInputBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(LayoutIds.dialog_single_line_input, viewGroup, false);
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
