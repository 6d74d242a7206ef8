/*
 * Wraps an inflated dialog_message layout, whose root is a LinearLayout, and keeps typed
 * references to its title, message, confirm and cancel text views and to two line views. Both
 * inflate overloads end in bind, and bind can also be given a root that was inflated elsewhere.
 * bind resolves each child by ID once, so later code reads the public fields instead of searching
 * the view tree again.
 */
package com.dalrarix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogMessageBinding implements ViewBinding {
    /**
     * bind passes the same LinearLayout for root and rootView, so this field and getRoot() return
     * one object.
     */
    public final LinearLayout root;
    private final LinearLayout rootView;
    public final TextView tvDialogMessageCancel;
    public final TextView tvDialogMessageConfirm;
    public final TextView tvDialogMessageMessage;
    public final TextView tvDialogMessageTitle;
    public final View vDialogMessageLine;
    public final View vDialogMessageLineTop;

    private DialogMessageBinding(LinearLayout linearLayout, LinearLayout linearLayout2, TextView textView, TextView textView2, TextView textView3, TextView textView4, View view, View view2) {
        this.rootView = linearLayout;
        this.root = linearLayout2;
        this.tvDialogMessageCancel = textView;
        this.tvDialogMessageConfirm = textView2;
        this.tvDialogMessageMessage = textView3;
        this.tvDialogMessageTitle = textView4;
        this.vDialogMessageLine = view;
        this.vDialogMessageLineTop = view2;
    }

    /**
     * The root is cast before any lookup, so a root of another type fails with ClassCastException
     * rather than with the missing-view message. The six lookups nest, and each runs only if the
     * one before found its view. i2 is set before every lookup, so it always holds the ID that was
     * last tried.
     */
    public static DialogMessageBinding bind(View view) {
        LinearLayout linearLayout = (LinearLayout) view;
        int i2 = ViewIds.tv_dialog_message_cancel;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, i2);
        if (textView != null) {
            i2 = ViewIds.tv_dialog_message_confirm;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i2);
            if (textView2 != null) {
                i2 = ViewIds.tv_dialog_message_message;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i2);
                if (textView3 != null) {
                    i2 = ViewIds.tv_dialog_message_title;
                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, i2);
                    if (textView4 != null) {
                        i2 = ViewIds.v_dialog_message_line;
                        View findChildViewById = ViewBindings.findChildViewById(view, i2);
                        if (findChildViewById != null) {
                            i2 = ViewIds.v_dialog_message_line_top;
                            View findChildViewById2 = ViewBindings.findChildViewById(view, i2);
                            if (findChildViewById2 != null) {
                                // Reached only when all six children exist; the root goes in
                                // twice, once for rootView and once for root.
                                return new DialogMessageBinding(linearLayout, linearLayout, textView, textView2, textView3, textView4, findChildViewById, findChildViewById2);
                            }
                        }
                    }
                }
            }
        }
        // Example: if tv_dialog_message_confirm is absent, control skips the remaining lookups
        // with i2 still holding that ID, and getResourceName turns it into its package:type/entry
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i2)));
    }

    public static DialogMessageBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static DialogMessageBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(LayoutIds.dialog_message, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // m6.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
