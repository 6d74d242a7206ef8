/*
 * Wraps a layout whose root is a ConstraintLayout and holds typed references to nine of its views:
 * five LinearLayouts, a close image, two text views and a plain View. Both inflate overloads end
 * in bind. bind looks up each view by id in a fixed order and throws a NullPointerException naming
 * the first id it cannot find. Instances are immutable: callers reach the root through getRoot and
 * the children through the public final fields, each of which has already passed its null check.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

/**
 * The only constructor is private and is called from bind alone, so an instance exists only once
 * every lookup has returned a view.
 */
public final class DialogPptPlaylistMoreBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout flDetail;

    @NonNull
    public final LinearLayout flDownload;

    @NonNull
    public final LinearLayout flMoveOut;

    @NonNull
    public final LinearLayout flOriginal;

    @NonNull
    public final LinearLayout flShare;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final AppCompatTextView tvCancel;

    @NonNull
    public final AppCompatTextView tvMore;

    @NonNull
    public final View vDivider;

    /**
     * The parameter order must match the single call in bind. Five parameters share the
     * LinearLayout type, so swapping two of them would still compile but would store views in the
     * wrong fields.
     */
    private DialogPptPlaylistMoreBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout flDetail,
            @NonNull LinearLayout flDownload, @NonNull LinearLayout flMoveOut, @NonNull LinearLayout flOriginal,
            @NonNull LinearLayout flShare, @NonNull AppCompatImageView ivClose,
            @NonNull AppCompatTextView tvCancel, @NonNull AppCompatTextView tvMore, @NonNull View vDivider) {
        this.rootView = rootView;
        this.flDetail = flDetail;
        this.flDownload = flDownload;
        this.flMoveOut = flMoveOut;
        this.flOriginal = flOriginal;
        this.flShare = flShare;
        this.ivClose = ivClose;
        this.tvCancel = tvCancel;
        this.tvMore = tvMore;
        this.vDivider = vDivider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPptPlaylistMoreBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root view is inflated without a parent's layout
        // params and left detached for the caller to place, for example as a dialog's content.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPptPlaylistMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false is passed even when attaching, so the inflater uses parent only to build layout
        // params and the view is added by hand on the next lines. If attachToParent is true,
        // parent must not be null, otherwise addView throws.
        View root = inflater.inflate(LayoutIds.dialog_ppt_playlist_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing child view makes this throw with the root
        // already added to parent.
        return bind(root);
    }

    @NonNull
    public static DialogPptPlaylistMoreBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break the code below the block knows
        // which view was missing.
        int id;
        // Every break leaves the block and falls through to the throw; the only normal exit from
        // the block is the return at its end.
        missingId: {
            id = ViewIds.fl_detail;
            // ViewBindings.findChildViewById searches the views below rootView and skips rootView
            // itself, so the root's own id never satisfies a lookup.
            LinearLayout flDetail = ViewBindings.findChildViewById(rootView, id);
            if (flDetail == null) {
                break missingId;
            }

            id = ViewIds.fl_download;
            LinearLayout flDownload = ViewBindings.findChildViewById(rootView, id);
            if (flDownload == null) {
                break missingId;
            }

            id = ViewIds.fl_move_out;
            LinearLayout flMoveOut = ViewBindings.findChildViewById(rootView, id);
            if (flMoveOut == null) {
                break missingId;
            }

            id = ViewIds.fl_original;
            LinearLayout flOriginal = ViewBindings.findChildViewById(rootView, id);
            if (flOriginal == null) {
                break missingId;
            }

            id = ViewIds.fl_share;
            LinearLayout flShare = ViewBindings.findChildViewById(rootView, id);
            if (flShare == null) {
                break missingId;
            }

            id = ViewIds.iv_close;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = ViewIds.tv_cancel;
            AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = ViewIds.tv_more;
            AppCompatTextView tvMore = ViewBindings.findChildViewById(rootView, id);
            if (tvMore == null) {
                break missingId;
            }

            id = ViewIds.v_divider;
            View vDivider = ViewBindings.findChildViewById(rootView, id);
            if (vDivider == null) {
                break missingId;
            }

            // The cast is reached only after all nine lookups succeed, and it throws
            // ClassCastException if the inflated root is not a ConstraintLayout.
            return new DialogPptPlaylistMoreBinding((ConstraintLayout) rootView, flDetail, flDownload, flMoveOut,
                    flOriginal, flShare, ivClose, tvCancel, tvMore, vDivider);
        }
        // Example: if fl_detail is found but fl_download is not, id still equals
        // ViewIds.fl_download at the break, so the message names fl_download's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
