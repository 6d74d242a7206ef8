/*
 * Binds the podcast-info layout to typed references for its child views. The inflate methods
 * expand the layout resource and pass the inflated root to bind. bind looks up each required child
 * by ID and builds the binding through the private constructor only when every child is present.
 * All fields are final and set once, so an instance is a fixed snapshot of one inflated tree. The
 * root ConstraintLayout is held twice: as the private rootView returned by getRoot, and as the
 * public contentView, because bind passes the same object for both parameters.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;
import com.dalrarix.view.GuestListView;

public final class LayoutPodcastInfoBinding implements ViewBinding {
    public final ConstraintLayout clTitle;
    /**
     * Same object as rootView. bind never looks it up by ID; it casts the root view passed in.
     */
    public final ConstraintLayout contentView;
    public final AppCompatImageView ivClose;
    public final AppCompatImageView ivHead;
    /**
     * bind casts the found view to GuestListView, and does the same for markdownViewGuest. The
     * layout must declare that class, or a subclass, for both IDs, or the cast throws
     * ClassCastException.
     */
    public final GuestListView listMarkdownViewTime;
    public final LinearLayout llGuest;
    public final LinearLayout llTime;
    public final GuestListView markdownViewGuest;
    /**
     * Private, and reachable only through getRoot, which fulfils the ViewBinding contract.
     */
    private final ConstraintLayout rootView;
    public final TextView tvIntro;
    public final AppCompatTextView tvManuscript;
    public final TextView tvMarkdownViewTime;
    public final AppCompatTextView tvPlayNum;
    public final TextView tvPodcastTitle;
    public final TextView tvTime;
    public final TextView tvTitle;
    public final TextView tvTopTag;

    /**
     * Only bind calls this, after it has checked every argument for null. The constructor does no
     * checks of its own.
     */
    private LayoutPodcastInfoBinding(ConstraintLayout rootView, ConstraintLayout clTitle, ConstraintLayout contentView, AppCompatImageView ivClose, AppCompatImageView ivHead, GuestListView listMarkdownViewTime, LinearLayout llGuest, LinearLayout llTime, GuestListView markdownViewGuest, TextView tvIntro, AppCompatTextView tvManuscript, TextView tvMarkdownViewTime, AppCompatTextView tvPlayNum, TextView tvPodcastTitle, TextView tvTime, TextView tvTitle, TextView tvTopTag) {
        this.rootView = rootView;
        this.clTitle = clTitle;
        this.contentView = contentView;
        this.ivClose = ivClose;
        this.ivHead = ivHead;
        this.listMarkdownViewTime = listMarkdownViewTime;
        this.llGuest = llGuest;
        this.llTime = llTime;
        this.markdownViewGuest = markdownViewGuest;
        this.tvIntro = tvIntro;
        this.tvManuscript = tvManuscript;
        this.tvMarkdownViewTime = tvMarkdownViewTime;
        this.tvPlayNum = tvPlayNum;
        this.tvPodcastTitle = tvPodcastTitle;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.tvTopTag = tvTopTag;
    }

    /**
     * Returns ConstraintLayout rather than View, so callers can use layout-specific methods on the
     * root without casting.
     */
    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent. The root's layout_ attributes are not resolved against any parent,
     * and the view stays detached.
     */
    public static LayoutPodcastInfoBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * If attachToParent is true, viewGroup must be non-null, because addView is called on it.
     */
    public static LayoutPodcastInfoBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed so the inflater can build layout params from the root's layout_
        // attributes, but attaching is left false here and done by hand below. With attachToRoot
        // true, LayoutInflater returns the parent rather than the inflated root, and bind needs
        // the root.
        View inflate = layoutInflater.inflate(LayoutIds.layout_podcast_info, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // The freshly inflated root is what bind receives, whether or not it was attached.
        return bind(inflate);
    }

    /**
     * Works on any tree that is already inflated, but view must be this layout's root
     * ConstraintLayout.
     */
    public static LayoutPodcastInfoBinding bind(View view) {
        // id holds the ID of the lookup in progress, so the throw below reports the first child
        // that was not found. ViewBindings.findChildViewById searches only beneath the root, never
        // the root itself.
        int id = ViewIds.cl_title;
        ConstraintLayout clTitle = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
        if (clTitle != null) {
            // The root is taken by cast rather than by lookup. A root of another type throws
            // ClassCastException here, once cl_title has been found and before iv_close is
            // checked.
            ConstraintLayout contentView = (ConstraintLayout) view;
            id = ViewIds.iv_close;
            AppCompatImageView ivClose = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (ivClose != null) {
                id = ViewIds.iv_head;
                AppCompatImageView ivHead = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                if (ivHead != null) {
                    id = ViewIds.list_markdown_view_time;
                    GuestListView listMarkdownViewTime = (GuestListView) ViewBindings.findChildViewById(view, id);
                    if (listMarkdownViewTime != null) {
                        id = ViewIds.ll_guest;
                        LinearLayout llGuest = (LinearLayout) ViewBindings.findChildViewById(view, id);
                        if (llGuest != null) {
                            id = ViewIds.ll_time;
                            LinearLayout llTime = (LinearLayout) ViewBindings.findChildViewById(view, id);
                            if (llTime != null) {
                                id = ViewIds.markdown_view_guest;
                                GuestListView markdownViewGuest = (GuestListView) ViewBindings.findChildViewById(view, id);
                                if (markdownViewGuest != null) {
                                    id = ViewIds.tv_intro;
                                    TextView tvIntro = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (tvIntro != null) {
                                        id = ViewIds.tv_manuscript;
                                        AppCompatTextView tvManuscript = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                        if (tvManuscript != null) {
                                            id = ViewIds.tv_markdown_view_time;
                                            TextView tvMarkdownViewTime = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (tvMarkdownViewTime != null) {
                                                id = ViewIds.tv_play_num;
                                                AppCompatTextView tvPlayNum = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                if (tvPlayNum != null) {
                                                    id = ViewIds.tv_podcast_title;
                                                    TextView tvPodcastTitle = (TextView) ViewBindings.findChildViewById(view, id);
                                                    if (tvPodcastTitle != null) {
                                                        id = ViewIds.tv_time;
                                                        TextView tvTime = (TextView) ViewBindings.findChildViewById(view, id);
                                                        if (tvTime != null) {
                                                            id = ViewIds.tv_title;
                                                            TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, id);
                                                            if (tvTitle != null) {
                                                                id = ViewIds.tv_top_tag;
                                                                TextView tvTopTag = (TextView) ViewBindings.findChildViewById(view, id);
                                                                if (tvTopTag != null) {
                                                                    // Reached only when all fifteen lookups succeed.
                                                                    // contentView appears twice because it fills both
                                                                    // the rootView and the contentView parameters.
                                                                    return new LayoutPodcastInfoBinding(contentView, clTitle, contentView, ivClose, ivHead, listMarkdownViewTime, llGuest, llTime, markdownViewGuest, tvIntro, tvManuscript, tvMarkdownViewTime, tvPlayNum, tvPodcastTitle, tvTime, tvTitle, tvTopTag);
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
        }
        // Reached from the first missing child. For example, if only tv_play_num is absent, id was
        // last set to ViewIds.tv_play_num, and the message carries its resource name in
        // package:type/entry form. Children after the missing one are never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
