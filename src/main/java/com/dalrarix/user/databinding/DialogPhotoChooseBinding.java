/*
 * Binds the photo-choice dialog layout to typed references to its views. The inflate methods build
 * the view tree from the layout resource, optionally add it to the given parent, and pass it to
 * bind. bind looks up each required child by id in a fixed order and builds the binding only when
 * all seven are found. The first missing child stops the lookup with an exception naming its id.
 * The root view is kept private and is exposed through getRoot.
 */
package com.dalrarix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.zallara.R;

import androidx.viewbinding.ViewBinding;

public final class DialogPhotoChooseBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    /**
     * A ConstraintLayout Group, so visibility set on it applies to every view it references
     * together.
     */
    public final Group groupSavePhoto;
    public final TextView tvCancel;
    public final TextView tvChooseAlbum;
    public final TextView tvSavePhoto;
    public final TextView tvTakePhoto;
    public final View vDivider;
    public final View vDivider2;

    public static DialogPhotoChooseBinding inflate(LayoutInflater layoutInflater) {
        // With a null parent the root is inflated without layout params generated from a parent.
        return inflate(layoutInflater, null, false);
    }

    public static DialogPhotoChooseBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Always inflated unattached and then added by hand, so the returned view is the layout
        // root and not the parent; attachToParent true needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.dialog_photo_choose, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Private, so instances come only from bind, after every view has been found.
     */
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

    public static DialogPhotoChooseBinding bind(View view) {
        // Tracks the id of the view being looked up so a missing one can be reported
        int id = R.id.group_save_photo;
        Group group = (Group) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (group != null) {
            id = R.id.tv_cancel;
            TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                id = R.id.tv_choose_album;
                TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (textView2 != null) {
                    id = R.id.tv_save_photo;
                    TextView textView3 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                    if (textView3 != null) {
                        id = R.id.tv_take_photo;
                        TextView textView4 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                        if (textView4 != null) {
                            id = R.id.v_divider;
                            View divider = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                            if (divider != null) {
                                id = R.id.v_divider_2;
                                View divider2 = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                if (divider2 != null) {
                                    // The cast assumes the given view is this layout's root; a
                                    // root of any other type throws ClassCastException.
                                    return new DialogPhotoChooseBinding((ConstraintLayout) view, group, textView, textView2, textView3, textView4, divider, divider2);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and id still holds that lookup's id: if
        // tv_choose_album is absent, the message names tv_choose_album.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
