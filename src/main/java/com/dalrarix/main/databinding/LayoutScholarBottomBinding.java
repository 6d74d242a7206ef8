/*
 * Holds typed references to the quote and reference rows of a scholar bottom layout: two
 * ConstraintLayout containers with their icons, labels and dividers, plus a view-PDF text. Inflate
 * calls go through bind, which checks nine child ids in declaration order and builds the instance
 * only when every one is found. The first missing id stops the checks and is named in the thrown
 * NullPointerException. LayoutScholarCardBinding also calls this bind on an already inflated
 * subtree, so bind does not depend on how the view was created.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutScholarBottomBinding implements ViewBinding {

    /**
     * This is the view passed to bind, which casts it to ConstraintLayout without checking, so a
     * different root type throws ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clQuote;

    @NonNull
    public final ConstraintLayout clReference;

    @NonNull
    public final AppCompatImageView ivQuote;

    @NonNull
    public final AppCompatImageView ivReference;

    @NonNull
    public final AppCompatTextView tvQuote;

    @NonNull
    public final AppCompatTextView tvReference;

    @NonNull
    public final AppCompatTextView tvViewPdf;

    @NonNull
    public final View vQuoteDivider;

    @NonNull
    public final View vReferenceDivider;

    /**
     * Private; bind is the only caller and passes only views it has found.
     */
    private LayoutScholarBottomBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clQuote, @NonNull ConstraintLayout clReference,
            @NonNull AppCompatImageView ivQuote, @NonNull AppCompatImageView ivReference,
            @NonNull AppCompatTextView tvQuote, @NonNull AppCompatTextView tvReference,
            @NonNull AppCompatTextView tvViewPdf, @NonNull View vQuoteDivider,
            @NonNull View vReferenceDivider) {
        this.rootView = rootView;
        this.clQuote = clQuote;
        this.clReference = clReference;
        this.ivQuote = ivQuote;
        this.ivReference = ivReference;
        this.tvQuote = tvQuote;
        this.tvReference = tvReference;
        this.tvViewPdf = tvViewPdf;
        this.vQuoteDivider = vQuoteDivider;
        this.vReferenceDivider = vReferenceDivider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the returned root has no parent-derived layout params and stays
     * detached.
     */
    @NonNull
    public static LayoutScholarBottomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutScholarBottomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. Attaching is done by the addView call below, so bind
        // always receives the layout's own root; with true, the inflater would return the parent
        // instead.
        View root = inflater.inflate(LayoutIds.layout_scholar_bottom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutScholarBottomBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching, so after a break id holds exactly the id
        // that was not found. For instance, with iv_reference missing, cl_quote, cl_reference and
        // iv_quote resolve, and the message names iv_reference.
        missingId: {
            id = ViewIds.cl_quote;
            ConstraintLayout clQuote = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clQuote == null) {
                break missingId;
            }

            id = ViewIds.cl_reference;
            ConstraintLayout clReference = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clReference == null) {
                break missingId;
            }

            id = ViewIds.iv_quote;
            AppCompatImageView ivQuote = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivQuote == null) {
                break missingId;
            }

            id = ViewIds.iv_reference;
            AppCompatImageView ivReference = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivReference == null) {
                break missingId;
            }

            id = ViewIds.tv_quote;
            AppCompatTextView tvQuote = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvQuote == null) {
                break missingId;
            }

            id = ViewIds.tv_reference;
            AppCompatTextView tvReference = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvReference == null) {
                break missingId;
            }

            id = ViewIds.tv_view_pdf;
            AppCompatTextView tvViewPdf = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvViewPdf == null) {
                break missingId;
            }

            id = ViewIds.v_quote_divider;
            // Dividers are typed as plain View, so no cast is applied and a view of any type with
            // this id is accepted.
            View vQuoteDivider = ViewBindings.findChildViewById(rootView, id);
            if (vQuoteDivider == null) {
                break missingId;
            }

            id = ViewIds.v_reference_divider;
            View vReferenceDivider = ViewBindings.findChildViewById(rootView, id);
            if (vReferenceDivider == null) {
                break missingId;
            }

            return new LayoutScholarBottomBinding((ConstraintLayout) rootView, clQuote, clReference,
                    ivQuote, ivReference, tvQuote, tvReference, tvViewPdf, vQuoteDivider,
                    vReferenceDivider);
        }
        // getResourceName turns the int id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
