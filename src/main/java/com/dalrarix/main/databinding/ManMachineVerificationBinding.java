/*
 * Binds the man_machine_verification layout to typed public fields: a LinearLayout root holding
 * two image buttons, three image views, two text views and one plain view. Both inflate overloads
 * inflate the layout without attaching it, add it to parent only on request, and pass the root to
 * bind. bind looks up the eight children one after another and returns only when every one is
 * present. Otherwise it throws a NullPointerException naming the ID that first came back null. The
 * private constructor sets each field once, so a binding always refers to the view tree it was
 * built from.
 */
package com.dalrarix.main.databinding;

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

import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

public final class ManMachineVerificationBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton btnClose;

    @NonNull
    public final ImageButton btnRefresh;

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
     * Declared as a plain View, so any view type with the v_progress ID satisfies the lookup.
     */
    @NonNull
    public final View vProgress;

    private ManMachineVerificationBinding(
            @NonNull LinearLayout rootView, @NonNull ImageButton btnClose,
            @NonNull ImageButton btnRefresh, @NonNull ImageView imgBg,
            @NonNull ImageView imgBlock, @NonNull ImageView imgMoveBlock,
            @NonNull TextView tvDes, @NonNull TextView tvState, @NonNull View vProgress) {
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

    @NonNull
    public static ManMachineVerificationBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so after a failure it names the ID that failed. For example,
        // if btn_close through img_block resolve but img_move_block does not, the message cites
        // img_move_block and the later IDs are never checked.
        int id;
        missingId:
        {
            // Lookups run in this fixed order, and the first null ends the chain.
            id = ViewIds.btn_close;
            ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose != null) {
                id = ViewIds.btn_refresh;
                ImageButton btnRefresh = ViewBindings.findChildViewById(rootView, id);
                if (btnRefresh != null) {
                    id = ViewIds.img_bg;
                    ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
                    if (imgBg != null) {
                        id = ViewIds.img_block;
                        ImageView imgBlock = ViewBindings.findChildViewById(rootView, id);
                        if (imgBlock != null) {
                            id = ViewIds.img_move_block;
                            ImageView imgMoveBlock = ViewBindings.findChildViewById(rootView, id);
                            if (imgMoveBlock != null) {
                                id = ViewIds.tv_des;
                                TextView tvDes = ViewBindings.findChildViewById(rootView, id);
                                if (tvDes != null) {
                                    id = ViewIds.tv_state;
                                    TextView tvState = ViewBindings.findChildViewById(rootView, id);
                                    if (tvState != null) {
                                        id = ViewIds.v_progress;
                                        View vProgress = ViewBindings.findChildViewById(rootView, id);
                                        if (vProgress != null) {
                                            // All eight children were found. The root is cast to
                                            // LinearLayout here, and a root of another type raises
                                            // ClassCastException.
                                            return new ManMachineVerificationBinding(
                                                    (LinearLayout) rootView,
                                                    btnClose, btnRefresh, imgBg, imgBlock,
                                                    imgMoveBlock, tvDes, tvState, vProgress);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Only reached after a null lookup; a chain that succeeds has already returned.
            break missingId;
        }
        // getResourceName turns the numeric ID into its package:type/entry name for the message,
        // and it throws Resources.NotFoundException if the ID is unknown.
        String missingId =
                rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ManMachineVerificationBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attaching, so the root gets no layout
        // params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ManMachineVerificationBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        // attachToRoot is false, so the inflated root, not parent, comes back and can be passed to
        // bind.
        View root = inflater.inflate(LayoutIds.man_machine_verification, parent, false);
        // parent must be non-null whenever attachToParent is true, because addView is called on
        // it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
