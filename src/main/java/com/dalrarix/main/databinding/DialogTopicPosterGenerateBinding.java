/*
 * Wraps the inflated view tree of the poster-generation dialog layout and exposes its fourteen
 * required child views as final fields, so callers never repeat id lookups. Both inflate overloads
 * end in bind, which resolves every child by id, casts the root to ConstraintLayout and only then
 * builds the instance. Fields are set once in the private constructor and never change. A caller
 * inflates once, keeps the binding, and hands getRoot() to whatever displays the dialog. A layout
 * lacking any required id makes bind throw rather than return a partial binding.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

public final class DialogTopicPosterGenerateBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind's cast requires it to be a ConstraintLayout, so a layout
   * whose top element is another type fails with ClassCastException.
   */
  private final ConstraintLayout rootView;

  /**
   * None of the child fields can be null: the constructor is reached only after every lookup in
   * bind returned a view.
   */
  public final AppCompatEditText etContent;

  public final FrameLayout flProgress;

  public final AppCompatImageView ivClose;

  public final AppCompatImageView ivPosterImage;

  public final LinearLayout llBottom;

  public final LinearLayout llGenerate;

  public final ProgressBar pbProgress;

  public final AppCompatTextView tvApply;

  public final AppCompatTextView tvCancel;

  public final AppCompatTextView tvGenerating;

  public final AppCompatTextView tvGeneratingHint;

  public final AppCompatTextView tvHint;

  public final AppCompatTextView tvProgress;

  public final AppCompatTextView tvTitle;

  /**
   * Private so that instances come only from bind, which guarantees non-null arguments.
   */
  private DialogTopicPosterGenerateBinding(ConstraintLayout rootView,
      AppCompatEditText etContent, FrameLayout flProgress, AppCompatImageView ivClose,
      AppCompatImageView ivPosterImage, LinearLayout llBottom, LinearLayout llGenerate,
      ProgressBar pbProgress, AppCompatTextView tvApply, AppCompatTextView tvCancel,
      AppCompatTextView tvGenerating, AppCompatTextView tvGeneratingHint, AppCompatTextView tvHint,
      AppCompatTextView tvProgress, AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.flProgress = flProgress;
    this.ivClose = ivClose;
    this.ivPosterImage = ivPosterImage;
    this.llBottom = llBottom;
    this.llGenerate = llGenerate;
    this.pbProgress = pbProgress;
    this.tvApply = tvApply;
    this.tvCancel = tvCancel;
    this.tvGenerating = tvGenerating;
    this.tvGeneratingHint = tvGeneratingHint;
    this.tvHint = tvHint;
    this.tvProgress = tvProgress;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTopicPosterGenerateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTopicPosterGenerateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.dialog_topic_poster_generate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTopicPosterGenerateBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // The id variable always holds the id of the lookup in progress, so after a break it names the
    // failed one. Example: if et_content and fl_progress are found but iv_close is absent, the
    // block exits with id equal to ViewIds.iv_close and no later id is searched.
    missingId: {
      id = ViewIds.et_content;
      // The lookup casts its result to the declared type, so a view of another class under this id
      // fails with ClassCastException instead of the NullPointerException below.
      AppCompatEditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = ViewIds.fl_progress;
      FrameLayout flProgress = ViewBindings.findChildViewById(rootView, id);
      if (flProgress == null) {
        break missingId;
      }

      id = ViewIds.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewIds.iv_poster_image;
      AppCompatImageView ivPosterImage = ViewBindings.findChildViewById(rootView, id);
      if (ivPosterImage == null) {
        break missingId;
      }

      id = ViewIds.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = ViewIds.ll_generate;
      LinearLayout llGenerate = ViewBindings.findChildViewById(rootView, id);
      if (llGenerate == null) {
        break missingId;
      }

      id = ViewIds.pb_progress;
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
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

      id = ViewIds.tv_generating;
      AppCompatTextView tvGenerating = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerating == null) {
        break missingId;
      }

      id = ViewIds.tv_generating_hint;
      AppCompatTextView tvGeneratingHint = ViewBindings.findChildViewById(rootView, id);
      if (tvGeneratingHint == null) {
        break missingId;
      }

      id = ViewIds.tv_hint;
      AppCompatTextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = ViewIds.tv_progress;
      AppCompatTextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogTopicPosterGenerateBinding((ConstraintLayout) rootView, etContent,
          flProgress, ivClose, ivPosterImage, llBottom, llGenerate, pbProgress, tvApply, tvCancel,
          tvGenerating, tvGeneratingHint, tvHint, tvProgress, tvTitle);
    }
    // Reached only through a break; getResourceName turns the numeric id into a package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a layout that lacks a required id; callers never receive a partially bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
