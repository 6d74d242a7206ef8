/*
 * Binds the flow dialog layout: a LinearLayout root holding a title bar with back and close icons
 * and a title, plus a TabLayout and a ViewPager. inflate builds the tree, optionally attaches it,
 * and hands it to bind. bind looks up the six children in a fixed order and throws on the first
 * one missing, so each field of a returned binding is non-null. The class only holds references
 * and does not connect the tabs to the pager.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentFlowDialogBinding implements ViewBinding {
    public final ConstraintLayout clTitle;
    public final AppCompatImageView ivBack;
    public final AppCompatImageView ivClose;
    /**
     * A LinearLayout root, unlike the ConstraintLayout root of the flow edit binding; bind casts
     * the passed view to this type.
     */
    private final LinearLayout rootView;
    public final TabLayout tabLayout;
    public final TextView tvTitle;
    public final ViewPager viewPager;

    private FragmentFlowDialogBinding(LinearLayout linearLayout, ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, TabLayout tabLayout, TextView textView, ViewPager viewPager) {
        this.rootView = linearLayout;
        this.clTitle = constraintLayout;
        this.ivBack = appCompatImageView;
        this.ivClose = appCompatImageView2;
        this.tabLayout = tabLayout;
        this.tvTitle = textView;
        this.viewPager = viewPager;
    }

    public static FragmentFlowDialogBinding bind(View view) {
        // id is reassigned before each lookup so the throw reports the first one that failed; e.g.
        // with tab_layout missing, cl_title, iv_back and iv_close were found and tab_layout is
        // named.
        int id = ViewIds.cl_title;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
        if (constraintLayout != null) {
            id = ViewIds.iv_back;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (appCompatImageView != null) {
                id = ViewIds.iv_close;
                AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                if (appCompatImageView2 != null) {
                    id = ViewIds.tab_layout;
                    // Material TabLayout, cast directly; a different view type under tab_layout
                    // throws ClassCastException instead of the missing-view exception.
                    TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, id);
                    if (tabLayout != null) {
                        id = ViewIds.tv_title;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView != null) {
                            id = ViewIds.view_pager;
                            ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(view, id);
                            if (viewPager != null) {
                                // All six lookups succeeded; the cast needs the root to be a
                                // LinearLayout.
                                return new FragmentFlowDialogBinding((LinearLayout) view, constraintLayout, appCompatImageView, appCompatImageView2, tabLayout, textView, viewPager);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the saved id into a readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static FragmentFlowDialogBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static FragmentFlowDialogBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is fixed to false; addView attaches only when asked and then needs a
        // non-null viewGroup.
        View inflate = layoutInflater.inflate(LayoutIds.fragment_flow_dialog, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
