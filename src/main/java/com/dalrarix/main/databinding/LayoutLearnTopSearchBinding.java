/*
 * Binds the layout_learn_top_search bar: an AppCompatEditText plus two AppCompatImageViews under a
 * ConstraintLayout root. inflate builds the tree and passes it to bind. bind checks the three
 * children in order and constructs the binding only when all exist; otherwise it throws with the
 * resource name of the missing ID.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

public final class LayoutLearnTopSearchBinding implements ViewBinding {
    public final AppCompatEditText etSearch;
    public final AppCompatImageView ivClear;
    public final AppCompatImageView ivSearch;
    private final ConstraintLayout rootView;

    /**
     * ivClear and ivSearch share a type, so only the positional order used in bind keeps each icon
     * on its own field.
     */
    private  LayoutLearnTopSearchBinding(ConstraintLayout constraintLayout, AppCompatEditText etSearch, AppCompatImageView ivClear, AppCompatImageView ivSearch) {
        rootView = constraintLayout;
        this.etSearch = etSearch;
        this.ivClear = ivClear;
        this.ivSearch = ivSearch;
    }

    public static LayoutLearnTopSearchBinding bind(View view) {
        int i = ViewIds.et_search;
        AppCompatEditText appCompatEditText = (AppCompatEditText) ViewBindings.findChildViewById(view, i);
        if (appCompatEditText != null) {
            i = ViewIds.iv_clear;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
            if (appCompatImageView != null) {
                i = ViewIds.iv_search;
                AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                if (appCompatImageView2 != null) {
                    // The root view is cast rather than looked up, because the child lookup starts
                    // below it.
                    return new LayoutLearnTopSearchBinding((ConstraintLayout) view, appCompatEditText, appCompatImageView, appCompatImageView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static LayoutLearnTopSearchBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater,  null,  false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static LayoutLearnTopSearchBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup,  boolean attachToParent) {
        // Inflating against viewGroup without attaching gives the view layout parameters suited to
        // that parent, while attachToParent alone decides whether addView runs.
        View inflate = layoutInflater.inflate(LayoutIds.layout_learn_top_search, viewGroup,  false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
