/*
 * Gives typed access to the children of the dialog_ppt_setting_info layout: two RecyclerViews with
 * their title texts, tvSure, and two plain views. inflate builds the tree and passes its root to
 * bind, which casts the root first and then looks up seven children in order, throwing a
 * NullPointerException that names the first one missing. contentView and getRoot refer to the same
 * root object.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogPptSettingInfoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Not a separate child: bind sets it to the root view itself, so it is the object getRoot
     * returns under another name.
     */
    @NonNull
    public final ConstraintLayout contentView;

    @NonNull
    public final RecyclerView rvFirst;

    @NonNull
    public final RecyclerView rvSecond;

    @NonNull
    public final TextView tvFirstTitle;

    @NonNull
    public final TextView tvSecondTitle;

    @NonNull
    public final TextView tvSure;

    @NonNull
    public final View viewLine;

    @NonNull
    public final View viewTop;

    private DialogPptSettingInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout contentView,
            @NonNull RecyclerView rvFirst, @NonNull RecyclerView rvSecond, @NonNull TextView tvFirstTitle,
            @NonNull TextView tvSecondTitle, @NonNull TextView tvSure, @NonNull View viewLine,
            @NonNull View viewTop) {
        this.rootView = rootView;
        this.contentView = contentView;
        this.rvFirst = rvFirst;
        this.rvSecond = rvSecond;
        this.tvFirstTitle = tvFirstTitle;
        this.tvSecondTitle = tvSecondTitle;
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
    public static DialogPptSettingInfoBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so that a missing view can be named in the exception.
        int id;
        missingId: {
            // Unlike the setting_full binding, the root cast comes before any lookup, so a root
            // that is not a ConstraintLayout fails with ClassCastException even when children are
            // also missing.
            ConstraintLayout contentView = (ConstraintLayout) rootView;

            // Lookup order decides only the error text: with rv_second and view_top both absent,
            // the message names rv_second.
            id = ViewIds.rv_first;
            RecyclerView rvFirst = ViewBindings.findChildViewById(rootView, id);
            if (rvFirst == null) {
                break missingId;
            }

            id = ViewIds.rv_second;
            RecyclerView rvSecond = ViewBindings.findChildViewById(rootView, id);
            if (rvSecond == null) {
                break missingId;
            }

            id = ViewIds.tv_first_title;
            TextView tvFirstTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvFirstTitle == null) {
                break missingId;
            }

            id = ViewIds.tv_second_title;
            TextView tvSecondTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSecondTitle == null) {
                break missingId;
            }

            id = ViewIds.tv_sure;
            TextView tvSure = ViewBindings.findChildViewById(rootView, id);
            if (tvSure == null) {
                break missingId;
            }

            id = ViewIds.view_line;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            id = ViewIds.view_top;
            View viewTop = ViewBindings.findChildViewById(rootView, id);
            if (viewTop == null) {
                break missingId;
            }

            // rootView is cast again here although contentView already holds the same cast object;
            // both fields end up pointing to one view.
            return new DialogPptSettingInfoBinding((ConstraintLayout) rootView, contentView, rvFirst, rvSecond,
                    tvFirstTitle, tvSecondTitle, tvSure, viewLine, viewTop);
        }
        // id holds the last value assigned before the break, which is the child that was not
        // found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogPptSettingInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, because addView is called on it
     * otherwise.
     */
    @NonNull
    public static DialogPptSettingInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false gives the root layout parameters for that
        // container while still returning the layout root for bind.
        View root = inflater.inflate(LayoutIds.dialog_ppt_setting_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
