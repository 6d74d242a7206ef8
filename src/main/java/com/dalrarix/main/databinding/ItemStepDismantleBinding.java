/*
 * Binds the item_step_dismantle layout, whose root is itself the AppCompatTextView exposed as
 * tvStep, so no child lookup or id is involved.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.dalrarix.main.LayoutIds;

import androidx.viewbinding.ViewBinding;

public final class ItemStepDismantleBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  /**
   * Refers to the same object as rootView, so getRoot() and tvStep are interchangeable.
   */
  @NonNull
  public final AppCompatTextView tvStep;

  private ItemStepDismantleBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView tvStep) {
    this.rootView = rootView;
    this.tvStep = tvStep;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStepDismantleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStepDismantleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_step_dismantle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStepDismantleBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass both casts, since casting null succeeds, and the
    // instance would hold null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException unless the layout's root is an AppCompatTextView.
    AppCompatTextView tvStep = (AppCompatTextView) rootView;

    return new ItemStepDismantleBinding((AppCompatTextView) rootView, tvStep);
  }
}
