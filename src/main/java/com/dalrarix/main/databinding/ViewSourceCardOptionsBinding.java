/*
 * Binds the views of a card-options layout to typed fields. inflate loads the layout without
 * attaching it, adds it to the parent only when asked, and hands the root to bind. bind looks up
 * eight child views by ID and keeps them, with the root ConstraintLayout, in final fields. Callers
 * reach the root through getRoot and the children through the public fields. If any child is
 * absent, bind throws a NullPointerException that names the first missing ID.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewSourceCardOptionsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivTopic;

    @NonNull
    public final LinearLayout llTopic;

    @NonNull
    public final LinearLayout llViewPpt;

    @NonNull
    public final ProgressBar pbLoading;

    @NonNull
    public final AppCompatTextView tvTopic;

    @NonNull
    public final AppCompatTextView tvViewPdf;

    @NonNull
    public final View vDivider1;

    @NonNull
    public final View vDivider2;

    private ViewSourceCardOptionsBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivTopic,
            @NonNull LinearLayout llTopic,
            @NonNull LinearLayout llViewPpt,
            @NonNull ProgressBar pbLoading,
            @NonNull AppCompatTextView tvTopic,
            @NonNull AppCompatTextView tvViewPdf,
            @NonNull View vDivider1,
            @NonNull View vDivider2) {
        this.rootView = rootView;
        this.ivTopic = ivTopic;
        this.llTopic = llTopic;
        this.llViewPpt = llViewPpt;
        this.pbLoading = pbLoading;
        this.tvTopic = tvTopic;
        this.tvViewPdf = tvViewPdf;
        this.vDivider1 = vDivider1;
        this.vDivider2 = vDivider2;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSourceCardOptionsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attaching, the root's layout params are not taken from a parent
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSourceCardOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
        // The inflater is always told not to attach, so it returns the layout's own root rather
        // than the parent. Attaching is done by hand below, so bind always receives the layout
        // root.
        View root = inflater.inflate(LayoutIds.view_source_card_options, parent, false);
        // When attachToRoot is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSourceCardOptionsBinding bind(@NonNull View rootView) {
        // id always holds the ID of the latest lookup, so after a failed lookup it names the
        // missing view for the error message.
        int id;
        id = ViewIds.iv_topic;
        AppCompatImageView ivTopic = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivTopic != null) {
            id = ViewIds.ll_topic;
            LinearLayout llTopic = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llTopic != null) {
                id = ViewIds.ll_view_ppt;
                LinearLayout llViewPpt = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (llViewPpt != null) {
                    id = ViewIds.pb_loading;
                    ProgressBar pbLoading = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
                    if (pbLoading != null) {
                        id = ViewIds.tv_topic;
                        AppCompatTextView tvTopic = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                        if (tvTopic != null) {
                            id = ViewIds.tv_view_pdf;
                            AppCompatTextView tvViewPdf = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                            if (tvViewPdf != null) {
                                id = ViewIds.v_divider1;
                                View vDivider1 = ViewBindings.findChildViewById(rootView, id);
                                if (vDivider1 != null) {
                                    id = ViewIds.v_divider2;
                                    View vDivider2 = ViewBindings.findChildViewById(rootView, id);
                                    if (vDivider2 != null) {
                                        // The root is cast to ConstraintLayout, so a layout whose
                                        // root is another type fails here with a
                                        // ClassCastException.
                                        return new ViewSourceCardOptionsBinding((ConstraintLayout) rootView, ivTopic, llTopic, llViewPpt,
                                                pbLoading, tvTopic, tvViewPdf, vDivider1, vDivider2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its resource name, so the exception text is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
