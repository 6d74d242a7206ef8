/*
 * Binds the find layout, a ConstraintLayout root holding a single RecyclerView found under
 * rv_recommend and exposed as rvRecommend. inflate creates the tree, optionally adds it to the
 * parent, and calls bind, which throws an exception naming rv_recommend if that list is missing.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentFindBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final RecyclerView rvRecommend;

    private FragmentFindBinding(ConstraintLayout constraintLayout, RecyclerView recyclerView) {
        this.rootView = constraintLayout;
        this.rvRecommend = recyclerView;
    }

    public static FragmentFindBinding bind(View view) {
        int id = ViewIds.rv_recommend;
        // Null if rv_recommend is absent under the root; the exception below then reports it.
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (recyclerView != null) {
            return new FragmentFindBinding((ConstraintLayout) view, recyclerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static FragmentFindBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragmentFindBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent supplies only layout params; addView attaches when attachToParent is true,
        // which needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(LayoutIds.fragment_find, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
