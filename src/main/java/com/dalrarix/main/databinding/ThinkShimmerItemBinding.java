/*
 * Wraps a layout whose root is a ConstraintLayout and whose children are never looked up. Both
 * inflate overloads end in bind, which only checks for null and casts, so getRoot is the only view
 * the binding exposes.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrarix.main.LayoutIds;

import androidx.viewbinding.ViewBinding;

public final class ThinkShimmerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ThinkShimmerItemBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThinkShimmerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThinkShimmerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens next, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(LayoutIds.thinkShimmerItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThinkShimmerItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root type other than ConstraintLayout throws ClassCastException here; no child lookups
    // are done.
    return new ThinkShimmerItemBinding((ConstraintLayout) rootView);
  }
}
