/*
 * Binds a LinearLayout row that holds a plain View called line and three text views for date, link
 * and title. The inflate overloads inflate LayoutIds.itemExtension and call bind, which looks up
 * the four children in order. bind throws with the resource name of the first child it cannot
 * find, so every field in a returned binding is non-null.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemExtensionBinding implements ViewBinding {
    /**
     * Typed as plain View, so any view class placed under this id is accepted.
     */
    public final View line;
    private final LinearLayout rootView;
    public final TextView tvDate;
    public final TextView tvLink;
    public final TextView tvTitle;

    private ItemExtensionBinding(LinearLayout linearLayout, View view, TextView textView, TextView textView2, TextView textView3) {
        this.rootView = linearLayout;
        this.line = view;
        this.tvDate = textView;
        this.tvLink = textView2;
        this.tvTitle = textView3;
    }

    public static ItemExtensionBinding bind(View view) {
        int id = ViewIds.line;
        // This lookup has no cast, so unlike the other children it cannot fail because of the
        // child's type.
        View line = ViewBindings.findChildViewById(view, id);
        if (line != null) {
            id = ViewIds.tvDate;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                id = ViewIds.tvLink;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView2 != null) {
                    id = ViewIds.tvTitle;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView3 != null) {
                        // The root must be a LinearLayout, otherwise the cast throws
                        // ClassCastException.
                        return new ItemExtensionBinding((LinearLayout) view, line, textView, textView2, textView3);
                    }
                }
            }
        }
        // The message names the id that was being looked up when a lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ItemExtensionBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Adds the inflated row to viewGroup only when attachToParent is true; bind runs on the row in
     * both cases.
     */
    public static ItemExtensionBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(LayoutIds.itemExtension, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
