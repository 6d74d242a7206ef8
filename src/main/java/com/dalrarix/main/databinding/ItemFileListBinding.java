/*
 * Binds a file-list row with a ConstraintLayout root and nine required children: two images, a
 * nested ConstraintLayout, a progress bar, a check box and four text views. The inflate overloads
 * inflate LayoutIds.itemFileList and pass the root to bind. bind looks up each child by id in one
 * fixed order and builds the binding only after all nine are found. Otherwise it throws with the
 * resource name of the first missing child.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemFileListBinding implements ViewBinding {
    public final ImageView ivType;
    /**
     * A ConstraintLayout nested inside the root, separate from rootView even though both have the
     * same type.
     */
    public final ConstraintLayout llTitle;
    public final ProgressBar progressBar;
    /**
     * Typed as CheckBox despite its prefix, so bind casts this child to CheckBox.
     */
    public final CheckBox rbSelect;
    private final ConstraintLayout rootView;
    public final TextView tvSize;
    /**
     * Typed as ImageView despite its prefix, so bind casts this child to ImageView and a TextView
     * under this id would fail the cast.
     */
    public final ImageView tvStop;
    public final TextView tvTime;
    public final TextView tvTitle;
    public final TextView tvUser;

    private ItemFileListBinding(ConstraintLayout constraintLayout, ImageView imageView, ConstraintLayout constraintLayout2, ProgressBar progressBar, CheckBox checkBox, TextView textView, ImageView imageView2, TextView textView2, TextView textView3, TextView textView4) {
        this.rootView = constraintLayout;
        this.ivType = imageView;
        this.llTitle = constraintLayout2;
        this.progressBar = progressBar;
        this.rbSelect = checkBox;
        this.tvSize = textView;
        this.tvStop = imageView2;
        this.tvTime = textView2;
        this.tvTitle = textView3;
        this.tvUser = textView4;
    }

    /**
     * The lookup order is ivType, llTitle, progressBar, rbSelect, tvSize, tvStop, tvTime, tvTitle,
     * tvUser. For example, if only tvTime is missing, seven ids are tried and the exception names
     * tvTime.
     */
    public static ItemFileListBinding bind(View view) {
        int id = ViewIds.ivType;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = ViewIds.llTitle;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (constraintLayout != null) {
                id = ViewIds.progressBar;
                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
                if (progressBar != null) {
                    id = ViewIds.rbSelect;
                    CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(view, id);
                    if (checkBox != null) {
                        id = ViewIds.tvSize;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView != null) {
                            id = ViewIds.tvStop;
                            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                            if (imageView2 != null) {
                                id = ViewIds.tvTime;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                                if (textView2 != null) {
                                    id = ViewIds.tvTitle;
                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (textView3 != null) {
                                        id = ViewIds.tvUser;
                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (textView4 != null) {
                                            // The constructor takes the children in the same order
                                            // as the lookups. The root cast throws
                                            // ClassCastException if the view is not a
                                            // ConstraintLayout.
                                            return new ItemFileListBinding((ConstraintLayout) view, imageView, constraintLayout, progressBar, checkBox, textView, imageView2, textView2, textView3, textView4);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any of the nine nested checks fails; id holds the child that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ItemFileListBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates the row against viewGroup for layout params only and adds it by hand when
     * attachToParent is true.
     */
    public static ItemFileListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(LayoutIds.itemFileList, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
