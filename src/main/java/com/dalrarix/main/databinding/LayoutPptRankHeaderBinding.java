/*
 * Holds the ConstraintLayout root of a rank header layout that exposes no child views by id, so
 * binding reduces to a null check and a cast.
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

public final class LayoutPptRankHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private LayoutPptRankHeaderBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPptRankHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPptRankHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses the parent only for layout parameters, and attachment happens through
    // addView below when requested.
    View root = inflater.inflate(LayoutIds.layout_ppt_rank_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPptRankHeaderBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, this explicit check is what rejects a null root
    // before the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutPptRankHeaderBinding((ConstraintLayout) rootView);
  }
}
