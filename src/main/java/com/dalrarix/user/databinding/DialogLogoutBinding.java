/*
 * Binds the logout dialog layout, with the same six children as the log-off dialog but inflated
 * from LayoutIds.dialogLogout. inflate creates the tree and passes its root to bind. bind finds
 * the title, the two action texts, the cancel text and the two dividers one by one through
 * ViewIds. The first absent id ends the search with a NullPointerException that names it, so a
 * returned binding never has a null field.
 */
package com.dalrarix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.ViewIds;
import res.LayoutIds;

public final class DialogLogoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvApplyReturn;

  @NonNull
  public final AppCompatTextView tvApplyReturnTitle;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final View viewLineMiddle;

  @NonNull
  public final View viewLineTop;

  /**
   * Private; bind is the sole caller and passes only views it has already found.
   */
  private DialogLogoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvApplyReturn, @NonNull AppCompatTextView tvApplyReturnTitle,
      @NonNull AppCompatTextView tvCancel, @NonNull AppCompatTextView tvTitle,
      @NonNull View viewLineMiddle, @NonNull View viewLineTop) {
    this.rootView = rootView;
    this.tvApplyReturn = tvApplyReturn;
    this.tvApplyReturnTitle = tvApplyReturnTitle;
    this.tvCancel = tvCancel;
    this.tvTitle = tvTitle;
    this.viewLineMiddle = viewLineMiddle;
    this.viewLineTop = viewLineTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are dropped and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given. The parent only supplies layout params,
    // and addView below does the attaching.
    View root = inflater.inflate(LayoutIds.dialogLogout, parent, false);
    // Requires a non-null parent when set.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLogoutBinding bind(@NonNull View rootView) {
    // Tracks the id currently being resolved, so it always holds the failing one when the block is
    // left early.
    int id;
    missingId: {
      id = ViewIds.tvApplyReturn;
      // Only children of rootView are searched, so the root's own id never matches. A found view
      // of another class fails this cast.
      AppCompatTextView tvApplyReturn = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvApplyReturn == null) {
        break missingId;
      }

      id = ViewIds.tvApplyReturnTitle;
      AppCompatTextView tvApplyReturnTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvApplyReturnTitle == null) {
        break missingId;
      }

      id = ViewIds.tvCancel;
      AppCompatTextView tvCancel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = ViewIds.tvTitle;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.viewLineMiddle;
      // Declared as View, so no cast is needed and the divider may be any view type.
      View viewLineMiddle = ViewBindings.findChildViewById(rootView, id);
      if (viewLineMiddle == null) {
        break missingId;
      }

      id = ViewIds.viewLineTop;
      View viewLineTop = ViewBindings.findChildViewById(rootView, id);
      if (viewLineTop == null) {
        break missingId;
      }

      // Cast of the root happens after all six children are found.
      return new DialogLogoutBinding((ConstraintLayout) rootView, tvApplyReturn, tvApplyReturnTitle,
          tvCancel, tvTitle, viewLineMiddle, viewLineTop);
    }
    // Example: if only viewLineTop is missing, id equals ViewIds.viewLineTop here, and its
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
