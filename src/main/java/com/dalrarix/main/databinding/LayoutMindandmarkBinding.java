/*
 * Binds the layout_mindandmark layout: an AppCompatImageView, a LinearLayout, a TabLayout and a
 * ControlledViewPager under a ConstraintLayout root. bind resolves the four children in order and
 * builds the binding only when all are present. The root fills both rootView and contentView, so
 * code holding contentView holds the whole inflated tree.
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

import com.google.android.material.tabs.TabLayout;
import com.dalrarix.common.view.ControlledViewPager;
import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

public final class LayoutMindandmarkBinding implements ViewBinding {
    public final AppCompatImageView aivTopShadow;
    /**
     * The same ConstraintLayout as rootView, assigned from the cast root in bind.
     */
    public final ConstraintLayout contentView;
    public final LinearLayout llTab;
    private final ConstraintLayout rootView;
    /**
     * Holds the found view only. This binding does not link tlCategories with vpCategories.
     */
    public final TabLayout tlCategories;
    public final ControlledViewPager vpCategories;

    private  LayoutMindandmarkBinding(ConstraintLayout constraintLayout, AppCompatImageView aivTopShadow, ConstraintLayout contentView, LinearLayout llTab, TabLayout tlCategories, ControlledViewPager vpCategories) {
        rootView = constraintLayout;
        this.aivTopShadow = aivTopShadow;
        this.contentView = contentView;
        this.llTab = llTab;
        this.tlCategories = tlCategories;
        this.vpCategories = vpCategories;
    }

    public static LayoutMindandmarkBinding bind(View view) {
        int i = ViewIds.aiv_top_shadow;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
        if (appCompatImageView != null) {
            // The cast comes after the aiv_top_shadow check, so a missing image is reported before
            // a wrong root type could surface as ClassCastException.
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            i = ViewIds.ll_tab;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
            if (linearLayout != null) {
                i = ViewIds.tl_categories;
                TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, i);
                if (tabLayout != null) {
                    i = ViewIds.vp_categories;
                    // The view found must be a ControlledViewPager or a subclass. Any other view
                    // carrying vp_categories fails the cast instead of yielding null.
                    ControlledViewPager controlledViewPager = (ControlledViewPager) ViewBindings.findChildViewById(view, i);
                    if (controlledViewPager != null) {
                        return new LayoutMindandmarkBinding(constraintLayout, appCompatImageView, constraintLayout, linearLayout, tabLayout, controlledViewPager);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static LayoutMindandmarkBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater,  null,  false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static LayoutMindandmarkBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup,  boolean attachToParent) {
        View inflate = layoutInflater.inflate(LayoutIds.layout_mindandmark, viewGroup,  false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
