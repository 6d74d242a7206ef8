/*
 * Gives typed access to the six id-bearing views of the layout
 * LayoutIds.dialog_new_article_choose, with that layout's ConstraintLayout root returned by
 * getRoot. Both inflate methods end in bind. bind searches beneath the root for tv_cancel,
 * tv_change_title, tv_copy_to, tv_delete, tv_top and v_divider in that order. It builds the object
 * only when every one is found and otherwise throws a NullPointerException naming the first id
 * that was absent.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogNewArticleChooseBinding implements ViewBinding {
    public final AppCompatTextView tvCancel;
    public final AppCompatTextView tvChangeTitle;
    public final AppCompatTextView tvCopyTo;
    public final AppCompatTextView tvDelete;
    public final AppCompatTextView tvTop;
    /**
     * vDivider is kept as a plain View, so bind applies no cast to it and any view class under
     * v_divider is accepted.
     */
    public final View vDivider;
    private final ConstraintLayout rootView;

    /**
     * Private, so instances come only from bind with all six views present.
     */
    private DialogNewArticleChooseBinding(ConstraintLayout rootView, AppCompatTextView tvCancel, AppCompatTextView tvChangeTitle,
                                          AppCompatTextView tvCopyTo, AppCompatTextView tvDelete, AppCompatTextView tvTop,
                                          View vDivider) {
        this.rootView = rootView;
        this.tvCancel = tvCancel;
        this.tvChangeTitle = tvChangeTitle;
        this.tvCopyTo = tvCopyTo;
        this.tvDelete = tvDelete;
        this.tvTop = tvTop;
        this.vDivider = vDivider;
    }

    /**
     * id is reassigned before each lookup so the throw names the one that failed. The five text
     * views are cast to AppCompatTextView and raise ClassCastException if the layout uses another
     * class under those ids.
     */
    public static DialogNewArticleChooseBinding bind(View rootView) {
        int id = ViewIds.tv_cancel;
        AppCompatTextView tvCancel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (tvCancel != null) {
            id = ViewIds.tv_change_title;
            AppCompatTextView tvChangeTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvChangeTitle != null) {
                id = ViewIds.tv_copy_to;
                AppCompatTextView tvCopyTo = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                if (tvCopyTo != null) {
                    id = ViewIds.tv_delete;
                    AppCompatTextView tvDelete = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                    if (tvDelete != null) {
                        id = ViewIds.tv_top;
                        AppCompatTextView tvTop = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                        if (tvTop != null) {
                            id = ViewIds.v_divider;
                            View vDivider = ViewBindings.findChildViewById(rootView, id);
                            if (vDivider != null) {
                                // rootView is cast to ConstraintLayout only after all six lookups
                                // succeed.
                                return new DialogNewArticleChooseBinding((ConstraintLayout) rootView, tvCancel, tvChangeTitle,
                                        tvCopyTo, tvDelete, tvTop, vDivider);
                            }
                        }
                    }
                }
            }
        }
        // Example: with tv_copy_to absent, tv_cancel and tv_change_title are found, the third
        // lookup returns null, and the message carries the resource name of tv_copy_to.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static DialogNewArticleChooseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches. addView does the attaching so that the inflated root, not the
     * parent, reaches bind. parent must be non-null when attachToParent is true.
     */
    public static DialogNewArticleChooseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.dialog_new_article_choose, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Returns the same ConstraintLayout that bind received, typed so callers need no cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
