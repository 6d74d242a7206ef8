/*
 * Binds the player bar layout: four image controls and a speed text under a ConstraintLayout root.
 * inflate creates the view and passes it to bind, while bind alone serves a view inflated
 * elsewhere. bind resolves the five children in field order and either builds the binding or
 * throws for the first one not found. Callers keep the binding and read controls from its fields
 * instead of searching the tree again.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewPptPlayerBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBackward;

  @NonNull
  public final AppCompatImageView ivForward;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final AppCompatImageView ivPraise;

  @NonNull
  public final AppCompatTextView tvSpeed;

  private ViewPptPlayerBarBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppCompatImageView ivBackward, @NonNull final AppCompatImageView ivForward,
      @NonNull final AppCompatImageView ivPlay, @NonNull final AppCompatImageView ivPraise,
      @NonNull final AppCompatTextView tvSpeed) {
    this.rootView = rootView;
    this.ivBackward = ivBackward;
    this.ivForward = ivForward;
    this.ivPlay = ivPlay;
    this.ivPraise = ivPraise;
    this.tvSpeed = tvSpeed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPptPlayerBarBinding inflate(@NonNull final LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and false, giving an
    // unattached root without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPptPlayerBarBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is false here whatever the flag, so the inflater never attaches. The manual
    // addView does, and it needs parent to be non-null when attachToParent is true.
    final View root = inflater.inflate(LayoutIds.view_ppt_player_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPptPlayerBarBinding bind(@NonNull final View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Each lookup overwrites id before searching, so after any break id names exactly the child
      // that failed.
      id = ViewIds.iv_backward;
      final AppCompatImageView ivBackward =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBackward == null) {
        break missingId;
      }

      id = ViewIds.iv_forward;
      final AppCompatImageView ivForward =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivForward == null) {
        break missingId;
      }

      id = ViewIds.iv_play;
      final AppCompatImageView ivPlay =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = ViewIds.iv_praise;
      final AppCompatImageView ivPraise =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPraise == null) {
        break missingId;
      }

      id = ViewIds.tv_speed;
      final AppCompatTextView tvSpeed =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      return new ViewPptPlayerBarBinding((ConstraintLayout) rootView, ivBackward, ivForward, ivPlay,
          ivPraise, tvSpeed);
    }
    // Example: with iv_play missing, iv_backward and iv_forward succeed and the iv_play lookup
    // returns null, so the message carries the resource name of iv_play.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
