/*
 * Binds a scholar single-title layout rooted at a LinearLayout. It exposes an add-topic frame and
 * icon, close and play icons, a loading ProgressBar and a header text. The inflate overloads
 * inflate the layout without attaching it and pass it to bind. bind resolves six ids in order and
 * builds the instance only when all are present; the first missing id is reported by name in a
 * NullPointerException.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutScholarSingleTitleBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout flAddTopic;

    @NonNull
    public final AppCompatImageView ivAddTopic;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final AppCompatImageView ivPlay;

    @NonNull
    public final ProgressBar pbLoading;

    @NonNull
    public final AppCompatTextView tvHeader;

    /**
     * Private, so a partly filled binding cannot be built; bind is the only caller.
     */
    private LayoutScholarSingleTitleBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout flAddTopic, @NonNull AppCompatImageView ivAddTopic,
            @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivPlay,
            @NonNull ProgressBar pbLoading, @NonNull AppCompatTextView tvHeader) {
        this.rootView = rootView;
        this.flAddTopic = flAddTopic;
        this.ivAddTopic = ivAddTopic;
        this.ivClose = ivClose;
        this.ivPlay = ivPlay;
        this.pbLoading = pbLoading;
        this.tvHeader = tvHeader;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as calling the three-argument inflate with a null parent and false.
     */
    @NonNull
    public static LayoutScholarSingleTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutScholarSingleTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false means the returned view is this layout's root. With
        // true, the inflater would return parent instead, and bind would search the wrong view.
        View root = inflater.inflate(LayoutIds.layout_scholar_single_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutScholarSingleTitleBinding bind(@NonNull View rootView) {
        int id;
        // A break out of this block skips the constructor. For example, if pb_loading is missing,
        // four lookups succeed, id is left at pb_loading, and the message names it.
        missingId: {
            id = ViewIds.fl_add_topic;
            FrameLayout flAddTopic = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flAddTopic == null) {
                break missingId;
            }

            id = ViewIds.iv_add_topic;
            AppCompatImageView ivAddTopic = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivAddTopic == null) {
                break missingId;
            }

            id = ViewIds.iv_close;
            AppCompatImageView ivClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = ViewIds.iv_play;
            AppCompatImageView ivPlay = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivPlay == null) {
                break missingId;
            }

            id = ViewIds.pb_loading;
            ProgressBar pbLoading = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (pbLoading == null) {
                break missingId;
            }

            id = ViewIds.tv_header;
            AppCompatTextView tvHeader = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvHeader == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout.
            return new LayoutScholarSingleTitleBinding((LinearLayout) rootView, flAddTopic,
                    ivAddTopic, ivClose, ivPlay, pbLoading, tvHeader);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
