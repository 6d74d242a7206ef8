/*
 * Inflates or wraps the activityExportFile layout and exposes six of its child views as typed,
 * non-null fields, plus the ConstraintLayout root through getRoot. Both inflate overloads hand the
 * new view to bind. bind finds each child by the ViewIds constant of the same name and builds the
 * binding, or it throws NullPointerException for the first view it cannot find.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

public final class ActivityExportFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final TextView tvBtStatus;

  @NonNull
  public final TextView tvStatus;

  private ActivityExportFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivShare,
      @NonNull ImageView ivType, @NonNull ConstraintLayout titleBar, @NonNull TextView tvBtStatus,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivShare = ivShare;
    this.ivType = ivType;
    this.titleBar = titleBar;
    this.tvBtStatus = tvBtStatus;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExportFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view without a parent, so no LayoutParams are made for the root and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExportFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's LayoutParams here; the view joins parent through addView
    // below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(LayoutIds.activityExportFile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A null result ends the block at the first missing view and skips the lookups after it; with
   * ivType absent, titleBar, tvBtStatus and tvStatus are never looked up.
   */
  @NonNull
  public static ActivityExportFileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = ViewIds.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.ivShare;
      AppCompatImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = ViewIds.ivType;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = ViewIds.titleBar;
      ConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = ViewIds.tvBtStatus;
      TextView tvBtStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBtStatus == null) {
        break missingId;
      }

      id = ViewIds.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views; the cast needs rootView to be a
      // ConstraintLayout.
      return new ActivityExportFileBinding((ConstraintLayout) rootView, ivBack, ivShare, ivType,
          titleBar, tvBtStatus, tvStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resource name, for example the
    // package:type/entry name of ivBack when that view is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
