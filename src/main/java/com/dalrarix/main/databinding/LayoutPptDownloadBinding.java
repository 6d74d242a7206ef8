/*
 * Binds the PPT-download layout to final fields: its ConstraintLayout root, a close image, two
 * LinearLayout containers and a title TextView. inflate expands the layout and passes the root to
 * bind, which checks four child IDs and throws with the name of the first one missing.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

public final class LayoutPptDownloadBinding implements ViewBinding {
    /**
     * Same object as rootView, taken by casting the root in bind.
     */
    public final ConstraintLayout contentView;
    public final ImageView ivClose;
    public final LinearLayout llPdf;
    public final LinearLayout llPpt;
    private final ConstraintLayout rootView;
    public final TextView tvTitle;

    private LayoutPptDownloadBinding(ConstraintLayout rootView, ConstraintLayout contentView, ImageView ivClose, LinearLayout llPdf, LinearLayout llPpt, TextView tvTitle) {
        this.rootView = rootView;
        this.contentView = contentView;
        this.ivClose = ivClose;
        this.llPdf = llPdf;
        this.llPpt = llPpt;
        this.tvTitle = tvTitle;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent, so the root is neither attached nor given parent-derived layout
     * params.
     */
    public static LayoutPptDownloadBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * If attachToParent is true, viewGroup must be non-null. The inflater itself never attaches,
     * so it returns the layout root for bind.
     */
    public static LayoutPptDownloadBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(LayoutIds.layout_ppt_download, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static LayoutPptDownloadBinding bind(View view) {
        // The root is cast before any lookup, so a root of another type throws ClassCastException
        // even when children are missing.
        ConstraintLayout contentView = (ConstraintLayout) view;
        int id = ViewIds.iv_close;
        ImageView ivClose = (ImageView) ViewBindings.findChildViewById(view, id);
        if (ivClose != null) {
            id = ViewIds.ll_pdf;
            LinearLayout llPdf = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (llPdf != null) {
                id = ViewIds.ll_ppt;
                LinearLayout llPpt = (LinearLayout) ViewBindings.findChildViewById(view, id);
                if (llPpt != null) {
                    id = ViewIds.tv_title;
                    TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, id);
                    if (tvTitle != null) {
                        return new LayoutPptDownloadBinding(contentView, contentView, ivClose, llPdf, llPpt, tvTitle);
                    }
                }
            }
        }
        // Reports the first ID not found; for example, with ll_ppt absent, id ends as
        // ViewIds.ll_ppt.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
