/*
 * Binds the layout LayoutIds.dialog_interactiveorposter_setting, rooted in a ConstraintLayout, to
 * three text views and a divider. inflate inflates that layout and passes its root to bind. bind
 * finds each child by ID and throws a NullPointerException naming the first missing ID; otherwise
 * it builds the binding through the private constructor.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogInteractiveorposterSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvInteractive;

  @NonNull
  public final AppCompatTextView tvPoster;

  /**
   * Typed as plain View because bind takes this ID without a cast; only its absence makes bind
   * fail.
   */
  @NonNull
  public final View vDivider;

  private DialogInteractiveorposterSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvCancel, @NonNull AppCompatTextView tvInteractive,
      @NonNull AppCompatTextView tvPoster, @NonNull View vDivider) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvInteractive = tvInteractive;
    this.tvPoster = tvPoster;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInteractiveorposterSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInteractiveorposterSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is returned; attaching by hand with attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(LayoutIds.dialog_interactiveorposter_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInteractiveorposterSettingBinding bind(@NonNull View rootView) {
    // Look up every required child; the first missing one is reported by its resource name.
    int id;
    // Lookups run tv_cancel, tv_interactive, tv_poster, v_divider, and id keeps the one that
    // failed, so the first absent one in that order is reported.
    missingId: {
      id = ViewIds.tv_cancel;
      AppCompatTextView tvCancel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = ViewIds.tv_interactive;
      AppCompatTextView tvInteractive = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInteractive == null) {
        break missingId;
      }

      id = ViewIds.tv_poster;
      AppCompatTextView tvPoster = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPoster == null) {
        break missingId;
      }

      id = ViewIds.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root cast can still throw a
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new DialogInteractiveorposterSettingBinding((ConstraintLayout) rootView, tvCancel,
          tvInteractive, tvPoster, vDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
