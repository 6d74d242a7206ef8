/*
 * Gives typed access to a scholar card layout: title and abstract areas with shimmer layouts, a
 * markdown abstract inside a nested scroll view, author and source text, and an embedded bottom
 * section. bind first resolves the cl_bottom child and binds it with
 * LayoutScholarBottomBinding.bind, exposing that nested binding as clBottom rather than the raw
 * view. It then checks nine more ids in order, and the first missing one is named in a
 * NullPointerException. Both inflate overloads inflate the card layout and pass its root to bind.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import br.tiagohm.markdownview.MarkdownView;

import com.dalrarix.common.view.ShimmerLayout;
import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;
import com.dalrarix.view.CustomTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutScholarCardBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * This is a nested binding, not a view; its getRoot returns the view found under cl_bottom.
     */
    @NonNull
    public final LayoutScholarBottomBinding clBottom;

    @NonNull
    public final FrameLayout flAbstract;

    @NonNull
    public final FrameLayout flTitle;

    @NonNull
    public final MarkdownView mvAbstract;

    @NonNull
    public final NestedScrollView nsvAbstract;

    @NonNull
    public final ShimmerLayout slAbstract;

    @NonNull
    public final ShimmerLayout slTitle;

    @NonNull
    public final TextView tvAuthor;

    @NonNull
    public final TextView tvSource;

    @NonNull
    public final CustomTextView tvTitle;

    private LayoutScholarCardBinding(@NonNull ConstraintLayout rootView,
            @NonNull LayoutScholarBottomBinding clBottom, @NonNull FrameLayout flAbstract,
            @NonNull FrameLayout flTitle, @NonNull MarkdownView mvAbstract,
            @NonNull NestedScrollView nsvAbstract, @NonNull ShimmerLayout slAbstract,
            @NonNull ShimmerLayout slTitle, @NonNull TextView tvAuthor, @NonNull TextView tvSource,
            @NonNull CustomTextView tvTitle) {
        this.rootView = rootView;
        this.clBottom = clBottom;
        this.flAbstract = flAbstract;
        this.flTitle = flTitle;
        this.mvAbstract = mvAbstract;
        this.nsvAbstract = nsvAbstract;
        this.slAbstract = slAbstract;
        this.slTitle = slTitle;
        this.tvAuthor = tvAuthor;
        this.tvSource = tvSource;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutScholarCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutScholarCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing true for attachToParent requires a non-null parent, because addView is called on
        // it below.
        View root = inflater.inflate(LayoutIds.layout_scholar_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutScholarCardBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ViewIds.cl_bottom;
            // Left untyped here because LayoutScholarBottomBinding.bind does its own cast of this
            // view to ConstraintLayout.
            View clBottom = ViewBindings.findChildViewById(rootView, id);
            if (clBottom == null) {
                break missingId;
            }
            // This runs before the card's other lookups. A missing view inside the bottom section
            // therefore throws from the nested bind and names that inner id, even if card ids
            // checked later are also missing.
            LayoutScholarBottomBinding binding_clBottom = LayoutScholarBottomBinding.bind(clBottom);

            // Once the nested bind succeeds, id moves on from cl_bottom, so a later failure
            // reports the card-level id.
            id = ViewIds.fl_abstract;
            FrameLayout flAbstract = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flAbstract == null) {
                break missingId;
            }

            id = ViewIds.fl_title;
            FrameLayout flTitle = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flTitle == null) {
                break missingId;
            }

            id = ViewIds.mv_abstract;
            // The cast requires the view at mv_abstract to be the markdown library's MarkdownView;
            // any other type throws ClassCastException.
            MarkdownView mvAbstract = (MarkdownView) ViewBindings.findChildViewById(rootView, id);
            if (mvAbstract == null) {
                break missingId;
            }

            id = ViewIds.nsv_abstract;
            NestedScrollView nsvAbstract = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (nsvAbstract == null) {
                break missingId;
            }

            id = ViewIds.sl_abstract;
            ShimmerLayout slAbstract = (ShimmerLayout) ViewBindings.findChildViewById(rootView, id);
            if (slAbstract == null) {
                break missingId;
            }

            id = ViewIds.sl_title;
            ShimmerLayout slTitle = (ShimmerLayout) ViewBindings.findChildViewById(rootView, id);
            if (slTitle == null) {
                break missingId;
            }

            id = ViewIds.tv_author;
            TextView tvAuthor = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAuthor == null) {
                break missingId;
            }

            id = ViewIds.tv_source;
            TextView tvSource = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSource == null) {
                break missingId;
            }

            id = ViewIds.tv_title;
            CustomTextView tvTitle = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The nested binding, not the raw cl_bottom view, is what goes into the constructor.
            return new LayoutScholarCardBinding((ConstraintLayout) rootView, binding_clBottom,
                    flAbstract, flTitle, mvAbstract, nsvAbstract, slAbstract, slTitle, tvAuthor,
                    tvSource, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
