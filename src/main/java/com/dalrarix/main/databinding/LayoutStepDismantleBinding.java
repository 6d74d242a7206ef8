/*
 * Binds a ConstraintLayout root holding an icon and a steps LinearLayout. inflate creates the view
 * from LayoutIds.layout_step_dismantle, optionally adds it to a parent and calls bind. bind finds
 * ic_icon and then ll_steps, and throws naming whichever one is missing.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

public final class LayoutStepDismantleBinding implements ViewBinding {
    public final AppCompatImageView icIcon;
    public final LinearLayout llSteps;
    private final ConstraintLayout rootView;

    private LayoutStepDismantleBinding(ConstraintLayout rootView, AppCompatImageView icIcon, LinearLayout llSteps) {
        this.rootView = rootView;
        this.icIcon = icIcon;
        this.llSteps = llSteps;
    }

    public static LayoutStepDismantleBinding bind(View view) {
        int i = ViewIds.ic_icon;
        AppCompatImageView icIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
        if (icIcon != null) {
            i = ViewIds.ll_steps;
            LinearLayout llSteps = (LinearLayout) ViewBindings.findChildViewById(view, i);
            if (llSteps != null) {
                // The root is cast only at construction time, so a root that is not a
                // ConstraintLayout throws ClassCastException only after both children are found.
                return new LayoutStepDismantleBinding((ConstraintLayout) view, icIcon, llSteps);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static LayoutStepDismantleBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * When attachToParent is true, viewGroup must be non-null for addView to succeed.
     */
    public static LayoutStepDismantleBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(LayoutIds.layout_step_dismantle, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
