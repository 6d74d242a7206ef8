/*
 * Binds the activity_image_preview layout's back icon, zoomable PhotoView and download text to
 * typed fields. The inflate overloads build the tree and pass it to bind. bind resolves the three
 * children in order and throws if any is missing, so a built binding never holds a null field.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.chrisbanes.photoview.PhotoView;
import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityImagePreviewBinding implements ViewBinding {
    public final AppCompatImageView ivBack;
    /**
     * bind casts the found view to PhotoView, so the layout element must be that library class or
     * a subclass.
     */
    public final PhotoView ivPreview;
    private final ConstraintLayout rootView;
    public final AppCompatTextView tvDownload;

    private ActivityImagePreviewBinding(ConstraintLayout rootView, AppCompatImageView ivBack, PhotoView ivPreview, AppCompatTextView tvDownload) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivPreview = ivPreview;
        this.tvDownload = tvDownload;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityImagePreviewBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates without attaching, so a parent only supplies layout params. addView attaches the
     * view when attachToParent is true, which requires a non-null viewGroup.
     */
    public static ActivityImagePreviewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(LayoutIds.activity_image_preview, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public static ActivityImagePreviewBinding bind(View view) {
        // i tracks the id of the latest lookup. For example, if ivPreview is missing, i equals
        // ViewIds.ivPreview when the throw below builds its message.
        int i = ViewIds.ivBack;
        AppCompatImageView ivBack = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
        if (ivBack != null) {
            i = ViewIds.ivPreview;
            PhotoView ivPreview = (PhotoView) ViewBindings.findChildViewById(view, i);
            if (ivPreview != null) {
                i = ViewIds.tvDownload;
                AppCompatTextView tvDownload = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                if (tvDownload != null) {
                    // The root is cast to ConstraintLayout only after all three children are
                    // found.
                    return new ActivityImagePreviewBinding((ConstraintLayout) view, ivBack, ivPreview, tvDownload);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
