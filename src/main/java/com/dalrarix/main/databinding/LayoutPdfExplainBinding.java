/*
 * Binds the views of the explain layout to typed fields: a ConstraintLayout root with a title bar,
 * back and topic icons, a nested scroll area, a RecyclerView, a shimmer container and a
 * MarkdownView. Both inflate overloads inflate the layout and pass its root to bind. bind finds
 * eleven children by ID in a fixed order and throws on the first one missing. The root is kept
 * both as rootView, which getRoot returns, and as contentView.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import br.tiagohm.markdownview.MarkdownView;

import com.dalrarix.common.view.ShimmerLayout;
import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * All fields are final and set once by the private constructor, so instances exist only through
 * bind.
 */
public final class LayoutPdfExplainBinding implements ViewBinding {

    /**
     * Same object as contentView; this field backs getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clMarkdown;

    @NonNull
    public final ConstraintLayout clTitle;

    /**
     * Not looked up by ID; bind casts the root view it was given and stores it here.
     */
    @NonNull
    public final ConstraintLayout contentView;

    @NonNull
    public final ImageView ivAddTopic;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivChangeTopic;

    @NonNull
    public final NestedScrollView ntdScroll;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ShimmerLayout shimmerLayoutInfo;

    /**
     * bind casts the view under tv_link_num to AppCompatImageView, so the layout must declare that
     * class or a subclass there.
     */
    @NonNull
    public final AppCompatImageView tvLinkNum;

    /**
     * Typed as the library MarkdownView, so the view under tv_source_info must be that class or
     * the cast in bind fails.
     */
    @NonNull
    public final MarkdownView tvSourceInfo;

    @NonNull
    public final TextView tvTitle;

    /**
     * Takes the root twice, as rootView and as contentView; the argument order must match the
     * single call in bind.
     */
    private LayoutPdfExplainBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clMarkdown, @NonNull ConstraintLayout clTitle, @NonNull ConstraintLayout contentView, @NonNull ImageView ivAddTopic, @NonNull ImageView ivBack, @NonNull ImageView ivChangeTopic, @NonNull NestedScrollView ntdScroll, @NonNull RecyclerView recyclerView, @NonNull ShimmerLayout shimmerLayoutInfo, @NonNull AppCompatImageView tvLinkNum, @NonNull MarkdownView tvSourceInfo, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.clMarkdown = clMarkdown;
        this.clTitle = clTitle;
        this.contentView = contentView;
        this.ivAddTopic = ivAddTopic;
        this.ivBack = ivBack;
        this.ivChangeTopic = ivChangeTopic;
        this.ntdScroll = ntdScroll;
        this.recyclerView = recyclerView;
        this.shimmerLayoutInfo = shimmerLayoutInfo;
        this.tvLinkNum = tvLinkNum;
        this.tvSourceInfo = tvSourceInfo;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static LayoutPdfExplainBinding bind(@NonNull View view) {
        // id is updated before each lookup so that, on failure, it names the missing view; if
        // cl_markdown is found but cl_title is not, the message names cl_title.
        int id = ViewIds.cl_markdown;
        ConstraintLayout clMarkdown = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
        if (clMarkdown != null) {
            id = ViewIds.cl_title;
            ConstraintLayout clTitle = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (clTitle != null) {
                // The root is cast only after cl_markdown and cl_title are found, so a root of the
                // wrong type surfaces as ClassCastException only when those two exist.
                ConstraintLayout contentView = (ConstraintLayout) view;
                id = ViewIds.iv_add_topic;
                ImageView ivAddTopic = (ImageView) ViewBindings.findChildViewById(view, id);
                if (ivAddTopic != null) {
                    id = ViewIds.iv_back;
                    ImageView ivBack = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (ivBack != null) {
                        id = ViewIds.iv_change_topic;
                        ImageView ivChangeTopic = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (ivChangeTopic != null) {
                            id = ViewIds.ntd_scroll;
                            NestedScrollView ntdScroll = (NestedScrollView) ViewBindings.findChildViewById(view, id);
                            if (ntdScroll != null) {
                                id = ViewIds.recycler_view;
                                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                                if (recyclerView != null) {
                                    id = ViewIds.shimmer_layout_info;
                                    // ShimmerLayout is a project view class; the cast means
                                    // shimmer_layout_info must be declared with it in the layout.
                                    ShimmerLayout shimmerLayoutInfo = (ShimmerLayout) ViewBindings.findChildViewById(view, id);
                                    if (shimmerLayoutInfo != null) {
                                        id = ViewIds.tv_link_num;
                                        AppCompatImageView tvLinkNum = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                                        if (tvLinkNum != null) {
                                            id = ViewIds.tv_source_info;
                                            MarkdownView tvSourceInfo = (MarkdownView) ViewBindings.findChildViewById(view, id);
                                            if (tvSourceInfo != null) {
                                                id = ViewIds.tv_title;
                                                TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, id);
                                                if (tvTitle != null) {
                                                    // Reached only when all eleven child lookups
                                                    // succeeded; contentView fills both the root and the
                                                    // contentView slots.
                                                    return new LayoutPdfExplainBinding(contentView, clMarkdown, clTitle, contentView, ivAddTopic, ivBack, ivChangeTopic, ntdScroll, recyclerView, shimmerLayoutInfo, tvLinkNum, tvSourceInfo, tvTitle);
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
        // Any null lookup falls through the nesting to here, and getResourceName expands the
        // stored id into its full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static LayoutPdfExplainBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // No parent is supplied, so the caller must attach getRoot() itself and the root gets no
        // parent-derived layout parameters.
        return inflate(layoutInflater, null, false);
    }

    @Override // ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutPdfExplainBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflates without attaching, so the inflater returns the layout root for bind even when a
        // parent is given for layout parameters.
        View root = layoutInflater.inflate(LayoutIds.layout_pdf_explain, viewGroup, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null viewGroup; with null it throws here before
            // bind runs.
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
