/*
 * Binds the reply-personality screen's views to typed fields so callers need no id lookups or
 * casts. Either inflate overload builds the tree from LayoutIds.activity_reply_personality and
 * passes its root to bind. bind finds each required child by its ViewIds id, casts it and hands
 * them all to the private constructor. A binding exists only once every child was found, so no
 * field is ever null. A missing child fails the whole bind with an exception naming that id.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

public final class ActivityReplyPersonalityBinding implements ViewBinding {
  /**
   * Root of the bound tree and what getRoot returns; bind casts the view it receives to
   * ConstraintLayout, so a root of another type raises ClassCastException there.
   */
  private final ConstraintLayout rootView;

  public final ConstraintLayout clBottom;

  public final ConstraintLayout clTitle;

  public final AppCompatEditText etPersonality;

  public final FrameLayout flMulti;

  public final AppCompatImageView ivBack;

  public final TabLayout tlReplyMode;

  public final AppCompatTextView tvCancel;

  public final AppCompatTextView tvExtract;

  public final AppCompatTextView tvSave;

  /**
   * Private so that bind is the only way to build one, which keeps every field filled with a view
   * that was actually found.
   */
  private ActivityReplyPersonalityBinding(ConstraintLayout rootView, ConstraintLayout clBottom,
      ConstraintLayout clTitle, AppCompatEditText etPersonality, FrameLayout flMulti,
      AppCompatImageView ivBack, TabLayout tlReplyMode, AppCompatTextView tvCancel,
      AppCompatTextView tvExtract, AppCompatTextView tvSave) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.clTitle = clTitle;
    this.etPersonality = etPersonality;
    this.flMulti = flMulti;
    this.ivBack = ivBack;
    this.tlReplyMode = tlReplyMode;
    this.tvCancel = tvCancel;
    this.tvExtract = tvExtract;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReplyPersonalityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReplyPersonalityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to
    // parent while leaving the attach to the step below; when attachToParent is true, parent must
    // be non-null because addView is called on it.
    View root = inflater.inflate(LayoutIds.activity_reply_personality, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReplyPersonalityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // A break skips the return and lands on the throw, with id still holding the child just looked
    // up; e.g. if et_personality is absent, cl_bottom and cl_title were found, id equals
    // ViewIds.et_personality, and the message names that resource.
    missingId: {
      id = ViewIds.cl_bottom;
      ConstraintLayout clBottom = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = ViewIds.cl_title;
      ConstraintLayout clTitle = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = ViewIds.et_personality;
      // The cast assumes the view under this id is an AppCompatEditText; a view of another type
      // raises ClassCastException rather than the missing-view error.
      AppCompatEditText etPersonality = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (etPersonality == null) {
        break missingId;
      }

      id = ViewIds.fl_multi;
      FrameLayout flMulti = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flMulti == null) {
        break missingId;
      }

      id = ViewIds.iv_back;
      AppCompatImageView ivBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.tl_reply_mode;
      TabLayout tlReplyMode = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tlReplyMode == null) {
        break missingId;
      }

      id = ViewIds.tv_cancel;
      AppCompatTextView tvCancel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = ViewIds.tv_extract;
      AppCompatTextView tvExtract = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExtract == null) {
        break missingId;
      }

      id = ViewIds.tv_save;
      AppCompatTextView tvSave = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      return new ActivityReplyPersonalityBinding((ConstraintLayout) rootView, clBottom, clTitle,
          etPersonality, flMulti, ivBack, tlReplyMode, tvCancel, tvExtract, tvSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
