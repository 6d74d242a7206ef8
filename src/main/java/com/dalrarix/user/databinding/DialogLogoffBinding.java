/*
 * Binds the log-off dialog layout, giving typed access to its title, its two action texts, its
 * cancel text and its two divider views. inflate creates the view tree from LayoutIds.dialogLogoff
 * and then calls bind. bind looks up the six children by ViewIds in a fixed order. A missing child
 * raises a NullPointerException carrying its resource name, so an instance always holds six
 * non-null children.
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

public final class DialogLogoffBinding implements ViewBinding {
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
   * Only bind calls this, after every lookup has passed.
   */
  private DialogLogoffBinding(@NonNull ConstraintLayout rootView,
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
  public static DialogLogoffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLogoffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using the parent here only shapes the root's layout params; attachment is the separate
    // addView step.
    View root = inflater.inflate(LayoutIds.dialogLogoff, parent, false);
    // A true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLogoffBinding bind(@NonNull View rootView) {
    // Updated before each search so the error after the block reports the id that failed.
    int id;
    missingId: {
      id = ViewIds.tvApplyReturn;
      // The lookup skips the root itself and matches only descendants; a match of the wrong class
      // throws ClassCastException.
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
      // The divider is kept as a plain View, so no cast is applied and any view class with this id
      // is accepted.
      View viewLineMiddle = ViewBindings.findChildViewById(rootView, id);
      if (viewLineMiddle == null) {
        break missingId;
      }

      id = ViewIds.viewLineTop;
      View viewLineTop = ViewBindings.findChildViewById(rootView, id);
      if (viewLineTop == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so the layout's outer element must be a
      // ConstraintLayout or this throws ClassCastException.
      return new DialogLogoffBinding((ConstraintLayout) rootView, tvApplyReturn, tvApplyReturnTitle,
          tvCancel, tvTitle, viewLineMiddle, viewLineTop);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
