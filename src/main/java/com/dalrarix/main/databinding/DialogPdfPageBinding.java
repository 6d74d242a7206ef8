/*
 * Binds the eight id-bearing views of the layout LayoutIds.dialog_pdf_page to public final fields:
 * one AppCompatEditText, four TextViews and three plain Views. The ConstraintLayout root is
 * exposed through getRoot. Either inflate method inflates that layout and passes its root to bind.
 * bind searches for each id in a fixed order and returns a new binding only when all eight are
 * found; otherwise it throws NullPointerException naming the first id it could not find.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogPdfPageBinding implements ViewBinding {
    /**
     * The view under et_page must be an AppCompatEditText or a subclass, or bind throws
     * ClassCastException.
     */
    public final AppCompatEditText etPage;
    private final ConstraintLayout rootView;
    /**
     * tvCancel here is a plain TextView, while other bindings cast the same tv_cancel id to
     * AppCompatTextView. Each cast constrains only the layout its own class binds.
     */
    public final TextView tvCancel;
    public final TextView tvConfirm;
    public final TextView tvPage;
    public final TextView tvTitle;
    /**
     * These three View fields take no cast, so any view class carrying those ids satisfies bind.
     */
    public final View vDivider;
    public final View vDivider1;
    public final View vUnderline;

    /**
     * Stores the arguments by position. vDivider, vDivider1 and vUnderline share a type, so their
     * order here and in the call inside bind must agree.
     */
    private DialogPdfPageBinding(ConstraintLayout rootView, AppCompatEditText etPage, TextView tvCancel,
                                 TextView tvConfirm, TextView tvPage, TextView tvTitle, View vDivider, View vDivider1,
                                 View vUnderline) {
        this.rootView = rootView;
        this.etPage = etPage;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvPage = tvPage;
        this.tvTitle = tvTitle;
        this.vDivider = vDivider;
        this.vDivider1 = vDivider1;
        this.vUnderline = vUnderline;
    }

    /**
     * The first lookup that returns null ends the nesting and sends control to the throw, with id
     * still set to the failing lookup. For example, if v_divider1 were absent, the six lookups
     * before it succeed and v_underline is never searched.
     */
    public static DialogPdfPageBinding bind(View rootView) {
        int id = ViewIds.et_page;
        AppCompatEditText etPage = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
        if (etPage != null) {
            id = ViewIds.tv_cancel;
            TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCancel != null) {
                id = ViewIds.tv_confirm;
                TextView tvConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (tvConfirm != null) {
                    id = ViewIds.tv_page;
                    TextView tvPage = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (tvPage != null) {
                        id = ViewIds.tv_title;
                        TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (tvTitle != null) {
                            id = ViewIds.v_divider;
                            View vDivider = ViewBindings.findChildViewById(rootView, id);
                            if (vDivider != null) {
                                id = ViewIds.v_divider1;
                                View vDivider1 = ViewBindings.findChildViewById(rootView, id);
                                if (vDivider1 != null) {
                                    id = ViewIds.v_underline;
                                    View vUnderline = ViewBindings.findChildViewById(rootView, id);
                                    if (vUnderline != null) {
                                        // The root is cast to ConstraintLayout only here, after
                                        // all eight children were found.
                                        return new DialogPdfPageBinding((ConstraintLayout) rootView, etPage, tvCancel, tvConfirm,
                                                tvPage, tvTitle, vDivider, vDivider1, vUnderline);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message carries the full resource name of the failing id, looked up through the
        // root's Resources.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static DialogPdfPageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with the attach flag false and attaches by hand, so bind receives the inflated
     * root. parent must be non-null when attachToParent is true.
     */
    public static DialogPdfPageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.dialog_pdf_page, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Returns the object bind received, typed as ConstraintLayout.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
