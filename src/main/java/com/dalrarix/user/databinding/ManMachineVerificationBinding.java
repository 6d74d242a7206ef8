/*
 * Binds the man_machine_verification layout: a LinearLayout root with two image buttons, three
 * images, two texts and a plain progress view. Callers inflate it or bind an existing view. bind
 * finds all eight children by id in declared order and throws a NullPointerException naming the
 * first absent one, so a constructed binding never holds a null field.
 */
package com.dalrarix.user.databinding;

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

import com.dalrarix.user.R;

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

  @NonNull
  public final View vProgress;

  /**
   * Parameter order must match the argument order in bind. Several parameters share a type (two
   * ImageButtons, three ImageViews, two TextViews), so a swap would compile but wire the wrong
   * view to a field.
   */
  private ManMachineVerificationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnClose, @NonNull ImageButton btnRefresh, @NonNull ImageView imgBg,
      @NonNull ImageView imgBlock, @NonNull ImageView imgMoveBlock, @NonNull TextView tvDes,
      @NonNull TextView tvState, @NonNull View vProgress) {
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
  public static ManMachineVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManMachineVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params, with attachToRoot false.
    // Attaching follows from the flag, and a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.man_machine_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManMachineVerificationBinding bind(@NonNull View rootView) {
    // Leaves the missingId block with the id of the first required view that is absent.
    int id;
    // Buttons are checked first, then images, texts and the progress view. For example, with
    // img_block and tv_state both absent, the search stops at img_block and that name goes into
    // the message.
    missingId: {
      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_refresh;
      ImageButton btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.img_bg;
      ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.img_block;
      ImageView imgBlock = ViewBindings.findChildViewById(rootView, id);
      if (imgBlock == null) {
        break missingId;
      }

      id = R.id.img_move_block;
      ImageView imgMoveBlock = ViewBindings.findChildViewById(rootView, id);
      if (imgMoveBlock == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.v_progress;
      // v_progress is bound as a plain View, so callers get only View methods through this field.
      View vProgress = ViewBindings.findChildViewById(rootView, id);
      if (vProgress == null) {
        break missingId;
      }

      // The cast to LinearLayout runs last. A root of another type throws ClassCastException even
      // though all eight children were found.
      return new ManMachineVerificationBinding((LinearLayout) rootView, btnClose, btnRefresh, imgBg,
          imgBlock, imgMoveBlock, tvDes, tvState, vProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
