/*
 * Binds the dialog_add_custom_skill layout, whose root is a ConstraintLayout, to seven typed child
 * views: two AppCompatEditText fields, an AppCompatImageView, a nested ConstraintLayout and three
 * TextView items. The two inflate overloads create the tree and delegate to bind. bind resolves
 * the children one id at a time and reaches the constructor only when all seven lookups return a
 * view. The first missing id stops binding with a NullPointerException carrying that id's resource
 * name, so a caller gets either a fully populated binding or none.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogAddCustomSkillBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText etDescription;

  @NonNull
  public final AppCompatEditText etTitle;

  @NonNull
  public final AppCompatImageView ivBack;

  /**
   * A second ConstraintLayout, separate from rootView; getRoot() returns the root, not this view.
   */
  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvTitle;

  private DialogAddCustomSkillBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText etDescription, @NonNull AppCompatEditText etTitle,
      @NonNull AppCompatImageView ivBack, @NonNull ConstraintLayout titleBar,
      @NonNull TextView tvConfirm, @NonNull TextView tvEdit, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etDescription = etDescription;
    this.etTitle = etTitle;
    this.ivBack = ivBack;
    this.titleBar = titleBar;
    this.tvConfirm = tvConfirm;
    this.tvEdit = tvEdit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddCustomSkillBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment. The returned root stays detached until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddCustomSkillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns this layout's own root, which bind needs.
    // Passing parent still lets the inflater compute LayoutParams for that root.
    View root = inflater.inflate(LayoutIds.dialog_add_custom_skill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddCustomSkillBinding bind(@NonNull View rootView) {
    // Tracks the id under lookup so the failure path can name it.
    int id;
    // Lookups follow field order: etDescription, etTitle, ivBack, titleBar, tvConfirm, tvEdit,
    // tvTitle. If both tv_edit and tv_title are absent, only tv_edit is reported.
    missingId: {
      id = ViewIds.et_description;
      // A view that has this id but is not an AppCompatEditText throws ClassCastException here
      // instead of producing the missing-view message; the same applies to each cast below.
      AppCompatEditText etDescription = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (etDescription == null) {
        break missingId;
      }

      id = ViewIds.et_title;
      AppCompatEditText etTitle = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = ViewIds.iv_back;
      AppCompatImageView ivBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.title_bar;
      ConstraintLayout titleBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = ViewIds.tv_confirm;
      TextView tvConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = ViewIds.tv_edit;
      TextView tvEdit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout is the value getRoot() returns.
      return new DialogAddCustomSkillBinding((ConstraintLayout) rootView, etDescription, etTitle,
          ivBack, titleBar, tvConfirm, tvEdit, tvTitle);
    }
    // Resources.getResourceName converts the int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
