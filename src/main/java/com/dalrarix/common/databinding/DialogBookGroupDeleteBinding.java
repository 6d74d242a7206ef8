/*
 * Holds typed references to the dialog_book_group_delete layout's root ConstraintLayout, its
 * cancel, delete-all and delete-group text views, and a divider. inflate hands off to bind, which
 * finds each child by id in a fixed order and stops at the first one that is absent, throwing an
 * exception that names it. Once built, the references are final and non-null.
 */
package com.dalrarix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;
import app.resources.LayoutIds;

public final class DialogBookGroupDeleteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDeleteAll;

  @NonNull
  public final AppCompatTextView tvDeleteGroup;

  @NonNull
  public final View vDivider;

  private DialogBookGroupDeleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCancel, @NonNull TextView tvDeleteAll,
      @NonNull AppCompatTextView tvDeleteGroup, @NonNull View vDivider) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvDeleteAll = tvDeleteAll;
    this.tvDeleteGroup = tvDeleteGroup;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBookGroupDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBookGroupDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; attaching happens below, and only when
    // asked.
    View root = inflater.inflate(LayoutIds.dialog_book_group_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBookGroupDeleteBinding bind(@NonNull View rootView) {
    // Holds the id of the first required view that is missing.
    int id;
    // The lookup order sets which id is reported. For example, if tv_cancel and tv_delete_all are
    // both missing, only tv_cancel is named.
    missingId: {
      // A view of another type under this id makes the cast throw ClassCastException rather than
      // the missing-view error.
      TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, ViewIds.tv_cancel);
      if (tvCancel == null) {
        id = ViewIds.tv_cancel;
        break missingId;
      }
      TextView tvDeleteAll = (TextView) ViewBindings.findChildViewById(rootView, ViewIds.tv_delete_all);
      if (tvDeleteAll == null) {
        id = ViewIds.tv_delete_all;
        break missingId;
      }
      AppCompatTextView tvDeleteGroup = (AppCompatTextView) ViewBindings.findChildViewById(rootView, ViewIds.tv_delete_group);
      if (tvDeleteGroup == null) {
        id = ViewIds.tv_delete_group;
        break missingId;
      }
      // The divider is typed as a plain View, so no cast is needed and any view class under this
      // id is accepted.
      View vDivider = ViewBindings.findChildViewById(rootView, ViewIds.v_divider);
      if (vDivider == null) {
        id = ViewIds.v_divider;
        break missingId;
      }
      // The root must be a ConstraintLayout, or this cast throws.
      return new DialogBookGroupDeleteBinding((ConstraintLayout) rootView, tvCancel, tvDeleteAll,
          tvDeleteGroup, vDivider);
    }
    // Views after the first missing one are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
