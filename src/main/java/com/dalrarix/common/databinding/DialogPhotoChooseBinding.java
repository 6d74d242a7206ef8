/*
 * Binds the dialog_photo_choose layout: a ConstraintLayout root with take-photo, choose-album,
 * save-photo and cancel text views, two divider views and a Group. The inflate overloads build the
 * tree and pass it to bind, which collects all seven children in one pass and throws on the first
 * one that is missing. Through groupSavePhoto, callers can change the visibility of every view
 * that the Group references in the layout with one call.
 */
package com.dalrarix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogPhotoChooseBinding implements ViewBinding {
    /**
     * A ConstraintLayout Group draws nothing of its own; visibility set on it is applied to each
     * view it references in the layout.
     */
    public final Group groupSavePhoto;
    private final ConstraintLayout rootView;
    public final TextView tvCancel;
    public final TextView tvChooseAlbum;
    public final TextView tvSavePhoto;
    public final TextView tvTakePhoto;
    public final View vDivider;
    public final View vDivider2;

    private DialogPhotoChooseBinding(ConstraintLayout constraintLayout, Group group, TextView textView, TextView textView2, TextView textView3, TextView textView4, View view, View view2) {
        this.rootView = constraintLayout;
        this.groupSavePhoto = group;
        this.tvCancel = textView;
        this.tvChooseAlbum = textView2;
        this.tvSavePhoto = textView3;
        this.tvTakePhoto = textView4;
        this.vDivider = view;
        this.vDivider2 = view2;
    }

    /**
     * Seven lookups nest in the order group, cancel, choose album, save photo, take photo,
     * divider, divider2, and each runs only if the previous one returned a view. i2 is reassigned
     * just before each lookup, so when one returns null the throw below sees that ID.
     */
    public static DialogPhotoChooseBinding bind(View view) {
        int i2 = ViewIds.group_save_photo;
        Group group = (Group) ViewBindings.findChildViewById(view, i2);
        if (group != null) {
            i2 = ViewIds.tv_cancel;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i2);
            if (textView != null) {
                i2 = ViewIds.tv_choose_album;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i2);
                if (textView2 != null) {
                    i2 = ViewIds.tv_save_photo;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i2);
                    if (textView3 != null) {
                        i2 = ViewIds.tv_take_photo;
                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, i2);
                        if (textView4 != null) {
                            i2 = ViewIds.v_divider;
                            View findChildViewById = ViewBindings.findChildViewById(view, i2);
                            if (findChildViewById != null) {
                                i2 = ViewIds.v_divider2;
                                View findChildViewById2 = ViewBindings.findChildViewById(view, i2);
                                if (findChildViewById2 != null) {
                                    // The root is cast to ConstraintLayout only here, after every
                                    // child was found.
                                    return new DialogPhotoChooseBinding((ConstraintLayout) view, group, textView, textView2, textView3, textView4, findChildViewById, findChildViewById2);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if v_divider2 is absent, the six earlier lookups succeed, i2 holds v_divider2,
        // and the message names it.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i2)));
    }

    public static DialogPhotoChooseBinding inflate(LayoutInflater layoutInflater) {
        // Uses no parent and does not attach, so the root gets no layout params from a parent.
        return inflate(layoutInflater, null, false);
    }

    public static DialogPhotoChooseBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(LayoutIds.dialog_photo_choose, viewGroup, false);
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
