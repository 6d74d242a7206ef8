/*
 * Binds the dialog_simple_input layout, a LinearLayout root containing a ConstraintLayout, an
 * EditText, an ImageView and a nested LinearLayout. inflate builds the tree, and bind resolves the
 * four children by ID, returning the binding or throwing for the first child that is absent.
 */
package com.dalrarix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogSimpleInputBinding implements ViewBinding {
    public final ConstraintLayout clSendAsk;
    public final EditText etText;
    public final ImageView ivSend;
    public final LinearLayout llSend;
    /**
     * rootView is the view handed to bind; llSend is a LinearLayout found by ID among that view's
     * children.
     */
    private final LinearLayout rootView;

    private DialogSimpleInputBinding(LinearLayout linearLayout, ConstraintLayout constraintLayout, EditText editText, ImageView imageView, LinearLayout linearLayout2) {
        this.rootView = linearLayout;
        this.clSendAsk = constraintLayout;
        this.etText = editText;
        this.ivSend = imageView;
        this.llSend = linearLayout2;
    }

    /**
     * Lookups run in the order cl_send_ask, et_text, iv_send, ll_send. A null at any step skips
     * the rest and leaves i2 at that ID for the message. The local linearLayout here is the
     * ll_send child, and the root is cast separately when the binding is built.
     */
    public static DialogSimpleInputBinding bind(View view) {
        int i2 = ViewIds.cl_send_ask;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i2);
        if (constraintLayout != null) {
            i2 = ViewIds.et_text;
            EditText editText = (EditText) ViewBindings.findChildViewById(view, i2);
            if (editText != null) {
                i2 = ViewIds.iv_send;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i2);
                if (imageView != null) {
                    i2 = ViewIds.ll_send;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i2);
                    if (linearLayout != null) {
                        return new DialogSimpleInputBinding((LinearLayout) view, constraintLayout, editText, imageView, linearLayout);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i2)));
    }

    public static DialogSimpleInputBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static DialogSimpleInputBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The parent, when given, only supplies layout params during inflation. The root joins the
        // parent only if the flag is true, and a true flag needs a non-null parent.
        View inflate = layoutInflater.inflate(LayoutIds.dialog_simple_input, viewGroup, false);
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
