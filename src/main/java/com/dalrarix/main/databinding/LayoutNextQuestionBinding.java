/*
 * Binds the layout_next_question layout: two LinearLayouts, an EditText, two AppCompatImageViews
 * and the tv_clear and tv_engin TextViews under a ConstraintLayout root. bind looks the children
 * up in order, casting the root between the second and third lookups, and throws with the resource
 * name of the first ID that yields no view. The root serves as both rootView and contentView.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

public final class LayoutNextQuestionBinding implements ViewBinding {
    /**
     * A LinearLayout here, while LayoutLearnMainHeaderBinding binds a ConstraintLayout under the
     * same buttons_layout ID. Each binding casts to its own layout's type, so a shared ID does not
     * mean a shared class.
     */
    public final LinearLayout buttonsLayout;
    public final LinearLayout buttonsLayoutLeft;
    public final ConstraintLayout contentView;
    public final EditText editText;
    public final AppCompatImageView ivMicIcon;
    public final AppCompatImageView ivSend;
    private final ConstraintLayout rootView;
    public final TextView tvClear;
    public final TextView tvEngin;

    /**
     * The first four parameters are positional: the root, buttons_layout, buttons_layout_left,
     * then the root again as contentView. Swapping the two LinearLayouts would compile and wire
     * the fields to the wrong views.
     */
    private LayoutNextQuestionBinding(ConstraintLayout constraintLayout, LinearLayout linearLayout, LinearLayout linearLayout2, ConstraintLayout constraintLayout2, EditText editText, AppCompatImageView ivMicIcon, AppCompatImageView ivSend, TextView tvClear, TextView tvEngin) {
        rootView = constraintLayout;
        buttonsLayout = linearLayout;
        buttonsLayoutLeft = linearLayout2;
        contentView = constraintLayout2;
        this.editText = editText;
        this.ivMicIcon = ivMicIcon;
        this.ivSend = ivSend;
        this.tvClear = tvClear;
        this.tvEngin = tvEngin;
    }

    public static LayoutNextQuestionBinding bind(View view) {
        int i = ViewIds.buttons_layout;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
        if (linearLayout != null) {
            i = ViewIds.buttons_layout_left;
            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, i);
            if (linearLayout2 != null) {
                // The cast comes after two lookups, so a missing buttons_layout or
                // buttons_layout_left is reported first, and only then can a wrong root type throw
                // ClassCastException.
                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                i = ViewIds.edit_text;
                // Any EditText, or subclass of it, carrying the edit_text ID satisfies this cast.
                EditText editText = (EditText) ViewBindings.findChildViewById(view, i);
                if (editText != null) {
                    i = ViewIds.iv_mic_icon;
                    AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                    if (appCompatImageView != null) {
                        i = ViewIds.iv_send;
                        AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                        if (appCompatImageView2 != null) {
                            i = ViewIds.tv_clear;
                            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                            if (textView != null) {
                                i = ViewIds.tv_engin;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                                if (textView2 != null) {
                                    return new LayoutNextQuestionBinding(constraintLayout, linearLayout, linearLayout2, constraintLayout, editText, appCompatImageView, appCompatImageView2, textView, textView2);
                                }
                            }
                        }
                    }
                }
            }
        }
        // If every earlier view exists but tv_engin is absent, i was last set to ViewIds.tv_engin,
        // so that name appears in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static LayoutNextQuestionBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater,  null,  false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static LayoutNextQuestionBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup,  boolean attachToParent) {
        // The parent is passed only so the inflater can build layout parameters for it. When
        // attachToParent is true, the addView below does the attaching, and bind then runs on the
        // already attached view.
        View inflate = layoutInflater.inflate(LayoutIds.layout_next_question, viewGroup,  false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
