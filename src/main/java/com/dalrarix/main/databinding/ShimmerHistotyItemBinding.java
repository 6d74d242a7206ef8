/*
 * Wraps the shimmer_histoty_item layout, whose LinearLayout root has no children bound by ID, so
 * the binding holds only the root. bind checks for null and casts. The inflate overloads inflate
 * the layout detached, add it to parent on request, then call bind.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalrarix.main.LayoutIds;

public final class ShimmerHistotyItemBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  private ShimmerHistotyItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerHistotyItemBinding bind(@NonNull View rootView) {
    // A null root would otherwise pass the cast and be stored as the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ShimmerHistotyItemBinding((LinearLayout) rootView);
  }

  @NonNull
  public static ShimmerHistotyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerHistotyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.shimmer_histoty_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

}
