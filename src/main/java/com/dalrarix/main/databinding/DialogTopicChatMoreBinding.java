/*
 * Wraps the dialog_topic_chat_more layout in a holder exposing fourteen required views: seven
 * ConstraintLayout rows, one image, five text views and a divider. A binding is made through
 * inflate, which builds the tree and delegates to bind, or through bind alone on an existing tree.
 * bind looks the children up one at a time in a fixed sequence and stops with an exception at the
 * first missing one. A returned instance therefore holds a non-null reference in every field, each
 * final and assigned only in the private constructor.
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

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogTopicChatMoreBinding implements ViewBinding {
  /**
   * Private root, handed out by getRoot as the ConstraintLayout that bind casts it to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCreatorCenter;

  @NonNull
  public final ConstraintLayout clDelete;

  @NonNull
  public final ConstraintLayout clHistory;

  @NonNull
  public final ConstraintLayout clManage;

  @NonNull
  public final ConstraintLayout clPersonality;

  @NonNull
  public final ConstraintLayout clPoints;

  @NonNull
  public final ConstraintLayout clSetting;

  @NonNull
  public final AppCompatImageView ivPoints;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvDelete;

  @NonNull
  public final AppCompatTextView tvManage;

  @NonNull
  public final AppCompatTextView tvPoints;

  @NonNull
  public final AppCompatTextView tvPointsTitle;

  /**
   * Typed only as View, so any view class carrying the v_divider ID satisfies the lookup.
   */
  @NonNull
  public final View vDivider;

  private DialogTopicChatMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCreatorCenter, @NonNull ConstraintLayout clDelete,
      @NonNull ConstraintLayout clHistory, @NonNull ConstraintLayout clManage,
      @NonNull ConstraintLayout clPersonality, @NonNull ConstraintLayout clPoints,
      @NonNull ConstraintLayout clSetting, @NonNull AppCompatImageView ivPoints,
      @NonNull AppCompatTextView tvCancel, @NonNull AppCompatTextView tvDelete,
      @NonNull AppCompatTextView tvManage, @NonNull AppCompatTextView tvPoints,
      @NonNull AppCompatTextView tvPointsTitle, @NonNull View vDivider) {
    this.rootView = rootView;
    this.clCreatorCenter = clCreatorCenter;
    this.clDelete = clDelete;
    this.clHistory = clHistory;
    this.clManage = clManage;
    this.clPersonality = clPersonality;
    this.clPoints = clPoints;
    this.clSetting = clSetting;
    this.ivPoints = ivPoints;
    this.tvCancel = tvCancel;
    this.tvDelete = tvDelete;
    this.tvManage = tvManage;
    this.tvPoints = tvPoints;
    this.tvPointsTitle = tvPointsTitle;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTopicChatMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the root comes back detached and without parent-derived
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTopicChatMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that a given parent only supplies LayoutParams.
    // Attaching happens separately below, which keeps the bound root the inflated view and not the
    // parent.
    View root = inflater.inflate(LayoutIds.dialog_topic_chat_more, parent, false);
    // A true attachToParent needs a non-null parent; with null, addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTopicChatMoreBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so it always names the most recent ID tried and, after a break,
    // the one that failed.
    int id;
    // Labelled block: any null lookup breaks out past the return to the error path. That path is
    // reached in no other way.
    missingId: {
      id = ViewIds.cl_creator_center;
      ConstraintLayout clCreatorCenter = ViewBindings.findChildViewById(rootView, id);
      if (clCreatorCenter == null) {
        break missingId;
      }

      id = ViewIds.cl_delete;
      ConstraintLayout clDelete = ViewBindings.findChildViewById(rootView, id);
      if (clDelete == null) {
        break missingId;
      }

      id = ViewIds.cl_history;
      ConstraintLayout clHistory = ViewBindings.findChildViewById(rootView, id);
      if (clHistory == null) {
        break missingId;
      }

      id = ViewIds.cl_manage;
      ConstraintLayout clManage = ViewBindings.findChildViewById(rootView, id);
      if (clManage == null) {
        break missingId;
      }

      id = ViewIds.cl_personality;
      ConstraintLayout clPersonality = ViewBindings.findChildViewById(rootView, id);
      if (clPersonality == null) {
        break missingId;
      }

      id = ViewIds.cl_points;
      ConstraintLayout clPoints = ViewBindings.findChildViewById(rootView, id);
      if (clPoints == null) {
        break missingId;
      }

      id = ViewIds.cl_setting;
      ConstraintLayout clSetting = ViewBindings.findChildViewById(rootView, id);
      if (clSetting == null) {
        break missingId;
      }

      id = ViewIds.iv_points;
      AppCompatImageView ivPoints = ViewBindings.findChildViewById(rootView, id);
      if (ivPoints == null) {
        break missingId;
      }

      id = ViewIds.tv_cancel;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = ViewIds.tv_delete;
      AppCompatTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = ViewIds.tv_manage;
      AppCompatTextView tvManage = ViewBindings.findChildViewById(rootView, id);
      if (tvManage == null) {
        break missingId;
      }

      id = ViewIds.tv_points;
      AppCompatTextView tvPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvPoints == null) {
        break missingId;
      }

      id = ViewIds.tv_points_title;
      AppCompatTextView tvPointsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPointsTitle == null) {
        break missingId;
      }

      // Last of the fourteen checks. Once it passes, control reaches the return below.
      id = ViewIds.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // The cast requires the tree's root to be a ConstraintLayout; any other root class throws
      // ClassCastException here.
      return new DialogTopicChatMoreBinding((ConstraintLayout) rootView, clCreatorCenter,
          clDelete, clHistory, clManage, clPersonality, clPoints, clSetting, ivPoints, tvCancel,
          tvDelete, tvManage, tvPoints, tvPointsTitle, vDivider);
    }
    // Example: with all seven cl_ rows present but iv_points missing, the eighth check breaks with
    // id equal to ViewIds.iv_points. The message names that resource, and the six text and divider
    // lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
