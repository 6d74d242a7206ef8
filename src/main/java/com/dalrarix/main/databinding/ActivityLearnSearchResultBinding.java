/*
 * Binds the activity_learn_search_result layout's back icon, search row, RecyclerView and a
 * TextView to typed fields. Either inflate overload builds the tree and calls bind. bind resolves
 * five required children in order, wraps the search area in a nested LayoutLearnTopSearchBinding,
 * and passes everything to the private constructor. A missing child makes bind throw, so no field
 * of a built binding is null.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityLearnSearchResultBinding implements ViewBinding {
    /**
     * A nested binding over the search view, so the search area's own children are reached through
     * this field.
     */
    public final LayoutLearnTopSearchBinding clSearch;
    public final AppCompatImageView ivBack;
    public final LinearLayout llSearch;
    public final RecyclerView recyclerView;
    private final ConstraintLayout rootView;
    public final TextView tvEmpty;

    private ActivityLearnSearchResultBinding(ConstraintLayout rootView, LayoutLearnTopSearchBinding clSearch, AppCompatImageView ivBack, LinearLayout llSearch, RecyclerView recyclerView, TextView tvEmpty) {
        this.rootView = rootView;
        this.clSearch = clSearch;
        this.ivBack = ivBack;
        this.llSearch = llSearch;
        this.recyclerView = recyclerView;
        this.tvEmpty = tvEmpty;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityLearnSearchResultBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates without attaching, so a parent only supplies layout params. addView then attaches
     * the view when attachToParent is true, which needs a non-null viewGroup.
     */
    public static ActivityLearnSearchResultBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(LayoutIds.activity_learn_search_result, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    /**
     * Each child is found under view and cast to its field type, so a matching id on a different
     * widget class raises ClassCastException here rather than the error below.
     */
    public static ActivityLearnSearchResultBinding bind(View view) {
        int i = ViewIds.clSearch;
        View clSearchView = ViewBindings.findChildViewById(view, i);
        if (clSearchView != null) {
            // Created as soon as the search view is found; if a later child is missing, this
            // nested binding is dropped with the throw.
            LayoutLearnTopSearchBinding clSearch = LayoutLearnTopSearchBinding.bind(clSearchView);
            i = ViewIds.ivBack;
            AppCompatImageView ivBack = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
            if (ivBack != null) {
                i = ViewIds.llSearch;
                LinearLayout llSearch = (LinearLayout) ViewBindings.findChildViewById(view, i);
                if (llSearch != null) {
                    i = ViewIds.recyclerView;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
                    if (recyclerView != null) {
                        i = ViewIds.tvEmpty;
                        TextView tvEmpty = (TextView) ViewBindings.findChildViewById(view, i);
                        if (tvEmpty != null) {
                            return new ActivityLearnSearchResultBinding((ConstraintLayout) view, clSearch, ivBack, llSearch, recyclerView, tvEmpty);
                        }
                    }
                }
            }
        }
        // i holds the id of the lookup that failed. For example, if recyclerView is missing, i is
        // ViewIds.recyclerView and the message carries that id's package:type/entry name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
