/*
 * Binds the layout_loading_progress layout, whose LinearLayout root holds an AdapterViewFlipper
 * and three step views. Each step view is wrapped by LayoutStepProgressBinding.bind instead of
 * being stored raw, so this binding exposes nested bindings whose own children are resolved and
 * checked by that class. The root object fills two fields, rootView and llLoading.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterViewFlipper;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

public final class LayoutLoadingProgressBinding implements ViewBinding {
    public final AdapterViewFlipper imgFlipper;
    /**
     * The same object as the root, taken from the cast root in bind, not from a child lookup.
     */
    public final LinearLayout llLoading;
    private final LinearLayout rootView;
    public final LayoutStepProgressBinding step1;
    public final LayoutStepProgressBinding step2;
    public final LayoutStepProgressBinding step3;

    private  LayoutLoadingProgressBinding(LinearLayout linearLayout, AdapterViewFlipper imgFlipper, LinearLayout llLoading, LayoutStepProgressBinding step1, LayoutStepProgressBinding step2, LayoutStepProgressBinding step3) {
        rootView = linearLayout;
        this.imgFlipper = imgFlipper;
        this.llLoading = llLoading;
        this.step1 = step1;
        this.step2 = step2;
        this.step3 = step3;
    }

    public static LayoutLoadingProgressBinding bind(View view) {
        int i = ViewIds.img_flipper;
        AdapterViewFlipper adapterViewFlipper = (AdapterViewFlipper) ViewBindings.findChildViewById(view, i);
        if (adapterViewFlipper != null) {
            // The cast runs only after the flipper lookup succeeds, so a missing img_flipper is
            // reported before a wrong root type would be.
            LinearLayout linearLayout = (LinearLayout) view;
            i = ViewIds.step1;
            View stepView1 = ViewBindings.findChildViewById(view, i);
            if (stepView1 != null) {
                // A failure inside the nested bind surfaces as that class's exception, and the
                // throw below is not reached, even though i already holds ViewIds.step1.
                LayoutStepProgressBinding bind = LayoutStepProgressBinding.bind(stepView1);
                i = ViewIds.step2;
                View stepView2 = ViewBindings.findChildViewById(view, i);
                if (stepView2 != null) {
                    LayoutStepProgressBinding bind2 = LayoutStepProgressBinding.bind(stepView2);
                    i = ViewIds.step3;
                    View stepView3 = ViewBindings.findChildViewById(view, i);
                    if (stepView3 != null) {
                        // step3 is bound inline as the last argument. The argument order maps
                        // bind, bind2 and this third nested binding to step1, step2 and step3.
                        return new LayoutLoadingProgressBinding(linearLayout, adapterViewFlipper, linearLayout, bind, bind2, LayoutStepProgressBinding.bind(stepView3));
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static LayoutLoadingProgressBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater,  null,  false);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LayoutLoadingProgressBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(LayoutIds.layout_loading_progress, viewGroup,  false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
