/*
 * Binds the dialog_ppt_export_choose layout, with a LinearLayout root, to typed fields. These are
 * a nested indicator binding, several text views, a ConstraintLayout, a LinearLayout and a plain
 * View divider. inflate builds the tree and hands the root to bind. bind checks ten children in a
 * fixed order, constructs the object only if all are present, and otherwise throws with the
 * missing id's resource name.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrarix.common.databinding.LayoutBottomSheetDialogIndicatorBinding;
import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

public final class DialogPptExportChooseBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LayoutBottomSheetDialogIndicatorBinding clIndicator;
    public final AppCompatTextView tvCancel;
    public final TextView tvCredit;
    /**
     * Looked up under its own id, tv_credit1. Both credit views are required, so removing either
     * from the layout makes bind throw.
     */
    public final TextView tvCredit1;
    /**
     * bind casts the tv_ppt view to ConstraintLayout, so declaring any other class under that id
     * throws ClassCastException.
     */
    public final ConstraintLayout tvPpt;
    public final AppCompatTextView tvPptTitle;
    public final TextView tvPptTitle2;
    public final TextView tvTitle;
    /**
     * bind casts the tv_video view to LinearLayout, so the layout must declare that class, or a
     * subclass of it, under this id.
     */
    public final LinearLayout tvVideo;
    /**
     * Declared as plain View because bind stores the v_divider lookup without a cast.
     */
    public final View vDivider;

    /**
     * Only bind calls this, once every required lookup has succeeded.
     */
    private DialogPptExportChooseBinding(LinearLayout rootView, LayoutBottomSheetDialogIndicatorBinding clIndicator, AppCompatTextView tvCancel, TextView tvCredit, TextView tvCredit1, ConstraintLayout tvPpt, AppCompatTextView tvPptTitle, TextView tvPptTitle2, TextView tvTitle, LinearLayout tvVideo, View vDivider) {
        this.rootView = rootView;
        this.clIndicator = clIndicator;
        this.tvCancel = tvCancel;
        this.tvCredit = tvCredit;
        this.tvCredit1 = tvCredit1;
        this.tvPpt = tvPpt;
        this.tvPptTitle = tvPptTitle;
        this.tvPptTitle2 = tvPptTitle2;
        this.tvTitle = tvTitle;
        this.tvVideo = tvVideo;
        this.vDivider = vDivider;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static DialogPptExportChooseBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static DialogPptExportChooseBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Attachment is off during inflation so the inflated root is returned; when attachToParent
        // is true, the parent is added to explicitly below.
        View root = layoutInflater.inflate(LayoutIds.dialog_ppt_export_choose, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public static DialogPptExportChooseBinding bind(View view) {
        // id always holds the latest lookup's id. If tv_cancel and tv_credit are found but
        // tv_credit1 is not, the message names tv_credit1.
        int id = ViewIds.cl_indicator;
        View clIndicatorView = ViewBindings.findChildViewById(view, id);
        if (clIndicatorView != null) {
            // The indicator binding is created immediately after its view is found, so it is built
            // even when a later lookup fails.
            LayoutBottomSheetDialogIndicatorBinding clIndicator = LayoutBottomSheetDialogIndicatorBinding.bind(clIndicatorView);
            id = ViewIds.tv_cancel;
            // Each cast from here on throws ClassCastException if the view under the id has
            // another class; the null checks catch only absence.
            AppCompatTextView tvCancel = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (tvCancel != null) {
                id = ViewIds.tv_credit;
                TextView tvCredit = (TextView) ViewBindings.findChildViewById(view, id);
                if (tvCredit != null) {
                    id = ViewIds.tv_credit1;
                    TextView tvCredit1 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (tvCredit1 != null) {
                        id = ViewIds.tv_ppt;
                        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                        if (constraintLayout != null) {
                            id = ViewIds.tv_ppt_title;
                            AppCompatTextView tvPptTitle = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                            if (tvPptTitle != null) {
                                id = ViewIds.tv_ppt_title2;
                                TextView tvPptTitle2 = (TextView) ViewBindings.findChildViewById(view, id);
                                if (tvPptTitle2 != null) {
                                    id = ViewIds.tv_title;
                                    TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (tvTitle != null) {
                                        id = ViewIds.tv_video;
                                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                        if (linearLayout != null) {
                                            id = ViewIds.v_divider;
                                            View vDivider = ViewBindings.findChildViewById(view, id);
                                            if (vDivider != null) {
                                                // The root is cast to LinearLayout at construction,
                                                // so a different root class fails only after all ten
                                                // children were found.
                                                return new DialogPptExportChooseBinding((LinearLayout) view, clIndicator, tvCancel, tvCredit, tvCredit1, constraintLayout, tvPptTitle, tvPptTitle2, tvTitle, linearLayout, vDivider);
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
        // Reached by falling out of any failed null check, with id naming the lookup that returned
        // null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
