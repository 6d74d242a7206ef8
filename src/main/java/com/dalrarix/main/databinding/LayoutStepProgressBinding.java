/*
 * Binds a ConstraintLayout-rooted step progress view with a NormalProgressBar, a step label and a
 * standard ProgressBar. inflate builds it from LayoutIds.layout_step_progress, optionally adds it
 * to a parent and calls bind. bind resolves pb_loading, tv_step and vpb in that order.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrarix.common.view.NormalProgressBar;
import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

public final class LayoutStepProgressBinding implements ViewBinding {
    /**
     * NormalProgressBar comes from the common view package. The cast in bind fails if the view at
     * pb_loading is of another class.
     */
    public final NormalProgressBar pbLoading;
    private final ConstraintLayout rootView;
    public final TextView tvStep;
    public final ProgressBar vpb;

    private LayoutStepProgressBinding(ConstraintLayout rootView, NormalProgressBar pbLoading, TextView tvStep, ProgressBar vpb) {
        this.rootView = rootView;
        this.pbLoading = pbLoading;
        this.tvStep = tvStep;
        this.vpb = vpb;
    }

    /**
     * i tracks the id being looked up, so a missing vpb is reported as vpb when pb_loading and
     * tv_step were found.
     */
    public static LayoutStepProgressBinding bind(View view) {
        int i = ViewIds.pb_loading;
        NormalProgressBar pbLoading = (NormalProgressBar) ViewBindings.findChildViewById(view, i);
        if (pbLoading != null) {
            i = ViewIds.tv_step;
            TextView tvStep = (TextView) ViewBindings.findChildViewById(view, i);
            if (tvStep != null) {
                i = ViewIds.vpb;
                ProgressBar vpb = (ProgressBar) ViewBindings.findChildViewById(view, i);
                if (vpb != null) {
                    // The root is cast only here, after all three children resolve.
                    return new LayoutStepProgressBinding((ConstraintLayout) view, pbLoading, tvStep, vpb);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static LayoutStepProgressBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflated unattached, with the parent supplying layout parameters. addView runs only when
     * attachToParent is true and needs a non-null viewGroup.
     */
    public static LayoutStepProgressBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(LayoutIds.layout_step_progress, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
