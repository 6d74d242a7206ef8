/*
 * Binds the views of the activity_image_options_v2 layout to typed public fields, so callers can
 * reach each widget without doing their own id lookups. Both inflate overloads build the view tree
 * and hand it to bind. bind finds fifteen required children by id, casts each one, and passes them
 * with the root to the private constructor. The banner child is wrapped in its own nested binding.
 * A missing child makes bind throw rather than return a partial binding, so every field of a built
 * instance is non-null.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityImageOptionsV2Binding implements ViewBinding {
    /**
     * A nested binding over the banner view, so the banner's own children are reached through this
     * field rather than through a plain view.
     */
    public final LayoutLoginGuideBinding clBannerLogin;
    public final ConstraintLayout clMicInput;
    public final ConstraintLayout clTextInput;
    public final ConstraintLayout clTitleBar;
    public final AppCompatEditText etInput;
    public final FrameLayout flBottom;
    public final AppCompatImageView ivBack;
    public final AppCompatImageView ivClose;
    public final AppCompatImageView ivCut;
    public final AppCompatImageView ivKeyboard;
    public final AppCompatImageView ivMic;
    public final AppCompatImageView ivSend;
    public final RecyclerView rvOptions;
    /**
     * Private, and reached through getRoot, which returns it already typed as ConstraintLayout.
     */
    private final ConstraintLayout rootView;
    public final AppCompatTextView tvPage;
    public final ViewPager2 vpContent;

    /**
     * Only bind calls this, after checking every argument for null, so the fields need no null
     * checks of their own.
     */
    private ActivityImageOptionsV2Binding(ConstraintLayout rootView, LayoutLoginGuideBinding clBannerLogin, ConstraintLayout clMicInput, ConstraintLayout clTextInput, ConstraintLayout clTitleBar, AppCompatEditText etInput, FrameLayout flBottom, AppCompatImageView ivBack, AppCompatImageView ivClose, AppCompatImageView ivCut, AppCompatImageView ivKeyboard, AppCompatImageView ivMic, AppCompatImageView ivSend, RecyclerView rvOptions, AppCompatTextView tvPage, ViewPager2 vpContent) {
        this.rootView = rootView;
        this.clBannerLogin = clBannerLogin;
        this.clMicInput = clMicInput;
        this.clTextInput = clTextInput;
        this.clTitleBar = clTitleBar;
        this.etInput = etInput;
        this.flBottom = flBottom;
        this.ivBack = ivBack;
        this.ivClose = ivClose;
        this.ivCut = ivCut;
        this.ivKeyboard = ivKeyboard;
        this.ivMic = ivMic;
        this.ivSend = ivSend;
        this.rvOptions = rvOptions;
        this.tvPage = tvPage;
        this.vpContent = vpContent;
    }

    /**
     * Returns the layout root given to bind; this is the view a caller places on screen.
     */
    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * The view is always inflated with attachToRoot false, and a given parent then only supplies
     * layout params for the root. Attaching happens separately through addView, and only when
     * attachToParent is true. That step calls viewGroup directly, so it needs a non-null parent.
     */
    public static ActivityImageOptionsV2Binding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(LayoutIds.activity_image_options_v2, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        // bind runs whether or not the view was attached, so both paths return the same kind of
        // binding.
        return bind(view);
    }

    /**
     * Passes a null parent and false, so the root gets no parent-derived layout params and is not
     * added anywhere; the caller attaches it.
     */
    public static ActivityImageOptionsV2Binding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Looks up each required child under view in a fixed order, with one nested null check per
     * child. findChildViewById searches the descendants of view. Each hit is cast to its field
     * type, so a child with the right id but another class raises ClassCastException instead of
     * the error below.
     */
    public static ActivityImageOptionsV2Binding bind(View view) {
        // i is reassigned before each lookup, so when a check fails it still holds the id of that
        // first missing child for the message.
        int i = ViewIds.clBannerLogin;
        View clBannerLoginView = ViewBindings.findChildViewById(view, i);
        if (clBannerLoginView != null) {
            // The nested binding is created as soon as the banner view is found, before the other
            // checks; if a later child is missing, it is dropped with the throw.
            LayoutLoginGuideBinding clBannerLogin = LayoutLoginGuideBinding.bind(clBannerLoginView);
            i = ViewIds.clMicInput;
            ConstraintLayout clMicInput = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
            if (clMicInput != null) {
                i = ViewIds.clTextInput;
                ConstraintLayout clTextInput = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                if (clTextInput != null) {
                    i = ViewIds.clTitleBar;
                    ConstraintLayout clTitleBar = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                    if (clTitleBar != null) {
                        i = ViewIds.etInput;
                        AppCompatEditText etInput = (AppCompatEditText) ViewBindings.findChildViewById(view, i);
                        if (etInput != null) {
                            i = ViewIds.flBottom;
                            FrameLayout flBottom = (FrameLayout) ViewBindings.findChildViewById(view, i);
                            if (flBottom != null) {
                                i = ViewIds.ivBack;
                                AppCompatImageView ivBack = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                                if (ivBack != null) {
                                    i = ViewIds.ivClose;
                                    AppCompatImageView ivClose = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                                    if (ivClose != null) {
                                        i = ViewIds.ivCut;
                                        AppCompatImageView ivCut = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                                        if (ivCut != null) {
                                            i = ViewIds.ivKeyboard;
                                            AppCompatImageView ivKeyboard = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                                            if (ivKeyboard != null) {
                                                i = ViewIds.ivMic;
                                                AppCompatImageView ivMic = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                                                if (ivMic != null) {
                                                    i = ViewIds.ivSend;
                                                    AppCompatImageView ivSend = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                                                    if (ivSend != null) {
                                                        i = ViewIds.rvOptions;
                                                        RecyclerView rvOptions = (RecyclerView) ViewBindings.findChildViewById(view, i);
                                                        if (rvOptions != null) {
                                                            i = ViewIds.tvPage;
                                                            AppCompatTextView tvPage = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                            if (tvPage != null) {
                                                                i = ViewIds.vpContent;
                                                                ViewPager2 vpContent = (ViewPager2) ViewBindings.findChildViewById(view, i);
                                                                if (vpContent != null) {
                                                                    // Reached only when all fifteen lookups succeeded.
                                                                    // The root itself is cast to ConstraintLayout, so a
                                                                    // layout whose top element is another class fails
                                                                    // here.
                                                                    return new ActivityImageOptionsV2Binding((ConstraintLayout) view, clBannerLogin, clMicInput, clTextInput, clTitleBar, etInput, flBottom, ivBack, ivClose, ivCut, ivKeyboard, ivMic, ivSend, rvOptions, tvPage, vpContent);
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
        // Example: if ivCut is absent, i was last set to ViewIds.ivCut. getResourceName then gives
        // that id's package:type/entry name, so the message names ivCut and not another child.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
