/*
 * Gives typed access to the views of the dialog_ppt_outline_edit layout: one card, one edit text,
 * two linear rows and four text labels, all under a ConstraintLayout root. Both inflate overloads
 * end in bind, and bind can also be called on a tree that is already inflated. bind looks up every
 * child by id before anything is built and stops at the first one that is absent, so a binding
 * that exists never holds a null view.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Each public field is final and is set once by the private constructor, which only bind calls, so
 * an instance cannot be rewired after it is created.
 */
public final class DialogPptOutlineEditBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, as ViewBinding requires; it is the same object
   * bind was given, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvContent;

  @NonNull
  public final AppCompatEditText etContent;

  @NonNull
  public final LinearLayout llApply;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final AppCompatTextView tvApply;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvIndex;

  @NonNull
  public final AppCompatTextView tvTitle;

  private DialogPptOutlineEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvContent, @NonNull AppCompatEditText etContent,
      @NonNull LinearLayout llApply, @NonNull LinearLayout llBottom,
      @NonNull AppCompatTextView tvApply, @NonNull AppCompatTextView tvCancel,
      @NonNull AppCompatTextView tvIndex, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.cvContent = cvContent;
    this.etContent = etContent;
    this.llApply = llApply;
    this.llBottom = llBottom;
    this.tvApply = tvApply;
    this.tvCancel = tvCancel;
    this.tvIndex = tvIndex;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPptOutlineEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no layout params for the root from the XML, so the
    // caller must add the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPptOutlineEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: if the inflater attached, it would return the parent
    // instead of the inflated root. Passing parent still lets it build layout params for the root.
    View root = inflater.inflate(LayoutIds.dialog_ppt_outline_edit, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPptOutlineEditBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the id of the view that was
    // not found.
    int id;
    // The labeled block gives every failed lookup one exit: break skips the constructor and falls
    // through to the error path below.
    missingId: {
      id = ViewIds.cv_content;
      // findChildViewById searches the views beneath rootView, not rootView itself. Lookups run in
      // the written order, so if both cv_content and tv_title are absent, only cv_content is
      // reported.
      CardView cvContent = ViewBindings.findChildViewById(rootView, id);
      if (cvContent == null) {
        break missingId;
      }

      id = ViewIds.et_content;
      AppCompatEditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = ViewIds.ll_apply;
      LinearLayout llApply = ViewBindings.findChildViewById(rootView, id);
      if (llApply == null) {
        break missingId;
      }

      id = ViewIds.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = ViewIds.tv_apply;
      AppCompatTextView tvApply = ViewBindings.findChildViewById(rootView, id);
      if (tvApply == null) {
        break missingId;
      }

      id = ViewIds.tv_cancel;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = ViewIds.tv_index;
      AppCompatTextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type fails here with
      // ClassCastException, not with the missing-view message.
      return new DialogPptOutlineEditBinding((ConstraintLayout) rootView, cvContent, etContent,
          llApply, llBottom, tvApply, tvCancel, tvIndex, tvTitle);
    }
    // getResourceName turns the numeric id back into its resource name, so a missing tv_index
    // gives a message ending in ":id/tv_index".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
