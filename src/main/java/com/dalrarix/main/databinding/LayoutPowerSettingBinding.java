/*
 * Binds the power-setting layout to typed fields: a ConstraintLayout root, five ConstraintLayout
 * containers, five TextViews, five ImageViews and a back image. inflate passes the inflated root
 * to bind. bind looks up the sixteen child IDs in a fixed order and builds the binding only when
 * all of them exist, throwing with the first missing ID otherwise. The root is stored both as the
 * private rootView behind getRoot and as the public contentView.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

public final class LayoutPowerSettingBinding implements ViewBinding {
    public final ConstraintLayout clConcise;
    public final ConstraintLayout clDetail;
    public final ConstraintLayout clResearch;
    public final ConstraintLayout clResearchDeep;
    public final ConstraintLayout clResearchStrong;
    /**
     * Same object as rootView; bind obtains it by casting the root, not by an ID lookup.
     */
    public final ConstraintLayout contentView;
    /**
     * bind casts to AppCompatImageView, so the view at iv_back must be that class or a subclass; a
     * plain ImageView would fail the cast.
     */
    public final AppCompatImageView ivBack;
    private final ConstraintLayout rootView;
    public final TextView tvConcise;
    /**
     * Typed ImageView, as are the other four fields ending in Check. Because the cast is only to
     * ImageView, an AppCompatImageView in the layout also fits, being a subclass.
     */
    public final ImageView tvConciseCheck;
    public final TextView tvDetail;
    public final ImageView tvDetailCheck;
    public final TextView tvResearch;
    public final ImageView tvResearchCheck;
    public final ImageView tvResearchCheckDeep;
    public final ImageView tvResearchCheckStrong;
    public final TextView tvResearchDeep;
    public final TextView tvResearchStrong;

    /**
     * Called only from bind with non-null arguments. The root and contentView arrive as the same
     * object, in the first and seventh positions.
     */
    private LayoutPowerSettingBinding(ConstraintLayout rootView, ConstraintLayout clConcise, ConstraintLayout clDetail, ConstraintLayout clResearch, ConstraintLayout clResearchDeep, ConstraintLayout clResearchStrong, ConstraintLayout contentView, AppCompatImageView ivBack, TextView tvConcise, ImageView tvConciseCheck, TextView tvDetail, ImageView tvDetailCheck, TextView tvResearch, ImageView tvResearchCheck, ImageView tvResearchCheckDeep, ImageView tvResearchCheckStrong, TextView tvResearchDeep, TextView tvResearchStrong) {
        this.rootView = rootView;
        this.clConcise = clConcise;
        this.clDetail = clDetail;
        this.clResearch = clResearch;
        this.clResearchDeep = clResearchDeep;
        this.clResearchStrong = clResearchStrong;
        this.contentView = contentView;
        this.ivBack = ivBack;
        this.tvConcise = tvConcise;
        this.tvConciseCheck = tvConciseCheck;
        this.tvDetail = tvDetail;
        this.tvDetailCheck = tvDetailCheck;
        this.tvResearch = tvResearch;
        this.tvResearchCheck = tvResearchCheck;
        this.tvResearchCheckDeep = tvResearchCheckDeep;
        this.tvResearchCheckStrong = tvResearchCheckStrong;
        this.tvResearchDeep = tvResearchDeep;
        this.tvResearchStrong = tvResearchStrong;
    }

    /**
     * Returns the ConstraintLayout root so callers need no cast for layout-specific calls.
     */
    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent: the root is not attached, and its layout_ attributes are not
     * matched to any parent.
     */
    public static LayoutPowerSettingBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * If attachToParent is true, viewGroup must be non-null, because addView is called on it.
     */
    public static LayoutPowerSettingBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The inflater is told not to attach, so it returns the layout root itself rather than
        // viewGroup. Passing viewGroup still lets it build the right layout params from the root's
        // layout_ attributes.
        View inflate = layoutInflater.inflate(LayoutIds.layout_power_setting, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // The inflated root goes to bind whether or not it was attached.
        return bind(inflate);
    }

    /**
     * view must be the root of this layout. findChildViewById searches only beneath it, and id
     * always names the lookup in progress, for the error message.
     */
    public static LayoutPowerSettingBinding bind(View view) {
        int id = ViewIds.cl_concise;
        ConstraintLayout clConcise = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
        if (clConcise != null) {
            id = ViewIds.cl_detail;
            ConstraintLayout clDetail = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (clDetail != null) {
                id = ViewIds.cl_research;
                ConstraintLayout clResearch = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                if (clResearch != null) {
                    id = ViewIds.cl_research_deep;
                    ConstraintLayout clResearchDeep = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                    if (clResearchDeep != null) {
                        id = ViewIds.cl_research_strong;
                        ConstraintLayout clResearchStrong = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                        if (clResearchStrong != null) {
                            // The root cast comes after the five container lookups. If one of
                            // those containers is missing, the NullPointerException wins even when
                            // the root is the wrong type; past this point, a non-ConstraintLayout
                            // root throws ClassCastException before iv_back is checked.
                            ConstraintLayout contentView = (ConstraintLayout) view;
                            id = ViewIds.iv_back;
                            AppCompatImageView ivBack = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                            if (ivBack != null) {
                                id = ViewIds.tv_concise;
                                TextView tvConcise = (TextView) ViewBindings.findChildViewById(view, id);
                                if (tvConcise != null) {
                                    id = ViewIds.tv_concise_check;
                                    ImageView tvConciseCheck = (ImageView) ViewBindings.findChildViewById(view, id);
                                    if (tvConciseCheck != null) {
                                        id = ViewIds.tv_detail;
                                        TextView tvDetail = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (tvDetail != null) {
                                            id = ViewIds.tv_detail_check;
                                            ImageView tvDetailCheck = (ImageView) ViewBindings.findChildViewById(view, id);
                                            if (tvDetailCheck != null) {
                                                id = ViewIds.tv_research;
                                                TextView tvResearch = (TextView) ViewBindings.findChildViewById(view, id);
                                                if (tvResearch != null) {
                                                    id = ViewIds.tv_research_check;
                                                    ImageView tvResearchCheck = (ImageView) ViewBindings.findChildViewById(view, id);
                                                    // The three research check images are separate
                                                    // required children; each one must exist for bind to
                                                    // succeed.
                                                    if (tvResearchCheck != null) {
                                                        id = ViewIds.tv_research_check_deep;
                                                        ImageView tvResearchCheckDeep = (ImageView) ViewBindings.findChildViewById(view, id);
                                                        if (tvResearchCheckDeep != null) {
                                                            id = ViewIds.tv_research_check_strong;
                                                            ImageView tvResearchCheckStrong = (ImageView) ViewBindings.findChildViewById(view, id);
                                                            if (tvResearchCheckStrong != null) {
                                                                id = ViewIds.tv_research_deep;
                                                                TextView tvResearchDeep = (TextView) ViewBindings.findChildViewById(view, id);
                                                                if (tvResearchDeep != null) {
                                                                    id = ViewIds.tv_research_strong;
                                                                    TextView tvResearchStrong = (TextView) ViewBindings.findChildViewById(view, id);
                                                                    if (tvResearchStrong != null) {
                                                                        // Reached only when all sixteen lookups succeed.
                                                                        // contentView is passed twice because it fills both
                                                                        // the rootView and the contentView parameters.
                                                                        return new LayoutPowerSettingBinding(contentView, clConcise, clDetail, clResearch, clResearchDeep, clResearchStrong, contentView, ivBack, tvConcise, tvConciseCheck, tvDetail, tvDetailCheck, tvResearch, tvResearchCheck, tvResearchCheckDeep, tvResearchCheckStrong, tvResearchDeep, tvResearchStrong);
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
        }
        // For example, if only tv_research_check_deep is absent, the first thirteen lookups pass,
        // id holds ViewIds.tv_research_check_deep, and the message names that resource. Later IDs
        // are not checked.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
