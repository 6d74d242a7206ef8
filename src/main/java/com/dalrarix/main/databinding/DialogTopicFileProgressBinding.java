/*
 * Wraps the topic file progress dialog layout in a typed holder. Either inflate overload builds
 * the view tree and ends in bind, which looks up six required child views by id, casts each to its
 * widget type and stores it in a final field next to the root. The constructor is private and bind
 * calls it only after every lookup has succeeded, so each instance holds non-null views. Callers
 * then use the public fields for the widgets and getRoot for the whole tree.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

/**
 * Instances never change after construction: each field is set once in the private constructor,
 * and bind reaches that constructor only when all lookups returned non-null.
 */
public final class DialogTopicFileProgressBinding implements ViewBinding {
  /**
   * The inflated layout root, reachable only through getRoot; bind casts it to ConstraintLayout,
   * so a layout whose top element has another type fails there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivType;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final AppCompatTextView tvTitle;

  private DialogTopicFileProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivType,
      @NonNull ProgressBar pbProgress, @NonNull AppCompatTextView tvName,
      @NonNull TextView tvProgress, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivType = ivType;
    this.pbProgress = pbProgress;
    this.tvName = tvName;
    this.tvProgress = tvProgress;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTopicFileProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until the caller
    // adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTopicFileProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build matching layout params, while attach false makes it
    // return the layout root rather than the parent; with attachToParent true the parent must be
    // non-null, because addView is then called on it.
    View root = inflater.inflate(LayoutIds.dialogTopicFileProgress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTopicFileProgressBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ViewIds.ivClose;
      // Lookups run in field order, so if both ivClose and ivType are missing, only ivClose is
      // reported.
      AppCompatImageView ivClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewIds.ivType;
      AppCompatImageView ivType = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = ViewIds.pbProgress;
      ProgressBar pbProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = ViewIds.tvName;
      AppCompatTextView tvName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = ViewIds.tvProgress;
      // Cast to plain TextView, unlike the AppCompat text fields, so any TextView or subclass
      // under this id is accepted; a view of another type throws ClassCastException here.
      TextView tvProgress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = ViewIds.tvTitle;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null.
      return new DialogTopicFileProgressBinding((ConstraintLayout) rootView, ivClose, ivType,
          pbProgress, tvName, tvProgress, tvTitle);
    }
    // Here id still holds the value set just before the lookup that failed; for example, with
    // ivClose, ivType and pbProgress found but tvName absent, id equals ViewIds.tvName and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
