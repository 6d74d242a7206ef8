/*
 * Binds the flow edit layout, a ConstraintLayout root with a title bar (back and close icons,
 * title text), a NestedScrollView, a LinearLayout container and a button found under btn_login.
 * inflate builds the tree from the layout resource, optionally adds it to a parent, and calls
 * bind. bind looks up the seven children in a fixed order and throws naming the first one missing.
 * A returned binding therefore has every field set.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentFlowEditBinding implements ViewBinding {
    public final AppCompatButton btnLogin;
    public final ConstraintLayout clTitle;
    public final AppCompatImageView ivBack;
    public final AppCompatImageView ivClose;
    public final LinearLayout llFlowInfo;
    public final NestedScrollView nsvContainer;
    private final ConstraintLayout rootView;
    public final TextView tvTitle;

    /**
     * Private; bind is the only caller and passes the views in its lookup order, root first.
     */
    private FragmentFlowEditBinding(ConstraintLayout constraintLayout, AppCompatButton appCompatButton, ConstraintLayout constraintLayout2, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, LinearLayout linearLayout, NestedScrollView nestedScrollView, TextView textView) {
        this.rootView = constraintLayout;
        this.btnLogin = appCompatButton;
        this.clTitle = constraintLayout2;
        this.ivBack = appCompatImageView;
        this.ivClose = appCompatImageView2;
        this.llFlowInfo = linearLayout;
        this.nsvContainer = nestedScrollView;
        this.tvTitle = textView;
    }

    public static FragmentFlowEditBinding bind(View view) {
        // btn_login is looked up first; since id is reassigned before every later lookup, the
        // throw names whichever lookup first returned null, for example nsv_container when only it
        // is missing.
        int id = ViewIds.btn_login;
        AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(view, id);
        if (appCompatButton != null) {
            id = ViewIds.cl_title;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (constraintLayout != null) {
                id = ViewIds.iv_back;
                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                if (appCompatImageView != null) {
                    id = ViewIds.iv_close;
                    AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                    if (appCompatImageView2 != null) {
                        id = ViewIds.ll_flow_info;
                        // ll_flow_info and nsv_container are each looked up from the root, so each
                        // is found whatever its depth in the tree.
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                        if (linearLayout != null) {
                            id = ViewIds.nsv_container;
                            NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(view, id);
                            if (nestedScrollView != null) {
                                id = ViewIds.tv_title;
                                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                                if (textView != null) {
                                    // All seven lookups succeeded; the root cast requires a
                                    // ConstraintLayout.
                                    return new FragmentFlowEditBinding((ConstraintLayout) view, appCompatButton, constraintLayout, appCompatImageView, appCompatImageView2, linearLayout, nestedScrollView, textView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed lookup; getResourceName turns the saved id into a readable
        // resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static FragmentFlowEditBinding inflate(LayoutInflater layoutInflater) {
        // No parent: nothing is attached and no parent layout params are applied.
        return inflate(layoutInflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragmentFlowEditBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent, if any, only supplies layout params; addView attaches only when
        // attachToParent is true, which then needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(LayoutIds.fragment_flow_edit, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
