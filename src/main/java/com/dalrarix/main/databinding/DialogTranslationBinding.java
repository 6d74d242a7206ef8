/*
 * Binds the dialog layout referenced by LayoutIds.dialogTranslation and wraps one child,
 * flIndicator, in a nested LayoutBottomSheetDialogIndicatorBinding instead of storing the view
 * itself. inflate creates the tree and calls bind. bind checks five child views in order and
 * throws a NullPointerException naming the first one not found.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrarix.common.databinding.LayoutBottomSheetDialogIndicatorBinding;
import com.dalrarix.common.view.ShimmerLayout;
import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogTranslationBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Holds the nested binding built from the view found under ViewIds.flIndicator, not that view,
   * so the indicator's own children are reached through this object.
   */
  public final LayoutBottomSheetDialogIndicatorBinding flIndicator;

  public final AppCompatImageView ivAddTopic;

  public final ShimmerLayout slLoading;

  public final AppCompatTextView tvTitle;

  public final AppCompatTextView tvTranslation;

  private DialogTranslationBinding(ConstraintLayout rootView,
      LayoutBottomSheetDialogIndicatorBinding flIndicator,
      AppCompatImageView ivAddTopic, ShimmerLayout slLoading,
      AppCompatTextView tvTitle, AppCompatTextView tvTranslation) {
    this.rootView = rootView;
    this.flIndicator = flIndicator;
    this.ivAddTopic = ivAddTopic;
    this.slLoading = slLoading;
    this.tvTitle = tvTitle;
    this.tvTranslation = tvTranslation;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogTranslationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogTranslationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.dialogTranslation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogTranslationBinding bind(View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = ViewIds.flIndicator;
      // Looked up as a plain View with no cast, because it is only handed to the nested binding's
      // bind.
      View flIndicator = ViewBindings.findChildViewById(rootView, id);
      if (flIndicator == null) {
        break missingId;
      }
      // The nested bind runs right after the null check and before ivAddTopic is looked up, so
      // anything it throws surfaces before the remaining lookups here.
      LayoutBottomSheetDialogIndicatorBinding binding_flIndicator = LayoutBottomSheetDialogIndicatorBinding.bind(flIndicator);

      id = ViewIds.ivAddTopic;
      AppCompatImageView ivAddTopic = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAddTopic == null) {
        break missingId;
      }

      id = ViewIds.slLoading;
      ShimmerLayout slLoading = (ShimmerLayout) ViewBindings.findChildViewById(rootView, id);
      if (slLoading == null) {
        break missingId;
      }

      id = ViewIds.tvTitle;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.tvTranslation;
      AppCompatTextView tvTranslation = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTranslation == null) {
        break missingId;
      }

      return new DialogTranslationBinding((ConstraintLayout) rootView, binding_flIndicator,
          ivAddTopic, slLoading, tvTitle, tvTranslation);
    }
    // Names whichever id was assigned last before the break. An exception thrown inside the nested
    // bind is not a break from this block, so it never reaches this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
