/*
 * Binds the dialog_clear_history layout to four AppCompatTextView fields and two plain line views.
 * inflate builds the tree and passes it to bind, which resolves six children in order. bind
 * returns a binding only when all of them exist; otherwise it throws, naming the first missing id.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

public final class DialogClearHistoryBinding implements ViewBinding {
  @NonNull
  public final AppCompatTextView tvApplyReturn;

  @NonNull
  public final AppCompatTextView tvApplyReturnTitle;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Plain View fields, so any view class with these ids passes; only an absent id fails.
   */
  @NonNull
  public final View viewLineMiddle;

  @NonNull
  public final View viewLineTop;

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Four parameters share the AppCompatTextView type. Swapping two of them would still compile and
   * silently mix up the views.
   */
  private DialogClearHistoryBinding(@NonNull ConstraintLayout rootView,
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
  public static DialogClearHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogClearHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here. Attaching happens separately, and it needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.dialog_clear_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogClearHistoryBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing ends the block with its id.
    int id;
    missingId: {
      // Looked up first, so whenever tv_apply_return is among several missing ids, the message
      // names this one.
      id = ViewIds.tv_apply_return;
      AppCompatTextView tvApplyReturn = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyReturn == null) {
        break missingId;
      }

      id = ViewIds.tv_apply_return_title;
      AppCompatTextView tvApplyReturnTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyReturnTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_cancel;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.view_line_middle;
      View viewLineMiddle = ViewBindings.findChildViewById(rootView, id);
      if (viewLineMiddle == null) {
        break missingId;
      }

      id = ViewIds.view_line_top;
      View viewLineTop = ViewBindings.findChildViewById(rootView, id);
      if (viewLineTop == null) {
        break missingId;
      }

      // All six children exist by now. The root cast to ConstraintLayout is the last check and
      // throws ClassCastException on other root types.
      return new DialogClearHistoryBinding((ConstraintLayout) rootView, tvApplyReturn,
          tvApplyReturnTitle, tvCancel, tvTitle, viewLineMiddle, viewLineTop);
    }
    // With tv_title and view_line_top both missing, tv_title is tried first, so id holds it and
    // the message names tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
