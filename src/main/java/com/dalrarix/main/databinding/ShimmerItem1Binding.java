/*
 * Wraps the shimmer_item1 layout, whose ConstraintLayout root is the only view the binding holds.
 * bind rejects null and casts the view. The inflate overloads inflate the layout detached, add it
 * to parent only when asked, and pass the root to bind.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalrarix.main.LayoutIds;

public final class ShimmerItem1Binding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  private ShimmerItem1Binding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerItem1Binding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
    return new ShimmerItem1Binding((ConstraintLayout) rootView);
  }

  @NonNull
  public static ShimmerItem1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerItem1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root, not parent, is returned for bind.
    View root = inflater.inflate(LayoutIds.shimmer_item1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

}
