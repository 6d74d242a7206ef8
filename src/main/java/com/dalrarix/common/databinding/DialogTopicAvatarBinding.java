/*
 * Binds the dialog_topic_avatar layout. Its ConstraintLayout root holds the cl_camera and
 * cl_gallery containers, the tv_camera, tv_gallery and tv_title text views, the v_camera_bg and
 * v_gallery_bg views and the iv_close image view. inflate turns the layout into a view tree, and
 * bind resolves the eight required children by ID, throwing on the first one that is missing. Each
 * child is exposed as its own public field, so callers do not search the tree themselves.
 */
package com.dalrarix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogTopicAvatarBinding implements ViewBinding {
    public final ConstraintLayout clCamera;
    public final ConstraintLayout clGallery;
    public final AppCompatImageView ivClose;
    /**
     * Assigned from the view passed to bind; clCamera and clGallery are separate ConstraintLayouts
     * found beneath it.
     */
    private final ConstraintLayout rootView;
    public final AppCompatTextView tvCamera;
    public final AppCompatTextView tvGallery;
    public final AppCompatTextView tvTitle;
    public final View vCameraBg;
    public final View vGalleryBg;

    private DialogTopicAvatarBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, View view, View view2) {
        this.rootView = constraintLayout;
        this.clCamera = constraintLayout2;
        this.clGallery = constraintLayout3;
        this.ivClose = appCompatImageView;
        this.tvCamera = appCompatTextView;
        this.tvGallery = appCompatTextView2;
        this.tvTitle = appCompatTextView3;
        this.vCameraBg = view;
        this.vGalleryBg = view2;
    }

    /**
     * Eight lookups nest in field order. A null at any depth drops straight to the throw with i2
     * holding the ID that failed, and the views found so far are discarded. Both ConstraintLayout
     * children are looked up before the image and text views, so a missing container is reported
     * first.
     */
    public static DialogTopicAvatarBinding bind(View view) {
        int i2 = ViewIds.cl_camera;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i2);
        if (constraintLayout != null) {
            i2 = ViewIds.cl_gallery;
            ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, i2);
            if (constraintLayout2 != null) {
                i2 = ViewIds.iv_close;
                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, i2);
                if (appCompatImageView != null) {
                    i2 = ViewIds.tv_camera;
                    AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, i2);
                    if (appCompatTextView != null) {
                        i2 = ViewIds.tv_gallery;
                        AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, i2);
                        if (appCompatTextView2 != null) {
                            i2 = ViewIds.tv_title;
                            AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(view, i2);
                            if (appCompatTextView3 != null) {
                                i2 = ViewIds.v_camera_bg;
                                View findChildViewById = ViewBindings.findChildViewById(view, i2);
                                if (findChildViewById != null) {
                                    i2 = ViewIds.v_gallery_bg;
                                    View findChildViewById2 = ViewBindings.findChildViewById(view, i2);
                                    if (findChildViewById2 != null) {
                                        // Only reachable when all eight children exist; the root
                                        // is cast to ConstraintLayout here, not before the
                                        // lookups.
                                        return new DialogTopicAvatarBinding((ConstraintLayout) view, constraintLayout, constraintLayout2, appCompatImageView, appCompatTextView, appCompatTextView2, appCompatTextView3, findChildViewById, findChildViewById2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if v_gallery_bg is missing, seven lookups pass, i2 is v_gallery_bg, and the
        // message carries the package:type/entry name that getResourceName returns.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i2)));
    }

    public static DialogTopicAvatarBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static DialogTopicAvatarBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflating with the parent but attachToRoot false gives the root layout params from the
        // parent, while the attach decision is left to the flag. A true flag needs a non-null
        // parent.
        View inflate = layoutInflater.inflate(LayoutIds.dialog_topic_avatar, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // m6.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
