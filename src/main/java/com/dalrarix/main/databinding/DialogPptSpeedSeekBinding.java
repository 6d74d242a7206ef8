/*
 * Gives typed access to the dialog_ppt_speed_seek layout: a SpeedSeekBar, a floatingLabel text and
 * a few plain views under a ConstraintLayout root. bind requires floating_label, speed_seekbar and
 * view_top, throwing a NullPointerException naming the first one missing, but stores tv_sure and
 * view_line as null when they are absent. inflate builds the tree and routes it through bind.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrarix.common.view.SpeedSeekBar;
import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogPptSpeedSeekBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout contentView;

    @NonNull
    public final TextView floatingLabel;

    @NonNull
    public final SpeedSeekBar speedSeekbar;

    /**
     * Null when the inflated layout has no tv_sure, so callers must check before use; viewLine
     * below follows the same rule.
     */
    @Nullable
    public final TextView tvSure;

    @Nullable
    public final View viewLine;

    @NonNull
    public final View viewTop;

    private DialogPptSpeedSeekBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout contentView,
            @NonNull TextView floatingLabel, @NonNull SpeedSeekBar speedSeekbar, @Nullable TextView tvSure,
            @Nullable View viewLine, @NonNull View viewTop) {
        this.rootView = rootView;
        this.contentView = contentView;
        this.floatingLabel = floatingLabel;
        this.speedSeekbar = speedSeekbar;
        this.tvSure = tvSure;
        this.viewLine = viewLine;
        this.viewTop = viewTop;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPptSpeedSeekBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so that a missing view can be named in the exception.
        int id;
        missingId: {
            // contentView is the root itself, cast before any lookup.
            ConstraintLayout contentView = (ConstraintLayout) rootView;

            id = ViewIds.floating_label;
            TextView floatingLabel = ViewBindings.findChildViewById(rootView, id);
            if (floatingLabel == null) {
                break missingId;
            }

            id = ViewIds.speed_seekbar;
            SpeedSeekBar speedSeekbar = ViewBindings.findChildViewById(rootView, id);
            if (speedSeekbar == null) {
                break missingId;
            }

            // These two views are optional and may be absent.
            TextView tvSure = ViewBindings.findChildViewById(rootView, ViewIds.tv_sure);

            // No check follows and id is not updated, so a null here never reaches the exception
            // path; the previous id stays in id but is unused on success.
            View viewLine = ViewBindings.findChildViewById(rootView, ViewIds.view_line);

            // view_top stays required even though it comes after the optional pair.
            id = ViewIds.view_top;
            View viewTop = ViewBindings.findChildViewById(rootView, id);
            if (viewTop == null) {
                break missingId;
            }

            return new DialogPptSpeedSeekBinding((ConstraintLayout) rootView, contentView, floatingLabel,
                    speedSeekbar, tvSure, viewLine, viewTop);
        }
        // Only floating_label, speed_seekbar or view_top can be named here, because the optional
        // lookups never assign id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogPptSpeedSeekBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, as the root is added to it after
     * inflation.
     */
    @NonNull
    public static DialogPptSpeedSeekBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.dialog_ppt_speed_seek, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
