/*
 * Wraps a ConstraintLayout-rooted answer window and exposes its nine child views, plus the root,
 * as public final fields so callers can reach them without repeated lookups. inflate builds the
 * view from LayoutIds.layout_simple_answer_window, optionally adds it to a parent, and passes it
 * to bind. bind looks up each child by id and either returns a fully populated instance or throws.
 * Every field is set once in the private constructor, so an instance exists only when all children
 * were found.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

public final class LayoutSimpleAnswerWindowBinding implements ViewBinding {
    public final ConstraintLayout clAnswer;
    public final ConstraintLayout clOptions;
    public final AppCompatImageView ivAlpha;
    public final AppCompatImageView ivOptions;
    public final LinearLayout llAlpha;
    public final LinearLayout llCollapse;
    public final LinearLayout llUnfold;
    /**
     * Holds the same object as the public rootView field, because bind passes the cast root view
     * into both parameters. getRoot returns this one.
     */
    private final ConstraintLayout rootView_;
    public final ConstraintLayout rootView;
    public final AppCompatTextView tvAlpha;
    public final AppCompatTextView tvAnswer;

    private LayoutSimpleAnswerWindowBinding(ConstraintLayout rootView_, ConstraintLayout clAnswer, ConstraintLayout clOptions, AppCompatImageView ivAlpha, AppCompatImageView ivOptions, LinearLayout llAlpha, LinearLayout llCollapse, LinearLayout llUnfold, ConstraintLayout rootView, AppCompatTextView tvAlpha, AppCompatTextView tvAnswer) {
        this.rootView_ = rootView_;
        this.clAnswer = clAnswer;
        this.clOptions = clOptions;
        this.ivAlpha = ivAlpha;
        this.ivOptions = ivOptions;
        this.llAlpha = llAlpha;
        this.llCollapse = llCollapse;
        this.llUnfold = llUnfold;
        this.rootView = rootView;
        this.tvAlpha = tvAlpha;
        this.tvAnswer = tvAnswer;
    }

    /**
     * Looks up each child in a fixed order and stops at the first missing one. id is reassigned
     * before every lookup, so when the chain falls through it still holds the id that failed, and
     * the exception names that view. For example, a layout lacking ll_collapse reports ll_collapse
     * even though cl_answer through ll_alpha were found.
     */
    public static LayoutSimpleAnswerWindowBinding bind(View view) {
        int id = ViewIds.cl_answer;
        // findChildViewById returns null rather than throwing when no matching view exists, which
        // is what drives the nested null checks. A view of a different class at this id would
        // instead throw ClassCastException at the cast.
        ConstraintLayout clAnswer = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
        if (clAnswer != null) {
            id = ViewIds.cl_options;
            ConstraintLayout clOptions = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (clOptions != null) {
                id = ViewIds.iv_alpha;
                AppCompatImageView ivAlpha = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                if (ivAlpha != null) {
                    id = ViewIds.iv_options;
                    AppCompatImageView ivOptions = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                    if (ivOptions != null) {
                        id = ViewIds.ll_alpha;
                        LinearLayout llAlpha = (LinearLayout) ViewBindings.findChildViewById(view, id);
                        if (llAlpha != null) {
                            id = ViewIds.ll_collapse;
                            LinearLayout llCollapse = (LinearLayout) ViewBindings.findChildViewById(view, id);
                            if (llCollapse != null) {
                                id = ViewIds.ll_unfold;
                                LinearLayout llUnfold = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                if (llUnfold != null) {
                                    // The root is cast here rather than looked up. If it is not a
                                    // ConstraintLayout, ClassCastException is thrown before
                                    // tv_alpha and tv_answer are checked.
                                    ConstraintLayout rootView = (ConstraintLayout) view;
                                    id = ViewIds.tv_alpha;
                                    AppCompatTextView tvAlpha = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                    if (tvAlpha != null) {
                                        id = ViewIds.tv_answer;
                                        AppCompatTextView tvAnswer = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                        if (tvAnswer != null) {
                                            return new LayoutSimpleAnswerWindowBinding(rootView, clAnswer, clOptions, ivAlpha, ivOptions, llAlpha, llCollapse, llUnfold, rootView, tvAlpha, tvAnswer);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The NullPointerException carries the resource
        // name of the last id tried.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflates with no parent, so layout parameters declared on the root in XML are not resolved
     * against any container until the caller attaches the view.
     */
    public static LayoutSimpleAnswerWindowBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView_;
    }

    public static LayoutSimpleAnswerWindowBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Always inflates unattached. The parent is passed only so the inflater can create
        // matching layout parameters, and attachment is done separately below.
        View inflate = layoutInflater.inflate(LayoutIds.layout_simple_answer_window, viewGroup, false);
        // When attachToParent is true, viewGroup must be non-null or addView throws. The view is
        // added before bind runs, so a binding failure still leaves it in the parent.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
