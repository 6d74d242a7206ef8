/*
 * Binds the catalog layout's views to typed fields: a ConstraintLayout root that holds a TabLayout
 * and a ViewPager2. Both inflate overloads end in bind, which casts the root, then finds the tab
 * layout and the pager by ID, in that order. The root is both the value getRoot returns and the
 * contentView field.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutPdfCatalogBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout contentView;

    @NonNull
    public final TabLayout tlCategories;

    @NonNull
    public final ViewPager2 viewPager;

    private LayoutPdfCatalogBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout contentView, @NonNull TabLayout tlCategories, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.contentView = contentView;
        this.tlCategories = tlCategories;
        this.viewPager = viewPager;
    }

    @NonNull
    public static LayoutPdfCatalogBinding bind(@NonNull View view) {
        // The root is cast before any lookup, so a root that is not a ConstraintLayout throws
        // ClassCastException before any missing child is reported.
        ConstraintLayout contentView = (ConstraintLayout) view;
        int id = ViewIds.tl_categories;
        TabLayout tlCategories = (TabLayout) ViewBindings.findChildViewById(view, id);
        if (tlCategories != null) {
            id = ViewIds.view_pager;
            ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(view, id);
            if (viewPager != null) {
                // The root is passed twice, as rootView and as contentView, so both fields refer
                // to the same view.
                return new LayoutPdfCatalogBinding(contentView, contentView, tlCategories, viewPager);
            }
        }
        // Reached when either lookup returns null; id names whichever of tl_categories or
        // view_pager was missing.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static LayoutPdfCatalogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutPdfCatalogBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The inflater is never asked to attach, so it returns the inflated root that bind needs;
        // attaching is done below.
        View root = layoutInflater.inflate(LayoutIds.layout_pdf_catalog, viewGroup, false);
        if (attachToParent) {
            // Needs a non-null viewGroup whenever attachToParent is true.
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
