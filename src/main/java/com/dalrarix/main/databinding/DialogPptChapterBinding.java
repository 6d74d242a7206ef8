/*
 * Binds the dialog_ppt_chapter layout, whose root is a LinearLayout, to typed fields, including
 * three nested bindings for sub-layouts. inflate builds the view tree and passes the root to bind.
 * bind finds each child by id, wraps the cl_custom, cl_indicator and cl_ppt_info views with their
 * own binding classes, and checks the rest for presence. The object is built only when all ten
 * children are found; otherwise bind throws with the resource name of the missing one.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrarix.common.databinding.LayoutBottomSheetDialogIndicatorBinding;
import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

public final class DialogPptChapterBinding implements ViewBinding {
    private final LinearLayout rootView;
    /**
     * A nested binding, not a view: it is built by passing the view found under cl_custom to
     * ViewPptCustomChapterBinding.bind.
     */
    public final ViewPptCustomChapterBinding clCustom;
    /**
     * Bound with a class from the common module's databinding package instead of this module's.
     */
    public final LayoutBottomSheetDialogIndicatorBinding clIndicator;
    public final ViewPptInfoBinding clPptInfo;
    public final FrameLayout flCustom;
    public final NestedScrollView nsvContainer;
    public final RecyclerView rvChapter;
    public final Space sBaseline;
    public final AppCompatTextView tvChapter;
    public final AppCompatTextView tvConfirm;
    public final AppCompatTextView tvCustom;

    /**
     * Only bind calls this, after every argument has passed its null check.
     */
    private DialogPptChapterBinding(LinearLayout rootView, ViewPptCustomChapterBinding clCustom, LayoutBottomSheetDialogIndicatorBinding clIndicator, ViewPptInfoBinding clPptInfo, FrameLayout flCustom, NestedScrollView nsvContainer, RecyclerView rvChapter, Space sBaseline, AppCompatTextView tvChapter, AppCompatTextView tvConfirm, AppCompatTextView tvCustom) {
        this.rootView = rootView;
        this.clCustom = clCustom;
        this.clIndicator = clIndicator;
        this.clPptInfo = clPptInfo;
        this.flCustom = flCustom;
        this.nsvContainer = nsvContainer;
        this.rvChapter = rvChapter;
        this.sBaseline = sBaseline;
        this.tvChapter = tvChapter;
        this.tvConfirm = tvConfirm;
        this.tvCustom = tvCustom;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Passes a null parent, so the root's layout_ attributes get no LayoutParams and the root is
     * returned detached.
     */
    public static DialogPptChapterBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static DialogPptChapterBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Attachment is always off during inflation so the call returns the inflated root; when
        // attachToParent is true, the add happens explicitly on the next lines.
        View root = layoutInflater.inflate(LayoutIds.dialog_ppt_chapter, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public static DialogPptChapterBinding bind(View view) {
        // id always holds the id of the latest lookup, so the final exception names the missing
        // child. For example, it names tv_confirm when every lookup before it succeeded.
        int id = ViewIds.cl_custom;
        View clCustomView = ViewBindings.findChildViewById(view, id);
        if (clCustomView != null) {
            // The nested bind runs as soon as cl_custom is found and before the later lookups, so
            // it still executes when a later required view is missing and this call then throws.
            ViewPptCustomChapterBinding clCustom = ViewPptCustomChapterBinding.bind(clCustomView);
            id = ViewIds.cl_indicator;
            View clIndicatorView = ViewBindings.findChildViewById(view, id);
            if (clIndicatorView != null) {
                // The indicator follows the same pattern: a found view is wrapped at once, and a
                // missing one leaves id at cl_indicator for the error message.
                LayoutBottomSheetDialogIndicatorBinding clIndicator = LayoutBottomSheetDialogIndicatorBinding.bind(clIndicatorView);
                id = ViewIds.cl_ppt_info;
                View clPptInfoView = ViewBindings.findChildViewById(view, id);
                if (clPptInfoView != null) {
                    ViewPptInfoBinding clPptInfo = ViewPptInfoBinding.bind(clPptInfoView);
                    id = ViewIds.fl_custom;
                    // Each cast here throws ClassCastException if the view under that id has
                    // another class; the null checks catch only absence.
                    FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
                    if (frameLayout != null) {
                        id = ViewIds.nsv_container;
                        NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(view, id);
                        if (nestedScrollView != null) {
                            id = ViewIds.rv_chapter;
                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                            if (recyclerView != null) {
                                id = ViewIds.s_baseline;
                                Space space = (Space) ViewBindings.findChildViewById(view, id);
                                if (space != null) {
                                    id = ViewIds.tv_chapter;
                                    AppCompatTextView tvChapter = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                    if (tvChapter != null) {
                                        id = ViewIds.tv_confirm;
                                        AppCompatTextView tvConfirm = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                        if (tvConfirm != null) {
                                            id = ViewIds.tv_custom;
                                            AppCompatTextView tvCustom = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                            if (tvCustom != null) {
                                                // The root view is cast to LinearLayout, so a layout
                                                // whose root is another class fails here even after
                                                // all children were found.
                                                return new DialogPptChapterBinding((LinearLayout) view, clCustom, clIndicator, clPptInfo, frameLayout, nestedScrollView, recyclerView, space, tvChapter, tvConfirm, tvCustom);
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
        // Reached when any nested null check fails, with id still holding that lookup's id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
