/*
 * Binds the views of the pan layout to typed fields so callers can reach them without their own ID
 * lookups. Both inflate methods inflate the layout and end in bind, or a caller can pass an
 * already inflated root straight to bind. bind looks up each required child in a fixed order and
 * builds an instance only when every lookup succeeds, otherwise it throws. The root LinearLayout
 * is stored twice, once as the value getRoot returns and once as llPanLink.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and set only by the private constructor, so instances come only from bind,
 * and each reference is either the root or a view found under it.
 */
public final class LayoutPanViewBinding implements ViewBinding {

    /**
     * Same object as llPanLink; stored separately so getRoot can satisfy the ViewBinding contract.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout clCardInteractive;

    @NonNull
    public final ImageView ivPanIcon;

    /**
     * Not found by ID: bind assigns the root view it was given, cast to LinearLayout.
     */
    @NonNull
    public final LinearLayout llPanLink;

    @NonNull
    public final LinearLayout llPanLinkContent;

    @NonNull
    public final LinearLayout llPanLinkLoading;

    @NonNull
    public final TextView tvCreatePosterPan;

    @NonNull
    public final TextView tvCreateWebPan;

    @NonNull
    public final TextView tvPanLink;

    @NonNull
    public final TextView tvPanTitle;

    @NonNull
    public final TextView tvTellMePan;

    /**
     * The argument order must match the call in bind, which passes the root as both rootView and
     * llPanLink.
     */
    private LayoutPanViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout clCardInteractive, @NonNull ImageView ivPanIcon, @NonNull LinearLayout llPanLink, @NonNull LinearLayout llPanLinkContent, @NonNull LinearLayout llPanLinkLoading, @NonNull TextView tvCreatePosterPan, @NonNull TextView tvCreateWebPan, @NonNull TextView tvPanLink, @NonNull TextView tvPanTitle, @NonNull TextView tvTellMePan) {
        this.rootView = rootView;
        this.clCardInteractive = clCardInteractive;
        this.ivPanIcon = ivPanIcon;
        this.llPanLink = llPanLink;
        this.llPanLinkContent = llPanLinkContent;
        this.llPanLinkLoading = llPanLinkLoading;
        this.tvCreatePosterPan = tvCreatePosterPan;
        this.tvCreateWebPan = tvCreateWebPan;
        this.tvPanLink = tvPanLink;
        this.tvPanTitle = tvPanTitle;
        this.tvTellMePan = tvTellMePan;
    }

    @NonNull
    public static LayoutPanViewBinding bind(@NonNull View view) {
        // id is reassigned before each lookup, so on failure it still holds the ID that was
        // missing. For example, if cl_card_interactive is found but iv_pan_icon is not, the nested
        // checks fall through with id set to iv_pan_icon, and the message names that resource.
        int id = ViewIds.cl_card_interactive;
        LinearLayout clCardInteractive = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (clCardInteractive != null) {
            id = ViewIds.iv_pan_icon;
            ImageView ivPanIcon = (ImageView) ViewBindings.findChildViewById(view, id);
            if (ivPanIcon != null) {
                // The root is cast only after the first two lookups succeed, so a root that is not
                // a LinearLayout fails with a ClassCastException rather than with the missing-view
                // message.
                LinearLayout llPanLink = (LinearLayout) view;
                id = ViewIds.ll_pan_link_content;
                LinearLayout llPanLinkContent = (LinearLayout) ViewBindings.findChildViewById(view, id);
                if (llPanLinkContent != null) {
                    id = ViewIds.ll_pan_link_loading;
                    LinearLayout llPanLinkLoading = (LinearLayout) ViewBindings.findChildViewById(view, id);
                    if (llPanLinkLoading != null) {
                        id = ViewIds.tv_create_poster_pan;
                        TextView tvCreatePosterPan = (TextView) ViewBindings.findChildViewById(view, id);
                        if (tvCreatePosterPan != null) {
                            id = ViewIds.tv_create_web_pan;
                            TextView tvCreateWebPan = (TextView) ViewBindings.findChildViewById(view, id);
                            if (tvCreateWebPan != null) {
                                id = ViewIds.tv_pan_link;
                                TextView tvPanLink = (TextView) ViewBindings.findChildViewById(view, id);
                                if (tvPanLink != null) {
                                    id = ViewIds.tv_pan_title;
                                    TextView tvPanTitle = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (tvPanTitle != null) {
                                        id = ViewIds.tv_tell_me_pan;
                                        TextView tvTellMePan = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (tvTellMePan != null) {
                                            // Reached only when all nine child lookups returned
                                            // non-null.
                                            return new LayoutPanViewBinding(llPanLink, clCardInteractive, ivPanIcon, llPanLink, llPanLinkContent, llPanLinkLoading, tvCreatePosterPan, tvCreateWebPan, tvPanLink, tvPanTitle, tvTellMePan);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any failed check falls through the nesting to here; getResourceName turns the numeric ID
        // into its full package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static LayoutPanViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent, so the inflater has no parent from which to build layout
        // parameters for the root, and the caller must attach the returned root itself.
        return inflate(layoutInflater, null, false);
    }

    @Override // ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutPanViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Always passes false here, so the inflater returns the inflated root rather than the
        // parent, which is the view bind needs; passing the parent still lets the inflater build
        // matching layout parameters.
        View root = layoutInflater.inflate(LayoutIds.layout_pan_view, viewGroup, false);
        if (attachToParent) {
            // A true attachToParent requires a non-null viewGroup, because the parent is
            // dereferenced here.
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
