/*
 * Binds a source-info panel: a ConstraintLayout root containing title and markdown sections,
 * shimmer placeholders, text fields, a divider and two included sub-layouts. bind resolves each
 * child id in turn. It hands the cl_bottom and v_indicator views to
 * LayoutScholarBottomBinding.bind and LayoutBottomSheetDialogIndicatorBinding.bind, so their
 * children are reached through nested binding objects. Any missing child makes bind throw with the
 * resource name of that id. inflate produces the view from LayoutIds.layout_source_en_info and
 * optionally adds it to a parent before binding.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.tiagohm.markdownview.MarkdownView;

import com.dalrarix.common.databinding.LayoutBottomSheetDialogIndicatorBinding;
import com.dalrarix.common.view.ShimmerLayout;
import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;
import com.dalrarix.view.CustomTextView;

public final class LayoutSourceEnInfoBinding implements ViewBinding {
    /**
     * A nested binding for the included cl_bottom view rather than a plain view; its children are
     * reached through this object.
     */
    public final LayoutScholarBottomBinding clBottom;
    public final ConstraintLayout clMarkdown;
    public final ConstraintLayout clTitle;
    /**
     * Holds the root view itself, the same instance that getRoot returns.
     */
    public final ConstraintLayout contentView;
    public final FrameLayout flTitle;
    public final AppCompatImageView ivClose;
    public final NestedScrollView ntdScroll;
    public final ShimmerLayout shimmerLayoutInfo;
    public final ShimmerLayout shimmerLayoutTitle;
    public final TextView tvSourceAuthor;
    public final TextView tvSourceBottom;
    /**
     * Despite the tv prefix, this is a MarkdownView found under tv_source_info.
     */
    public final MarkdownView tvSourceInfo;
    public final CustomTextView tvSourceTitle;
    public final TextView tvTitle;
    public final View vDivider;
    /**
     * A nested binding built from the view with id v_indicator.
     */
    public final LayoutBottomSheetDialogIndicatorBinding vIndicator;
    private final ConstraintLayout rootView;

    private LayoutSourceEnInfoBinding(ConstraintLayout rootView, LayoutScholarBottomBinding clBottom, ConstraintLayout clMarkdown, ConstraintLayout clTitle, ConstraintLayout contentView, FrameLayout flTitle, AppCompatImageView ivClose, NestedScrollView ntdScroll, ShimmerLayout shimmerLayoutInfo, ShimmerLayout shimmerLayoutTitle, TextView tvSourceAuthor, TextView tvSourceBottom, MarkdownView tvSourceInfo, CustomTextView tvSourceTitle, TextView tvTitle, View vDivider, LayoutBottomSheetDialogIndicatorBinding vIndicator) {
        this.rootView = rootView;
        this.clBottom = clBottom;
        this.clMarkdown = clMarkdown;
        this.clTitle = clTitle;
        this.contentView = contentView;
        this.flTitle = flTitle;
        this.ivClose = ivClose;
        this.ntdScroll = ntdScroll;
        this.shimmerLayoutInfo = shimmerLayoutInfo;
        this.shimmerLayoutTitle = shimmerLayoutTitle;
        this.tvSourceAuthor = tvSourceAuthor;
        this.tvSourceBottom = tvSourceBottom;
        this.tvSourceInfo = tvSourceInfo;
        this.tvSourceTitle = tvSourceTitle;
        this.tvTitle = tvTitle;
        this.vDivider = vDivider;
        this.vIndicator = vIndicator;
    }

    /**
     * indicatorView is declared up front because it is assigned inside the final combined
     * condition rather than in its own statement.
     */
    public static LayoutSourceEnInfoBinding bind(View view) {
        View indicatorView;
        int id = ViewIds.cl_bottom;
        View bottomView = ViewBindings.findChildViewById(view, id);
        if (bottomView != null) {
            // The nested binding is created as soon as cl_bottom is found, before the rest of this
            // method's lookups. It is discarded if a later lookup fails.
            LayoutScholarBottomBinding bind = LayoutScholarBottomBinding.bind(bottomView);
            id = ViewIds.cl_markdown;
            ConstraintLayout clMarkdown = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (clMarkdown != null) {
                id = ViewIds.cl_title;
                ConstraintLayout clTitle = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                if (clTitle != null) {
                    // The root is cast, not searched for, and must be a ConstraintLayout. It
                    // becomes both the private rootView and the public contentView.
                    ConstraintLayout contentView = (ConstraintLayout) view;
                    id = ViewIds.fl_title;
                    FrameLayout flTitle = (FrameLayout) ViewBindings.findChildViewById(view, id);
                    if (flTitle != null) {
                        id = ViewIds.iv_close;
                        AppCompatImageView ivClose = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                        if (ivClose != null) {
                            id = ViewIds.ntd_scroll;
                            NestedScrollView ntdScroll = (NestedScrollView) ViewBindings.findChildViewById(view, id);
                            if (ntdScroll != null) {
                                id = ViewIds.shimmer_layout_info;
                                ShimmerLayout shimmerLayoutInfo = (ShimmerLayout) ViewBindings.findChildViewById(view, id);
                                if (shimmerLayoutInfo != null) {
                                    id = ViewIds.shimmer_layout_title;
                                    ShimmerLayout shimmerLayoutTitle = (ShimmerLayout) ViewBindings.findChildViewById(view, id);
                                    if (shimmerLayoutTitle != null) {
                                        id = ViewIds.tv_source_author;
                                        TextView tvSourceAuthor = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (tvSourceAuthor != null) {
                                            id = ViewIds.tv_source_bottom;
                                            TextView tvSourceBottom = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (tvSourceBottom != null) {
                                                id = ViewIds.tv_source_info;
                                                // Cast to the markdown library's MarkdownView. A
                                                // different view class at this id fails with
                                                // ClassCastException.
                                                MarkdownView tvSourceInfo = (MarkdownView) ViewBindings.findChildViewById(view, id);
                                                if (tvSourceInfo != null) {
                                                    id = ViewIds.tv_source_title;
                                                    CustomTextView tvSourceTitle = (CustomTextView) ViewBindings.findChildViewById(view, id);
                                                    if (tvSourceTitle != null) {
                                                        id = ViewIds.tv_title;
                                                        TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, id);
                                                        if (tvTitle != null) {
                                                            id = ViewIds.v_divider;
                                                            View vDivider = ViewBindings.findChildViewById(view, id);
                                                            // id is reassigned to v_indicator inside the
                                                            // condition, so if the indicator is missing the
                                                            // exception names v_indicator rather than v_divider.
                                                            // Short-circuit evaluation skips that lookup when
                                                            // the divider is already null, which leaves id at
                                                            // v_divider.
                                                            if (vDivider != null && (indicatorView = ViewBindings.findChildViewById(view, (id = ViewIds.v_indicator))) != null) {
                                                                // The indicator's nested binding is created last,
                                                                // inline in the constructor call, and only after
                                                                // every other child was found.
                                                                return new LayoutSourceEnInfoBinding(contentView, bind, clMarkdown, clTitle, contentView, flTitle, ivClose, ntdScroll, shimmerLayoutInfo, shimmerLayoutTitle, tvSourceAuthor, tvSourceBottom, tvSourceInfo, tvSourceTitle, tvTitle, vDivider, LayoutBottomSheetDialogIndicatorBinding.bind(indicatorView));
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any of the fifteen id lookups returns null. The message names whichever id
        // was assigned last.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * No parent is given, so the root's XML layout parameters are not applied against a container.
     */
    public static LayoutSourceEnInfoBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflation never attaches directly. The parent only supplies layout parameters, and the view
     * is added to it below when attachToParent is true, which requires a non-null viewGroup.
     */
    public static LayoutSourceEnInfoBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(LayoutIds.layout_source_en_info, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
