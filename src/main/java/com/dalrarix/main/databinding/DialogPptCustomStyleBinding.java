/*
 * Binds the dialog_ppt_custom_style layout, a LinearLayout root holding an EditText, two
 * AppCompatImageView children and a TextView, to typed fields. inflate builds the tree and passes
 * it to bind, which requires all four children and throws naming the missing one.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

public final class DialogPptCustomStyleBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final EditText etText;
    public final AppCompatImageView ivBack;
    public final AppCompatImageView ivSend;
    public final TextView tvTitle;

    /**
     * Only bind calls this, after all four children were found.
     */
    private DialogPptCustomStyleBinding(LinearLayout rootView, EditText etText, AppCompatImageView ivBack, AppCompatImageView ivSend, TextView tvTitle) {
        this.rootView = rootView;
        this.etText = etText;
        this.ivBack = ivBack;
        this.ivSend = ivSend;
        this.tvTitle = tvTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static DialogPptCustomStyleBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static DialogPptCustomStyleBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Attachment is off during inflation so the inflated root is returned; the add to the
        // parent, if requested, happens explicitly.
        View root = layoutInflater.inflate(LayoutIds.dialog_ppt_custom_style, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public static DialogPptCustomStyleBinding bind(View view) {
        // If et_text and iv_back exist but iv_send does not, id holds iv_send when the checks fall
        // through, so that name appears in the message.
        int id = ViewIds.et_text;
        EditText editText = (EditText) ViewBindings.findChildViewById(view, id);
        if (editText != null) {
            id = ViewIds.iv_back;
            AppCompatImageView ivBack = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (ivBack != null) {
                id = ViewIds.iv_send;
                AppCompatImageView ivSend = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                if (ivSend != null) {
                    id = ViewIds.tv_title;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView != null) {
                        // The root view is cast, not looked up; a root that is not a LinearLayout
                        // throws ClassCastException here.
                        return new DialogPptCustomStyleBinding((LinearLayout) view, editText, ivBack, ivSend, textView);
                    }
                }
            }
        }
        // getResourceName turns the last assigned id into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
