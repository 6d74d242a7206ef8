/*
 * Binds a ConstraintLayout-rooted source-info sheet with a title bar, a close icon, three text
 * views and an included indicator layout. bind searches each id in order and wraps the
 * fl_indicator view in a LayoutBottomSheetDialogIndicatorBinding. If a child is missing, it throws
 * naming that id. inflate builds the view from LayoutIds.layout_source_info and optionally
 * attaches it before binding.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrarix.common.databinding.LayoutBottomSheetDialogIndicatorBinding;
import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

public final class LayoutSourceInfoBinding implements ViewBinding {
    public final ConstraintLayout clTitle;
    /**
     * The same instance as the private rootView.
     */
    public final ConstraintLayout contentView;
    /**
     * A nested binding, not a FrameLayout, built from the view with id fl_indicator.
     */
    public final LayoutBottomSheetDialogIndicatorBinding flIndicator;
    public final AppCompatImageView ivClose;
    private final ConstraintLayout rootView;
    public final TextView tvSourceTime;
    public final TextView tvSourceTitle;
    public final TextView tvTitle;

    private LayoutSourceInfoBinding(ConstraintLayout rootView, ConstraintLayout clTitle, ConstraintLayout contentView, LayoutBottomSheetDialogIndicatorBinding flIndicator, AppCompatImageView ivClose, TextView tvSourceTime, TextView tvSourceTitle, TextView tvTitle) {
        this.rootView = rootView;
        this.clTitle = clTitle;
        this.contentView = contentView;
        this.flIndicator = flIndicator;
        this.ivClose = ivClose;
        this.tvSourceTime = tvSourceTime;
        this.tvSourceTitle = tvSourceTitle;
        this.tvTitle = tvTitle;
    }

    /**
     * Lookups run cl_title, fl_indicator, iv_close, tv_source_time, tv_source_title, tv_title. i
     * keeps the id of the latest one, so the exception reports the one that returned null.
     */
    public static LayoutSourceInfoBinding bind(View view) {
        int i = ViewIds.cl_title;
        ConstraintLayout clTitle = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
        if (clTitle != null) {
            // The root is cast directly and must be a ConstraintLayout. It fills both rootView and
            // contentView.
            ConstraintLayout contentView = (ConstraintLayout) view;
            i = ViewIds.fl_indicator;
            View indicatorView = ViewBindings.findChildViewById(view, i);
            if (indicatorView != null) {
                // The nested binding is made before the remaining lookups and is discarded if any
                // of them fails.
                LayoutBottomSheetDialogIndicatorBinding bind = LayoutBottomSheetDialogIndicatorBinding.bind(indicatorView);
                i = ViewIds.iv_close;
                AppCompatImageView ivClose = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                if (ivClose != null) {
                    i = ViewIds.tv_source_time;
                    TextView tvSourceTime = (TextView) ViewBindings.findChildViewById(view, i);
                    if (tvSourceTime != null) {
                        i = ViewIds.tv_source_title;
                        TextView tvSourceTitle = (TextView) ViewBindings.findChildViewById(view, i);
                        if (tvSourceTitle != null) {
                            i = ViewIds.tv_title;
                            TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, i);
                            if (tvTitle != null) {
                                return new LayoutSourceInfoBinding(contentView, clTitle, contentView, bind, ivClose, tvSourceTime, tvSourceTitle, tvTitle);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static LayoutSourceInfoBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * attachToParent true requires a non-null viewGroup. The view is added before bind, so it
     * stays in the parent even if bind throws.
     */
    public static LayoutSourceInfoBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(LayoutIds.layout_source_info, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
