/*
 * Binds the PPT floating-window layout to typed fields: a ConstraintLayout root, a FrameLayout and
 * five AppCompatImageViews. inflate expands the layout resource and hands its root to bind. bind
 * requires six child IDs in a fixed order and constructs the binding only when all are found;
 * otherwise it throws, naming the first missing ID. The root is held only privately and is reached
 * through getRoot.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

public final class LayoutPptFloatingWindowBinding implements ViewBinding {
    /**
     * Cast to FrameLayout in bind, so the view at fl_mask must be that class or a subclass.
     */
    public final FrameLayout flMask;
    /**
     * All five image fields are cast to AppCompatImageView; a plain ImageView at any of these IDs
     * would fail the cast.
     */
    public final AppCompatImageView ivClose;
    public final AppCompatImageView ivCover;
    public final AppCompatImageView ivLeft;
    public final AppCompatImageView ivPlay;
    public final AppCompatImageView ivRight;
    private final ConstraintLayout rootView;

    private LayoutPptFloatingWindowBinding(ConstraintLayout rootView, FrameLayout flMask, AppCompatImageView ivClose, AppCompatImageView ivCover, AppCompatImageView ivLeft, AppCompatImageView ivPlay, AppCompatImageView ivRight) {
        this.rootView = rootView;
        this.flMask = flMask;
        this.ivClose = ivClose;
        this.ivCover = ivCover;
        this.ivLeft = ivLeft;
        this.ivPlay = ivPlay;
        this.ivRight = ivRight;
    }

    /**
     * Returns the root as ConstraintLayout. This is the only access to it, since the class has no
     * contentView field.
     */
    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent, so the root stays detached and its layout_ attributes are not
     * resolved against a parent.
     */
    public static LayoutPptFloatingWindowBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * If attachToParent is true, viewGroup must be non-null. Attachment is done by hand so the
     * inflater returns the root itself, not viewGroup.
     */
    public static LayoutPptFloatingWindowBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(LayoutIds.layout_ppt_floating_window, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * view must be this layout's root. id tracks the current lookup so that a failure names the
     * exact child.
     */
    public static LayoutPptFloatingWindowBinding bind(View view) {
        int id = ViewIds.fl_mask;
        FrameLayout flMask = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (flMask != null) {
            id = ViewIds.iv_close;
            AppCompatImageView ivClose = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (ivClose != null) {
                id = ViewIds.iv_cover;
                AppCompatImageView ivCover = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                if (ivCover != null) {
                    id = ViewIds.iv_left;
                    AppCompatImageView ivLeft = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                    if (ivLeft != null) {
                        id = ViewIds.iv_play;
                        AppCompatImageView ivPlay = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                        if (ivPlay != null) {
                            id = ViewIds.iv_right;
                            AppCompatImageView ivRight = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                            if (ivRight != null) {
                                // The root is cast only here, after all six lookups pass. A
                                // missing child is therefore reported before a root of the wrong
                                // type.
                                return new LayoutPptFloatingWindowBinding((ConstraintLayout) view, flMask, ivClose, ivCover, ivLeft, ivPlay, ivRight);
                            }
                        }
                    }
                }
            }
        }
        // For example, with only iv_play absent, the first four lookups succeed, id holds
        // ViewIds.iv_play, and iv_right is never checked.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
