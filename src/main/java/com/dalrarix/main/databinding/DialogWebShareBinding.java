/*
 * Holds typed references to the views of the dialog_web_share layout, so callers can reach them as
 * fields instead of looking them up by id. Both inflate overloads build the view tree and pass it
 * to bind. bind finds each required child by id and stops at the first one that is absent; if all
 * are present, it hands them to the private constructor. Every instance therefore comes from bind,
 * and its fields never change after construction.
 */
package com.dalrarix.main.databinding;

import android.annotation.SuppressLint;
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

/**
 * Turns off lint's NonConstantResourceId check for every resource id used in this class.
 */
@SuppressLint("NonConstantResourceId")
public final class DialogWebShareBinding implements ViewBinding {
  /**
   * The layout root stays private and is exposed only through getRoot; the cast in bind fixes its
   * type as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is assigned once in the constructor. Only bind calls that constructor,
   * and only after a null check on every view, so none of these fields is ever null.
   */
  @NonNull
  public final ConstraintLayout clCopy;

  @NonNull
  public final ConstraintLayout clOpen;

  @NonNull
  public final ConstraintLayout clShare;

  @NonNull
  public final ConstraintLayout clTopic;

  @NonNull
  public final AppCompatImageView ivCopy;

  @NonNull
  public final AppCompatImageView ivOpen;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final AppCompatImageView ivTopic;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvCopy;

  @NonNull
  public final AppCompatTextView tvOpen;

  @NonNull
  public final AppCompatTextView tvShare;

  @NonNull
  public final AppCompatTextView tvTopic;

  @NonNull
  public final AppCompatTextView tvTopicName;

  @NonNull
  public final View vDivider;

  /**
   * Private, so instances come only from bind; it stores its arguments as given and checks nothing
   * itself.
   */
  private DialogWebShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCopy, @NonNull ConstraintLayout clOpen,
      @NonNull ConstraintLayout clShare, @NonNull ConstraintLayout clTopic,
      @NonNull AppCompatImageView ivCopy, @NonNull AppCompatImageView ivOpen,
      @NonNull AppCompatImageView ivShare, @NonNull AppCompatImageView ivTopic,
      @NonNull AppCompatTextView tvCancel, @NonNull AppCompatTextView tvCopy,
      @NonNull AppCompatTextView tvOpen, @NonNull AppCompatTextView tvShare,
      @NonNull AppCompatTextView tvTopic, @NonNull AppCompatTextView tvTopicName,
      @NonNull View vDivider) {
    this.rootView = rootView;
    this.clCopy = clCopy;
    this.clOpen = clOpen;
    this.clShare = clShare;
    this.clTopic = clTopic;
    this.ivCopy = ivCopy;
    this.ivOpen = ivOpen;
    this.ivShare = ivShare;
    this.ivTopic = ivTopic;
    this.tvCancel = tvCancel;
    this.tvCopy = tvCopy;
    this.tvOpen = tvOpen;
    this.tvShare = tvShare;
    this.tvTopic = tvTopic;
    this.tvTopicName = tvTopicName;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWebShareBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes take effect only once a container gives it params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWebShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root rather than the
    // parent, which is what bind needs; the parent, when given, only supplies layout params, and
    // attaching is left to the explicit addView below.
    View root = inflater.inflate(LayoutIds.dialog_web_share, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWebShareBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Any lookup that returns null breaks out of this block with id still naming that view,
    // skipping the return. The checks run in a fixed order, so if both iv_copy and tv_cancel are
    // absent, the error names iv_copy.
    missingId: {
      id = ViewIds.cl_copy;
      // findChildViewById infers its return type from the assignment without checking it, so a
      // view of some other class under this id fails here with ClassCastException rather than
      // being reported as missing.
      ConstraintLayout clCopy = ViewBindings.findChildViewById(rootView, id);
      if (clCopy == null) {
        break missingId;
      }

      id = ViewIds.cl_open;
      ConstraintLayout clOpen = ViewBindings.findChildViewById(rootView, id);
      if (clOpen == null) {
        break missingId;
      }

      id = ViewIds.cl_share;
      ConstraintLayout clShare = ViewBindings.findChildViewById(rootView, id);
      if (clShare == null) {
        break missingId;
      }

      id = ViewIds.cl_topic;
      ConstraintLayout clTopic = ViewBindings.findChildViewById(rootView, id);
      if (clTopic == null) {
        break missingId;
      }

      id = ViewIds.iv_copy;
      AppCompatImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = ViewIds.iv_open;
      AppCompatImageView ivOpen = ViewBindings.findChildViewById(rootView, id);
      if (ivOpen == null) {
        break missingId;
      }

      id = ViewIds.iv_share;
      AppCompatImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = ViewIds.iv_topic;
      AppCompatImageView ivTopic = ViewBindings.findChildViewById(rootView, id);
      if (ivTopic == null) {
        break missingId;
      }

      id = ViewIds.tv_cancel;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = ViewIds.tv_copy;
      AppCompatTextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = ViewIds.tv_open;
      AppCompatTextView tvOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvOpen == null) {
        break missingId;
      }

      id = ViewIds.tv_share;
      AppCompatTextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = ViewIds.tv_topic;
      AppCompatTextView tvTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvTopic == null) {
        break missingId;
      }

      id = ViewIds.tv_topic_name;
      AppCompatTextView tvTopicName = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicName == null) {
        break missingId;
      }

      id = ViewIds.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed; the cast requires the root itself to be a
      // ConstraintLayout.
      return new DialogWebShareBinding((ConstraintLayout) rootView, clCopy, clOpen, clShare,
          clTopic, ivCopy, ivOpen, ivShare, ivTopic, tvCancel, tvCopy, tvOpen, tvShare, tvTopic,
          tvTopicName, vDivider);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name for the message, and it throws Resources.NotFoundException if the id
    // is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks any required view therefore fails once, at bind time, instead of at the
    // first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
