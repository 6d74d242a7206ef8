/*
 * Binds the dialog_ppt_chapter_full layout, which has a ConstraintLayout root, to typed fields. It
 * uses the same cl_custom and cl_ppt_info nested bindings and the rv_chapter, tv_chapter,
 * tv_confirm and tv_custom views as DialogPptChapterBinding. It has no cl_indicator and instead
 * exposes iv_close, nsv_content, space and v_shadow. inflate creates the tree and hands the root
 * to bind, which checks ten children in order and throws for the first one that is absent.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

public final class DialogPptChapterFullBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ViewPptCustomChapterBinding clCustom;
    public final ViewPptInfoBinding clPptInfo;
    public final AppCompatImageView ivClose;
    /**
     * Bound from nsv_content, a different id from the nsv_container that DialogPptChapterBinding
     * looks up.
     */
    public final NestedScrollView nsvContent;
    public final RecyclerView rvChapter;
    public final Space space;
    public final AppCompatTextView tvChapter;
    public final AppCompatTextView tvConfirm;
    public final AppCompatTextView tvCustom;
    /**
     * Declared as plain View because bind stores the v_shadow lookup without a cast.
     */
    public final View vShadow;

    /**
     * Only bind calls this, once every argument has passed its null check.
     */
    private DialogPptChapterFullBinding(ConstraintLayout rootView, ViewPptCustomChapterBinding clCustom, ViewPptInfoBinding clPptInfo, AppCompatImageView ivClose, NestedScrollView nsvContent, RecyclerView rvChapter, Space space, AppCompatTextView tvChapter, AppCompatTextView tvConfirm, AppCompatTextView tvCustom, View vShadow) {
        this.rootView = rootView;
        this.clCustom = clCustom;
        this.clPptInfo = clPptInfo;
        this.ivClose = ivClose;
        this.nsvContent = nsvContent;
        this.rvChapter = rvChapter;
        this.space = space;
        this.tvChapter = tvChapter;
        this.tvConfirm = tvConfirm;
        this.tvCustom = tvCustom;
        this.vShadow = vShadow;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Passes a null parent, so the root is returned detached and its layout_ attributes are not
     * turned into LayoutParams.
     */
    public static DialogPptChapterFullBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static DialogPptChapterFullBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Attachment stays off here so the inflated root, not the parent, is returned; when
        // requested, the explicit addView below attaches it.
        View root = layoutInflater.inflate(LayoutIds.dialog_ppt_chapter_full, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public static DialogPptChapterFullBinding bind(View view) {
        // Setting id before each lookup makes the exception name the failed child. For example, if
        // everything up to tv_custom is found but v_shadow is not, the message names v_shadow.
        int id = ViewIds.cl_custom;
        View clCustomView = ViewBindings.findChildViewById(view, id);
        if (clCustomView != null) {
            // ViewPptCustomChapterBinding.bind runs immediately on the found view, before any
            // later lookup, so it still executes when a later required view is missing.
            ViewPptCustomChapterBinding clCustom = ViewPptCustomChapterBinding.bind(clCustomView);
            id = ViewIds.cl_ppt_info;
            View clPptInfoView = ViewBindings.findChildViewById(view, id);
            if (clPptInfoView != null) {
                ViewPptInfoBinding clPptInfo = ViewPptInfoBinding.bind(clPptInfoView);
                id = ViewIds.iv_close;
                // This cast, like those below, throws ClassCastException if the view found under
                // the id has another class.
                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                if (appCompatImageView != null) {
                    id = ViewIds.nsv_content;
                    NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(view, id);
                    if (nestedScrollView != null) {
                        id = ViewIds.rv_chapter;
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                        if (recyclerView != null) {
                            id = ViewIds.space;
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
                                            id = ViewIds.v_shadow;
                                            View vShadow = ViewBindings.findChildViewById(view, id);
                                            if (vShadow != null) {
                                                // The root is cast to ConstraintLayout at
                                                // construction, so a layout with another root class
                                                // fails only after all children were found.
                                                return new DialogPptChapterFullBinding((ConstraintLayout) view, clCustom, clPptInfo, appCompatImageView, nestedScrollView, recyclerView, space, tvChapter, tvConfirm, tvCustom, vShadow);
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
        // Any failed null check falls through to here with id still set to the lookup that
        // returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
