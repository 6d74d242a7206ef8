/*
 * Binds the layout_more_share layout: three AppCompatImageViews plus a FrameLayout and a
 * LinearLayout under a ConstraintLayout root. bind casts the root first, then resolves the five
 * children in order. The binding is built only when all are found; otherwise a
 * NullPointerException names the first missing ID. The root fills both rootView and clMoreShare.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

public final class LayoutMoreShareBinding implements ViewBinding {
    /**
     * The same object as rootView, because bind passes the root to both constructor slots.
     */
    public final ConstraintLayout clMoreShare;
    public final FrameLayout flTakePhoto;
    public final AppCompatImageView ivCopy;
    public final AppCompatImageView ivDelete;
    public final AppCompatImageView ivExport;
    public final LinearLayout llTakePhoto;
    private final ConstraintLayout rootView;

    private  LayoutMoreShareBinding(ConstraintLayout constraintLayout, ConstraintLayout clMoreShare, FrameLayout flTakePhoto, AppCompatImageView ivCopy, AppCompatImageView ivDelete, AppCompatImageView ivExport, LinearLayout llTakePhoto) {
        rootView = constraintLayout;
        this.clMoreShare = clMoreShare;
        this.flTakePhoto = flTakePhoto;
        this.ivCopy = ivCopy;
        this.ivDelete = ivDelete;
        this.ivExport = ivExport;
        this.llTakePhoto = llTakePhoto;
    }

    public static LayoutMoreShareBinding bind(View view) {
        // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
        // ClassCastException before any child is checked.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        int i = ViewIds.fl_take_photo;
        // A FrameLayout is required under fl_take_photo here, and a LinearLayout under
        // ll_take_photo below. Each cast must match the widget the layout actually uses.
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
        if (frameLayout != null) {
            i = ViewIds.iv_copy;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
            if (appCompatImageView != null) {
                i = ViewIds.iv_delete;
                AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                if (appCompatImageView2 != null) {
                    i = ViewIds.iv_export;
                    AppCompatImageView appCompatImageView3 = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                    if (appCompatImageView3 != null) {
                        i = ViewIds.ll_take_photo;
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                        if (linearLayout != null) {
                            // Argument order: the root twice, then the fl_take_photo, iv_copy,
                            // iv_delete, iv_export and ll_take_photo results, matching the
                            // constructor's parameter list.
                            return new LayoutMoreShareBinding(constraintLayout, constraintLayout, frameLayout, appCompatImageView, appCompatImageView2, appCompatImageView3, linearLayout);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static LayoutMoreShareBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater,  null,  false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static LayoutMoreShareBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup,  boolean attachToParent) {
        // With attachToParent false, the returned root is unattached and the caller decides where
        // to add it. With true, viewGroup must be non-null for addView.
        View inflate = layoutInflater.inflate(LayoutIds.layout_more_share, viewGroup,  false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
