/*
 * Binds the LayoutIds.activitySourceLike layout, which has a LinearLayout root and six required
 * children found by id, including a TabLayout and a ViewPager. Inflation goes through one of the
 * two inflate overloads, and both delegate to bind. Bind builds the binding only if every child is
 * found with the expected type, and otherwise throws naming the first missing id.
 */
package com.dalrarix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import res.ViewIds;
import res.LayoutIds;

public final class ActivitySourceLikeBinding implements ViewBinding {
    public final ConstraintLayout lltabLayout;
    /**
     * The root is a LinearLayout here, unlike the other bindings, and bind casts the passed view
     * to that type.
     */
    private final LinearLayout rootView;
    public final TabLayout tabLayout;
    /**
     * titleBar is a plain ConstraintLayout in this layout, so the cast in bind accepts any
     * ConstraintLayout under this id.
     */
    public final ConstraintLayout titleBar;
    public final TextView tvAddNew;
    public final TextView tvTitle;
    public final ViewPager viewPager;

    private ActivitySourceLikeBinding(LinearLayout rootView, ConstraintLayout lltabLayout, TabLayout tabLayout, ConstraintLayout titleBar, TextView tvAddNew, TextView tvTitle, ViewPager viewPager) {
        this.rootView = rootView;
        this.lltabLayout = lltabLayout;
        this.tabLayout = tabLayout;
        this.titleBar = titleBar;
        this.tvAddNew = tvAddNew;
        this.tvTitle = tvTitle;
        this.viewPager = viewPager;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivitySourceLikeBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActivitySourceLikeBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The attach flag is false so that inflate returns this layout's root rather than
        // viewGroup. If attachToParent is true, viewGroup must be non-null for the addView call
        // below.
        View view = layoutInflater.inflate(LayoutIds.activitySourceLike, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    /**
     * Lookups run in field order, and the first null lookup ends the chain and reaches the throw
     * with i naming that id. For example, a missing tvTitle leaves i equal to ViewIds.tvTitle.
     */
    public static ActivitySourceLikeBinding bind(View view) {
        // i holds the id of the view being looked up, so a missing one can be reported
        int i = ViewIds.lltabLayout;
        ConstraintLayout lltabLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
        if (lltabLayout != null) {
            i = ViewIds.tabLayout;
            TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, i);
            if (tabLayout != null) {
                i = ViewIds.titleBar;
                ConstraintLayout titleBar = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                if (titleBar != null) {
                    i = ViewIds.tvAddNew;
                    TextView tvAddNew = (TextView) ViewBindings.findChildViewById(view, i);
                    if (tvAddNew != null) {
                        i = ViewIds.tvTitle;
                        TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, i);
                        if (tvTitle != null) {
                            i = ViewIds.viewPager;
                            ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(view, i);
                            if (viewPager != null) {
                                // The root is cast to LinearLayout only after all six children are
                                // found, so a root of another type throws ClassCastException here.
                                return new ActivitySourceLikeBinding((LinearLayout) view, lltabLayout, tabLayout, titleBar, tvAddNew, tvTitle, viewPager);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
