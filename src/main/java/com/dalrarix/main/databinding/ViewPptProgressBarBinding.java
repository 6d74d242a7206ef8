/*
 * Binds the progress bar layout under a ConstraintLayout root: two linear groups for backward and
 * forward, a progress text and two plain track views. inflate builds the view and calls bind,
 * which resolves five children in order and throws for the first one that is absent. The two track
 * views are kept as plain View because bind casts neither.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewPptProgressBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llBackward;

  @NonNull
  public final LinearLayout llForward;

  @NonNull
  public final AppCompatTextView tvProgress;

  /**
   * Declared as plain View, so any widget type can sit under v_track without a cast failure. Only
   * its presence is checked.
   */
  @NonNull
  public final View vTrack;

  @NonNull
  public final View vTrackActive;

  private ViewPptProgressBarBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final LinearLayout llBackward, @NonNull final LinearLayout llForward,
      @NonNull final AppCompatTextView tvProgress, @NonNull final View vTrack,
      @NonNull final View vTrackActive) {
    this.rootView = rootView;
    this.llBackward = llBackward;
    this.llForward = llForward;
    this.tvProgress = tvProgress;
    this.vTrack = vTrack;
    this.vTrackActive = vTrackActive;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPptProgressBarBinding inflate(@NonNull final LayoutInflater inflater) {
    // The root comes back detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPptProgressBarBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The parent is handed to the inflater only for layout params. Attaching happens in the
    // addView below, which requires a non-null parent when attachToParent is true.
    final View root = inflater.inflate(LayoutIds.view_ppt_progress_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPptProgressBarBinding bind(@NonNull final View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = ViewIds.ll_backward;
      final LinearLayout llBackward = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBackward == null) {
        break missingId;
      }

      id = ViewIds.ll_forward;
      final LinearLayout llForward = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llForward == null) {
        break missingId;
      }

      id = ViewIds.tv_progress;
      final AppCompatTextView tvProgress =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = ViewIds.v_track;
      // No cast is applied, so unlike the lookups above, only a missing view can stop bind here,
      // not a wrong type.
      final View vTrack = ViewBindings.findChildViewById(rootView, id);
      if (vTrack == null) {
        break missingId;
      }

      id = ViewIds.v_track_active;
      final View vTrackActive = ViewBindings.findChildViewById(rootView, id);
      if (vTrackActive == null) {
        break missingId;
      }

      return new ViewPptProgressBarBinding((ConstraintLayout) rootView, llBackward, llForward,
          tvProgress, vTrack, vTrackActive);
    }
    // id holds the last lookup attempted. For example, with only v_track_active missing, the four
    // earlier lookups pass and the message names v_track_active.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
