/*
 * Binds an image row with a ConstraintLayout root and one required AppCompat image view, ivImg.
 * The inflate overloads inflate LayoutIds.itemFlipperImg and pass the result to bind. bind returns
 * a binding only when that image view is found.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemFlipperImgBinding implements ViewBinding {
    public final AppCompatImageView ivImg;
    private final ConstraintLayout rootView;

    private ItemFlipperImgBinding(ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView) {
        this.rootView = constraintLayout;
        this.ivImg = appCompatImageView;
    }

    /**
     * Makes a single lookup; a missing image view leads straight to the exception below, which
     * names ViewIds.ivImg.
     */
    public static ItemFlipperImgBinding bind(View view) {
        int id = ViewIds.ivImg;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
        if (appCompatImageView != null) {
            // The root cast throws ClassCastException when the view is not a ConstraintLayout.
            return new ItemFlipperImgBinding((ConstraintLayout) view, appCompatImageView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ItemFlipperImgBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * The parent supplies layout params during inflation; the row is attached to it only when
     * attachToParent is true.
     */
    public static ItemFlipperImgBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(LayoutIds.itemFlipperImg, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
