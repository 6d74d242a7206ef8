/*
 * Binds the dialog_ppt_export layout, with a ConstraintLayout root, to typed fields, including two
 * nested bindings and a SpeedSeekBar from the common module. inflate creates the tree and passes
 * its root to bind. bind wraps cl_indicator and cl_page_scope with their own binding classes as
 * soon as each is found, then checks the remaining six views. Only when all eight lookups succeed
 * is the object built; otherwise bind throws with the resource name of the missing id.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrarix.common.databinding.LayoutBottomSheetDialogIndicatorBinding;
import com.dalrarix.common.view.SpeedSeekBar;
import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

public final class DialogPptExportBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final LayoutBottomSheetDialogIndicatorBinding clIndicator;
    /**
     * A nested binding produced by ViewPptPageInputBinding.bind on the view found under
     * cl_page_scope.
     */
    public final ViewPptPageInputBinding clPageScope;
    public final FrameLayout flSpeed;
    /**
     * A custom view class from the common module; the cast in bind requires the speed_bar view to
     * be this class or a subclass of it.
     */
    public final SpeedSeekBar speedBar;
    public final AppCompatTextView tvConfirm;
    public final AppCompatTextView tvExport;
    public final AppCompatTextView tvPageScope;
    public final AppCompatTextView tvPlaySpeed;

    /**
     * Only bind calls this, after all eight lookups returned non-null.
     */
    private DialogPptExportBinding(ConstraintLayout rootView, LayoutBottomSheetDialogIndicatorBinding clIndicator, ViewPptPageInputBinding clPageScope, FrameLayout flSpeed, SpeedSeekBar speedBar, AppCompatTextView tvConfirm, AppCompatTextView tvExport, AppCompatTextView tvPageScope, AppCompatTextView tvPlaySpeed) {
        this.rootView = rootView;
        this.clIndicator = clIndicator;
        this.clPageScope = clPageScope;
        this.flSpeed = flSpeed;
        this.speedBar = speedBar;
        this.tvConfirm = tvConfirm;
        this.tvExport = tvExport;
        this.tvPageScope = tvPageScope;
        this.tvPlaySpeed = tvPlaySpeed;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static DialogPptExportBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static DialogPptExportBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Attachment is always off during inflation so the inflated root comes back;
        // attachToParent triggers an explicit addView below instead.
        View root = layoutInflater.inflate(LayoutIds.dialog_ppt_export, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public static DialogPptExportBinding bind(View view) {
        // id is updated before each lookup so the final exception names the one that failed. For
        // example, a missing speed_bar after cl_indicator, cl_page_scope and fl_speed were found
        // yields a message naming speed_bar.
        int id = ViewIds.cl_indicator;
        View clIndicatorView = ViewBindings.findChildViewById(view, id);
        if (clIndicatorView != null) {
            LayoutBottomSheetDialogIndicatorBinding clIndicator = LayoutBottomSheetDialogIndicatorBinding.bind(clIndicatorView);
            id = ViewIds.cl_page_scope;
            View clPageScopeView = ViewBindings.findChildViewById(view, id);
            if (clPageScopeView != null) {
                // The page-scope binding is built at once, before the later lookups, so its bind
                // runs even when a later view is missing and this call throws.
                ViewPptPageInputBinding clPageScope = ViewPptPageInputBinding.bind(clPageScopeView);
                id = ViewIds.fl_speed;
                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
                if (frameLayout != null) {
                    id = ViewIds.speed_bar;
                    // The cast throws ClassCastException if the speed_bar view is not a
                    // SpeedSeekBar; the null check only catches absence.
                    SpeedSeekBar speedSeekBar = (SpeedSeekBar) ViewBindings.findChildViewById(view, id);
                    if (speedSeekBar != null) {
                        id = ViewIds.tv_confirm;
                        AppCompatTextView tvConfirm = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                        if (tvConfirm != null) {
                            id = ViewIds.tv_export;
                            AppCompatTextView tvExport = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                            if (tvExport != null) {
                                id = ViewIds.tv_page_scope;
                                AppCompatTextView tvPageScope = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                if (tvPageScope != null) {
                                    id = ViewIds.tv_play_speed;
                                    AppCompatTextView tvPlaySpeed = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                    if (tvPlaySpeed != null) {
                                        // The root is cast to ConstraintLayout, so a layout with
                                        // another root class fails here after all children were
                                        // found.
                                        return new DialogPptExportBinding((ConstraintLayout) view, clIndicator, clPageScope, frameLayout, speedSeekBar, tvConfirm, tvExport, tvPageScope, tvPlaySpeed);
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
