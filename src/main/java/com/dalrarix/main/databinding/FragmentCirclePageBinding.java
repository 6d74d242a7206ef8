/*
 * Holds the views of the circle page layout: a list inside a pull-to-refresh container, plus an
 * empty-state panel with its image. inflate builds the tree from the layout resource, optionally
 * adds it to a parent, and passes it to bind. bind looks up the four children by id and throws if
 * any is missing, so every public field is non-null.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentCirclePageBinding implements ViewBinding {
    public final ConstraintLayout emptyView;
    public final ImageView ivEmpty;
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;
    private final ConstraintLayout rootView;

    private FragmentCirclePageBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ImageView imageView, RecyclerView recyclerView, SmartRefreshLayout smartRefreshLayout) {
        this.rootView = constraintLayout;
        this.emptyView = constraintLayout2;
        this.ivEmpty = imageView;
        this.recyclerView = recyclerView;
        this.refreshLayout = smartRefreshLayout;
    }

    public static FragmentCirclePageBinding bind(View view) {
        // id tracks the lookup in progress so the throw reports the one that returned null; the
        // order is empty_view, iv_empty, recyclerView, refreshLayout, so with the first two both
        // missing only empty_view is named.
        int id = ViewIds.empty_view;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
        if (constraintLayout != null) {
            id = ViewIds.iv_empty;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                // This layout uses the camel-case ids recyclerView and refreshLayout, unlike the
                // snake-case ids the chat slide binding uses for the same widget types.
                id = ViewIds.recyclerView;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                if (recyclerView != null) {
                    id = ViewIds.refreshLayout;
                    SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(view, id);
                    if (smartRefreshLayout != null) {
                        // The root itself must be a ConstraintLayout for this cast to succeed.
                        return new FragmentCirclePageBinding((ConstraintLayout) view, constraintLayout, imageView, recyclerView, smartRefreshLayout);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static FragmentCirclePageBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragmentCirclePageBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // viewGroup only supplies layout params because attachToRoot is false; addView does any
        // attaching, so attachToParent true needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(LayoutIds.fragment_circle_page, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
