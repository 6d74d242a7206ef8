/*
 * Gives typed access to the tips layout: two image views, two Space views and the tips text view,
 * all under a ConstraintLayout root. inflate creates the tree and hands it to bind, which fetches
 * the five children in a fixed order and builds the binding only if every one is present.
 * Otherwise it throws with the resource name of the first absent id.
 */
package com.dalrarix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class LayoutCommonTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBottom;

  @NonNull
  public final AppCompatImageView ivTop;

  @NonNull
  public final Space sBottom;

  @NonNull
  public final Space sTop;

  @NonNull
  public final TextView tvTips;

  private LayoutCommonTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBottom, @NonNull AppCompatImageView ivTop,
      @NonNull Space sBottom, @NonNull Space sTop, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.ivBottom = ivBottom;
    this.ivTop = ivTop;
    this.sBottom = sBottom;
    this.sTop = sTop;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params during inflation; a true attachToParent then calls
    // addView on it, so parent must not be null in that case.
    View root = inflater.inflate(LayoutIds.layout_common_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonTipsBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out to the error below.
    int id;
    // Lookups run in the order iv_bottom, iv_top, s_bottom, s_top, tv_tips. If both s_top and
    // tv_tips are missing, id holds s_top at the break and only that name is reported.
    missingId: {
      id = ViewIds.iv_bottom;
      AppCompatImageView ivBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivBottom == null) {
        break missingId;
      }

      id = ViewIds.iv_top;
      AppCompatImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = ViewIds.s_bottom;
      Space sBottom = ViewBindings.findChildViewById(rootView, id);
      if (sBottom == null) {
        break missingId;
      }

      id = ViewIds.s_top;
      Space sTop = ViewBindings.findChildViewById(rootView, id);
      if (sTop == null) {
        break missingId;
      }

      id = ViewIds.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null, so every @NonNull field is filled;
      // the root itself is taken by cast, not by lookup.
      return new LayoutCommonTipsBinding((ConstraintLayout) rootView, ivBottom, ivTop, sBottom,
          sTop, tvTips);
    }
    // getResourceName turns the numeric id into its package:type/name form so the exception names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
