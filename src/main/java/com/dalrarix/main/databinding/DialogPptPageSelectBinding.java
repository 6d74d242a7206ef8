/*
 * Gives typed access to the views of the dialog_ppt_page_select layout: a close image, two text
 * labels, and two included sub-layouts that are exposed as their own bindings. inflate always goes
 * through bind, and bind resolves each child in a fixed order. When it reaches an included layout,
 * it hands that subtree to the included layout's own bind, so a failure can come from either
 * level.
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

import com.dalrarix.common.databinding.LayoutBottomSheetDialogIndicatorBinding;
import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogPptPageSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a nested binding, not a view; its own root is the view found under the cl_custom id.
   */
  @NonNull
  public final ViewPptCustomChapterBinding clCustom;

  /**
   * A binding from the common module; bind builds it from the view found under cl_indicator.
   */
  @NonNull
  public final LayoutBottomSheetDialogIndicatorBinding clIndicator;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatTextView tvConfirm;

  @NonNull
  public final AppCompatTextView tvCustom;

  private DialogPptPageSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPptCustomChapterBinding clCustom,
      @NonNull LayoutBottomSheetDialogIndicatorBinding clIndicator,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatTextView tvConfirm,
      @NonNull AppCompatTextView tvCustom) {
    this.rootView = rootView;
    this.clCustom = clCustom;
    this.clIndicator = clIndicator;
    this.ivClose = ivClose;
    this.tvConfirm = tvConfirm;
    this.tvCustom = tvCustom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPptPageSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPptPageSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself, so bind always receives the inflated root
    // and never the parent.
    View root = inflater.inflate(LayoutIds.dialog_ppt_page_select, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent set to true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPptPageSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.cl_custom;
      // An include is found as a plain View, because only its own binding knows its inner
      // structure.
      View clCustom = ViewBindings.findChildViewById(rootView, id);
      if (clCustom == null) {
        break missingId;
      }
      // The nested bind runs before the remaining ids are checked. A view missing inside the
      // include therefore throws from that bind, with that view's id, before iv_close or
      // tv_confirm are even looked at.
      ViewPptCustomChapterBinding viewPptCustomChapterBinding = ViewPptCustomChapterBinding.bind(clCustom);

      id = ViewIds.cl_indicator;
      View clIndicator = ViewBindings.findChildViewById(rootView, id);
      if (clIndicator == null) {
        break missingId;
      }
      LayoutBottomSheetDialogIndicatorBinding layoutBottomSheetDialogIndicatorBinding = LayoutBottomSheetDialogIndicatorBinding.bind(clIndicator);

      id = ViewIds.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewIds.tv_confirm;
      AppCompatTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = ViewIds.tv_custom;
      AppCompatTextView tvCustom = ViewBindings.findChildViewById(rootView, id);
      if (tvCustom == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; if it is not, a ClassCastException is
      // thrown here instead of the missing-view error.
      return new DialogPptPageSelectBinding((ConstraintLayout) rootView, viewPptCustomChapterBinding,
          layoutBottomSheetDialogIndicatorBinding, ivClose, tvConfirm, tvCustom);
    }
    // id still holds the last id that was tried, which is the one that failed. Its resource name
    // makes the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
