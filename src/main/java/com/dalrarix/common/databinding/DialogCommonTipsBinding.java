/*
 * Wraps the dialog_common_tips layout: a ConstraintLayout root with cancel, confirm, content and
 * title text views and a divider. inflate builds the view tree and passes the root to bind. bind
 * looks up all five children in order, returns a binding only if every one is present, and
 * otherwise throws with the first missing id's resource name. The fields are final and assigned
 * only by the private constructor.
 */
package com.dalrarix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;
import app.resources.LayoutIds;

public final class DialogCommonTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvConfirm;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final View vDivider;

  private DialogCommonTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvCancel, @NonNull AppCompatTextView tvConfirm,
      @NonNull AppCompatTextView tvContent, @NonNull AppCompatTextView tvTitle,
      @NonNull View vDivider) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the root is not attached and gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. When attachToParent is true, parent must not be
    // null, or addView fails.
    View root = inflater.inflate(LayoutIds.dialog_common_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonTipsBinding bind(@NonNull View rootView) {
    // Holds the id of the first required view that is missing.
    int id;
    // Each absent child sets id and breaks here. For example, if only tv_title is missing, the
    // first three lookups pass and id becomes tv_title.
    missingId: {
      // All four text views are cast to AppCompatTextView; a plain TextView under any of these ids
      // would throw ClassCastException.
      AppCompatTextView tvCancel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, ViewIds.tv_cancel);
      if (tvCancel == null) {
        id = ViewIds.tv_cancel;
        break missingId;
      }
      AppCompatTextView tvConfirm = (AppCompatTextView) ViewBindings.findChildViewById(rootView, ViewIds.tv_confirm);
      if (tvConfirm == null) {
        id = ViewIds.tv_confirm;
        break missingId;
      }
      AppCompatTextView tvContent = (AppCompatTextView) ViewBindings.findChildViewById(rootView, ViewIds.tv_content);
      if (tvContent == null) {
        id = ViewIds.tv_content;
        break missingId;
      }
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, ViewIds.tv_title);
      if (tvTitle == null) {
        id = ViewIds.tv_title;
        break missingId;
      }
      // The divider stays a plain View, so no cast is applied.
      View vDivider = ViewBindings.findChildViewById(rootView, ViewIds.v_divider);
      if (vDivider == null) {
        id = ViewIds.v_divider;
        break missingId;
      }
      // The root cast requires a ConstraintLayout at the top of the layout.
      return new DialogCommonTipsBinding((ConstraintLayout) rootView, tvCancel, tvConfirm,
          tvContent, tvTitle, vDivider);
    }
    // Only one missing id is ever reported, the earliest in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
