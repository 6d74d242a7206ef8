/*
 * Binds the dialog_book_group_more layout: a ConstraintLayout root with two nested
 * ConstraintLayout children, two AppCompatTextView items and a plain View. inflate creates the
 * tree and defers to bind, which finds the five children by id in field order. bind builds the
 * binding only when all five are present; otherwise the first missing id is reported in a
 * NullPointerException and nothing is returned.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogBookGroupMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clDelete;

  @NonNull
  public final ConstraintLayout clRename;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvDelete;

  /**
   * Typed as a plain View, so bind needs no cast and accepts a view of any class with this id.
   */
  @NonNull
  public final View vDivider;

  private DialogBookGroupMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDelete, @NonNull ConstraintLayout clRename,
      @NonNull AppCompatTextView tvCancel, @NonNull AppCompatTextView tvDelete,
      @NonNull View vDivider) {
    this.rootView = rootView;
    this.clDelete = clDelete;
    this.clRename = clRename;
    this.tvCancel = tvCancel;
    this.tvDelete = tvDelete;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBookGroupMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the root stays detached until a caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBookGroupMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value this layout's root; parent, when non-null, only supplies
    // LayoutParams.
    View root = inflater.inflate(LayoutIds.dialog_book_group_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBookGroupMoreBinding bind(@NonNull View rootView) {
    // Holds the id being resolved, so that the failure path can report it.
    int id;
    // Every null check breaks to the throw after this block. The return inside the block is the
    // only successful exit.
    missingId: {
      id = ViewIds.cl_delete;
      ConstraintLayout clDelete = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clDelete == null) {
        break missingId;
      }

      id = ViewIds.cl_rename;
      ConstraintLayout clRename = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clRename == null) {
        break missingId;
      }

      id = ViewIds.tv_cancel;
      AppCompatTextView tvCancel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = ViewIds.tv_delete;
      AppCompatTextView tvDelete = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = ViewIds.v_divider;
      // There is no cast here, so a null lookup is the only way this child can fail.
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      return new DialogBookGroupMoreBinding((ConstraintLayout) rootView, clDelete, clRename,
          tvCancel, tvDelete, vDivider);
    }
    // Reached only after a break. With cl_delete found and cl_rename absent, for example, the
    // message names cl_rename.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
