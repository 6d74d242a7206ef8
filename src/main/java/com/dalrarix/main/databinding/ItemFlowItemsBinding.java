/*
 * Binds a row with a ConstraintLayout root and one required text view, title. The inflate
 * overloads inflate LayoutIds.itemFlowItems and pass the row to bind. bind returns a binding only
 * if the title is found and the root is a ConstraintLayout.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemFlowItemsBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView title;

    private ItemFlowItemsBinding(ConstraintLayout constraintLayout, TextView textView) {
        this.rootView = constraintLayout;
        this.title = textView;
    }

    /**
     * Makes a single lookup; if the title view is missing, the exception below gives the resource
     * name of ViewIds.title.
     */
    public static ItemFlowItemsBinding bind(View view) {
        int id = ViewIds.title;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            // The root cast throws ClassCastException when the view is not a ConstraintLayout.
            return new ItemFlowItemsBinding((ConstraintLayout) view, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ItemFlowItemsBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with the parent's layout params and attaches the row only when attachToParent is
     * true; bind always receives the inflated row.
     */
    public static ItemFlowItemsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(LayoutIds.itemFlowItems, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
