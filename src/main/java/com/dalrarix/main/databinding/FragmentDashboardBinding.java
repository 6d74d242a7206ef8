/*
 * Binds the dashboard layout, a ConstraintLayout root holding one text view exposed as
 * textDashboard. inflate creates the view tree, optionally adds it to the given parent, and calls
 * bind, which looks up that single child and throws naming text_dashboard if it is absent.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentDashboardBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView textDashboard;

    private FragmentDashboardBinding(ConstraintLayout constraintLayout, TextView textView) {
        this.rootView = constraintLayout;
        this.textDashboard = textView;
    }

    public static FragmentDashboardBinding bind(View view) {
        int id = ViewIds.text_dashboard;
        // Null here means text_dashboard was not found under the root, which leads to the
        // exception below.
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            return new FragmentDashboardBinding((ConstraintLayout) view, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static FragmentDashboardBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragmentDashboardBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent is used only for layout params and addView does any attaching, so a null
        // viewGroup works only with attachToParent false.
        View inflate = layoutInflater.inflate(LayoutIds.fragment_dashboard, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
