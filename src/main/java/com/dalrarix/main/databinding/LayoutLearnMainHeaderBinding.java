/*
 * Inflates the layout_learn_main_header layout and binds twelve of its child views, by ID, to
 * public final fields, keeping the ConstraintLayout root private behind getRoot. Both inflate
 * overloads create the view tree and pass it to bind. bind looks the children up in a fixed order
 * and either builds the binding in one constructor call or throws, naming the first ID it could
 * not find. Once built, the binding only holds references and never searches the view tree again,
 * so views replaced later are not reflected in its fields.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrarix.common.view.ShimmerLayout;
import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;
import com.dalrarix.view.PLEditText;

public final class LayoutLearnMainHeaderBinding implements ViewBinding {
    public final ConstraintLayout buttonsLayout;
    public final ConstraintLayout clEdit;
    public final LinearLayout clLearnMain;
    public final ConstraintLayout clSearch;
    public final PLEditText editText;
    public final GridLayout glQuickActions;
    public final AppCompatImageView ivLogo;
    public final AppCompatImageView ivSend;
    public final AppCompatImageView ivUpload;
    private final ConstraintLayout rootView;
    public final ShimmerLayout shimmerLayout;
    public final TextView tvTop1;
    public final TextView tvTop2;

    /**
     * Private, so instances come only from bind, which makes sure every argument is non-null. The
     * arguments are positional and several share a type, so a swapped pair would still compile and
     * wire a field to the wrong view.
     */
    private  LayoutLearnMainHeaderBinding(ConstraintLayout constraintLayout, ConstraintLayout buttonsLayout, ConstraintLayout clEdit, LinearLayout clLearnMain, ConstraintLayout clSearch, PLEditText editText, GridLayout glQuickActions, AppCompatImageView ivLogo, AppCompatImageView ivSend, AppCompatImageView ivUpload, ShimmerLayout shimmerLayout, TextView tvTop1, TextView tvTop2) {
        rootView = constraintLayout;
        this.buttonsLayout = buttonsLayout;
        this.clEdit = clEdit;
        this.clLearnMain = clLearnMain;
        this.clSearch = clSearch;
        this.editText = editText;
        this.glQuickActions = glQuickActions;
        this.ivLogo = ivLogo;
        this.ivSend = ivSend;
        this.ivUpload = ivUpload;
        this.shimmerLayout = shimmerLayout;
        this.tvTop1 = tvTop1;
        this.tvTop2 = tvTop2;
    }

    public static LayoutLearnMainHeaderBinding bind(View view) {
        // i always holds the ID of the lookup in progress, so the throw below can name that exact
        // ID. For example, if edit_text is absent, i equals ViewIds.edit_text when control falls
        // through to the throw.
        int i = ViewIds.buttons_layout;
        // findChildViewById searches below the given view, not the view itself. The cast throws
        // ClassCastException, rather than yielding null, if the view found has some other type.
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
        if (constraintLayout != null) {
            i = ViewIds.cl_edit;
            ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
            if (constraintLayout2 != null) {
                i = ViewIds.cl_learn_main;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                if (linearLayout != null) {
                    i = ViewIds.cl_search;
                    ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                    if (constraintLayout3 != null) {
                        i = ViewIds.edit_text;
                        PLEditText pLEditText = (PLEditText) ViewBindings.findChildViewById(view, i);
                        if (pLEditText != null) {
                            i = ViewIds.gl_quick_actions;
                            GridLayout gridLayout = (GridLayout) ViewBindings.findChildViewById(view, i);
                            if (gridLayout != null) {
                                i = ViewIds.iv_logo;
                                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                                if (appCompatImageView != null) {
                                    i = ViewIds.iv_send;
                                    AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                                    if (appCompatImageView2 != null) {
                                        i = ViewIds.iv_upload;
                                        AppCompatImageView appCompatImageView3 = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                                        if (appCompatImageView3 != null) {
                                            i = ViewIds.shimmer_layout;
                                            ShimmerLayout shimmerLayout = (ShimmerLayout) ViewBindings.findChildViewById(view, i);
                                            if (shimmerLayout != null) {
                                                i = ViewIds.tv_top1;
                                                TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                                                if (textView != null) {
                                                    i = ViewIds.tv_top2;
                                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                                                    if (textView2 != null) {
                                                        // The root is cast here, not looked up. A layout
                                                        // whose root is not a ConstraintLayout therefore
                                                        // fails with ClassCastException only after all
                                                        // twelve lookups have succeeded.
                                                        return new LayoutLearnMainHeaderBinding((ConstraintLayout) view, constraintLayout, constraintLayout2, linearLayout, constraintLayout3, pLEditText, gridLayout, appCompatImageView, appCompatImageView2, appCompatImageView3, shimmerLayout, textView, textView2);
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
        // Reached only when some lookup returned null. getResourceName turns the numeric ID back
        // into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static LayoutLearnMainHeaderBinding inflate(LayoutInflater layoutInflater) {
        // With a null parent the inflater builds no layout parameters for the root, so whatever
        // container later adds the view decides its parameters.
        return inflate(layoutInflater,  null,  false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static LayoutLearnMainHeaderBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing viewGroup with attach set to false lets the inflater build layout parameters
        // suited to that parent without adding the view. The attachToParent flag alone decides
        // whether addView runs.
        View inflate = layoutInflater.inflate(LayoutIds.layout_learn_main_header, viewGroup,  false);
        if (attachToParent) {
            // viewGroup must be non-null when attachToParent is true, or this call throws
            // NullPointerException. The view is added before bind runs, so if bind throws, the
            // view stays attached.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
