/*
 * Binds a header row with a ConstraintLayout root, a header text view and a nested RecyclerView
 * for sub-items. The inflate overloads inflate LayoutIds.itemFlowHeader and call bind. bind
 * requires both children and throws with the resource name of the first one it cannot find.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemFlowHeaderBinding implements ViewBinding {
    /**
     * The binding only keeps a reference to this nested list; no adapter or layout manager is set
     * on it here.
     */
    public final RecyclerView rvSubItems;
    private final ConstraintLayout rootView;
    public final TextView tvHeader;

    private ItemFlowHeaderBinding(ConstraintLayout constraintLayout, RecyclerView recyclerView, TextView textView) {
        this.rootView = constraintLayout;
        this.rvSubItems = recyclerView;
        this.tvHeader = textView;
    }

    /**
     * rvSubItems is checked before tvHeader, so if both are missing the exception names
     * rvSubItems.
     */
    public static ItemFlowHeaderBinding bind(View view) {
        int id = ViewIds.rvSubItems;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (recyclerView != null) {
            id = ViewIds.tvHeader;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                // The root cast throws ClassCastException if the view is not a ConstraintLayout.
                return new ItemFlowHeaderBinding((ConstraintLayout) view, recyclerView, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ItemFlowHeaderBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Adds the row to viewGroup only when attachToParent is true, after inflating it with the
     * parent's layout params.
     */
    public static ItemFlowHeaderBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(LayoutIds.itemFlowHeader, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
