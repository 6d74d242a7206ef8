/*
 * Binds the man-machine verification layout, with a LinearLayout root, to its close and refresh
 * buttons, three image views, two texts and a plain progress View. inflate produces the tree
 * detached, attaches it only on request, and hands it to bind. bind resolves eight ids in a fixed
 * order, throws with the name of the first one missing, and otherwise casts the root and builds an
 * immutable instance tied to that tree.
 */
package com.dalrarix.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrarix.login.LayoutIds;
import com.dalrarix.login.LoginIdRes;

public final class ManMachineVerificationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton btnClose;

    @NonNull
    public final ImageButton btnRefresh;

    /**
     * The three images are separate ImageView children found by their own ids. The binding only
     * hands out references and sets no images itself.
     */
    @NonNull
    public final ImageView imgBg;

    @NonNull
    public final ImageView imgBlock;

    @NonNull
    public final ImageView imgMoveBlock;

    @NonNull
    public final TextView tvDes;

    @NonNull
    public final TextView tvState;

    /**
     * Declared as a plain View, so any view type under v_progress is accepted without a narrowing
     * cast.
     */
    @NonNull
    public final View vProgress;

    private ManMachineVerificationBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnClose,
                                          @NonNull ImageButton btnRefresh, @NonNull ImageView imgBg,
                                          @NonNull ImageView imgBlock, @NonNull ImageView imgMoveBlock,
                                          @NonNull TextView tvDes, @NonNull TextView tvState,
                                          @NonNull View vProgress) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnRefresh = btnRefresh;
        this.imgBg = imgBg;
        this.imgBlock = imgBlock;
        this.imgMoveBlock = imgMoveBlock;
        this.tvDes = tvDes;
        this.tvState = tvState;
        this.vProgress = vProgress;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with no parent and no attach; the caller must place getRoot() in a container or
     * dialog itself.
     */
    @NonNull
    public static ManMachineVerificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ManMachineVerificationBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root; addView attaches it only when
        // asked and then needs a non-null parent.
        View root = inflater.inflate(LayoutIds.man_machine_verification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ManMachineVerificationBinding bind(@NonNull View rootView) {
        // A missing child view leaves the block with its id for the error message.
        int id;
        missingId: {
            id = LoginIdRes.btn_close;
            ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = LoginIdRes.btn_refresh;
            ImageButton btnRefresh = ViewBindings.findChildViewById(rootView, id);
            if (btnRefresh == null) {
                break missingId;
            }

            id = LoginIdRes.img_bg;
            ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
            if (imgBg == null) {
                break missingId;
            }

            id = LoginIdRes.img_block;
            ImageView imgBlock = ViewBindings.findChildViewById(rootView, id);
            if (imgBlock == null) {
                break missingId;
            }

            // img_move_block is checked after img_bg and img_block, so a layout missing both
            // img_block and img_move_block reports only img_block.
            id = LoginIdRes.img_move_block;
            ImageView imgMoveBlock = ViewBindings.findChildViewById(rootView, id);
            if (imgMoveBlock == null) {
                break missingId;
            }

            id = LoginIdRes.tv_des;
            TextView tvDes = ViewBindings.findChildViewById(rootView, id);
            if (tvDes == null) {
                break missingId;
            }

            id = LoginIdRes.tv_state;
            TextView tvState = ViewBindings.findChildViewById(rootView, id);
            if (tvState == null) {
                break missingId;
            }

            id = LoginIdRes.v_progress;
            View vProgress = ViewBindings.findChildViewById(rootView, id);
            if (vProgress == null) {
                break missingId;
            }

            // The cast to LinearLayout runs only after all eight lookups succeed; a different root
            // type then fails with ClassCastException.
            return new ManMachineVerificationBinding((LinearLayout) rootView, btnClose, btnRefresh,
                    imgBg, imgBlock, imgMoveBlock, tvDes, tvState, vProgress);
        }
        // The message carries the resource name of the id held when the block was left. For
        // example, if tv_state is missing, six lookups succeed first and v_progress is never
        // searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
