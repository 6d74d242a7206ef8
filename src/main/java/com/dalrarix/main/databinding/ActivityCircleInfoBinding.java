/*
 * Binds the circle info screen layout, rooted at a ConstraintLayout, to eight child views: title
 * bar controls with image and text views, and a BaseWebView. inflate creates the tree and calls
 * bind, which looks up each id in order and returns the binding only when all eight are present.
 * Otherwise the name of the first missing id goes into a NullPointerException.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrarix.framework.base.BaseWebView;
import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

public final class ActivityCircleInfoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivMore;

    /**
     * Typed as AppCompatTextView, like ivWatchPpt, while ivBack, ivMore and ivShare are plain
     * ImageView.
     */
    @NonNull
    public final AppCompatTextView ivPublish;

    @NonNull
    public final ImageView ivShare;

    @NonNull
    public final AppCompatTextView ivWatchPpt;

    @NonNull
    public final ConstraintLayout titleBar;

    @NonNull
    public final TextView tvTitle;

    /**
     * BaseWebView comes from the com.dalrarix.framework.base package; the binding only stores the
     * reference.
     */
    @NonNull
    public final BaseWebView webView;

    /**
     * Reached only from bind, so every argument has already been checked for null.
     */
    private ActivityCircleInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
                                      @NonNull ImageView ivMore, @NonNull AppCompatTextView ivPublish,
                                      @NonNull ImageView ivShare, @NonNull AppCompatTextView ivWatchPpt,
                                      @NonNull ConstraintLayout titleBar, @NonNull TextView tvTitle,
                                      @NonNull BaseWebView webView) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivMore = ivMore;
        this.ivPublish = ivPublish;
        this.ivShare = ivShare;
        this.ivWatchPpt = ivWatchPpt;
        this.titleBar = titleBar;
        this.tvTitle = tvTitle;
        this.webView = webView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCircleInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, returning a detached root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCircleInfoBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false for attachToRoot keeps the returned view as this layout's root; attaching,
        // if asked for, is done by addView below.
        View root = inflater.inflate(LayoutIds.activityCircleInfo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCircleInfoBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id still in "id".
        int id;
        missingId: {
            // Lookups follow field order, so if ivBack and webView are both missing, only the id
            // of ivBack is reported.
            id = ViewIds.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = ViewIds.ivMore;
            ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
            if (ivMore == null) {
                break missingId;
            }

            id = ViewIds.ivPublish;
            AppCompatTextView ivPublish = ViewBindings.findChildViewById(rootView, id);
            if (ivPublish == null) {
                break missingId;
            }

            id = ViewIds.ivShare;
            ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
            if (ivShare == null) {
                break missingId;
            }

            id = ViewIds.ivWatchPpt;
            AppCompatTextView ivWatchPpt = ViewBindings.findChildViewById(rootView, id);
            if (ivWatchPpt == null) {
                break missingId;
            }

            id = ViewIds.titleBar;
            ConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = ViewIds.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = ViewIds.webView;
            // The web view is required too. The cast to BaseWebView on assignment throws
            // ClassCastException if a view of another class holds this id.
            BaseWebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // The root cast to ConstraintLayout happens only after all eight children are found.
            return new ActivityCircleInfoBinding((ConstraintLayout) rootView, ivBack, ivMore, ivPublish,
                    ivShare, ivWatchPpt, titleBar, tvTitle, webView);
        }
        // The resource name lookup turns the int into a readable name. It throws
        // Resources.NotFoundException if the id has no entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
