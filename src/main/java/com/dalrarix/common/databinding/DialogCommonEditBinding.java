/*
 * Gives typed references to the dialog_common_edit layout: a LinearLayout root with an edit field,
 * a clear icon, cancel, confirm and title text views, and a separator line. inflate builds the
 * tree and passes its root to bind. bind looks up the six children in a fixed order, breaks out at
 * the first one missing, and throws with that id's resource name, so no partial binding is ever
 * returned. The fields are final and set once in the private constructor, which only bind calls.
 */
package com.dalrarix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;
import app.resources.LayoutIds;

public final class DialogCommonEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain EditText here, while DialogCommonBottomEditBinding casts the same id to
   * AppCompatEditText; each layout must match its own binding's type.
   */
  @NonNull
  public final EditText etDialogMessageMessage;

  /**
   * An ImageView; any subclass in the layout also passes the cast.
   */
  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final TextView tvDialogMessageCancel;

  @NonNull
  public final TextView tvDialogMessageConfirm;

  @NonNull
  public final TextView tvDialogMessageTitle;

  @NonNull
  public final View vDialogMessageLine;

  private DialogCommonEditBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etDialogMessageMessage, @NonNull ImageView ivClear,
      @NonNull TextView tvDialogMessageCancel, @NonNull TextView tvDialogMessageConfirm,
      @NonNull TextView tvDialogMessageTitle, @NonNull View vDialogMessageLine) {
    this.rootView = rootView;
    this.etDialogMessageMessage = etDialogMessageMessage;
    this.ivClear = ivClear;
    this.tvDialogMessageCancel = tvDialogMessageCancel;
    this.tvDialogMessageConfirm = tvDialogMessageConfirm;
    this.tvDialogMessageTitle = tvDialogMessageTitle;
    this.vDialogMessageLine = vDialogMessageLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonEditBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given: the root is detached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. When attachToParent is true, parent must be
    // non-null for addView.
    View root = inflater.inflate(LayoutIds.dialog_common_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonEditBinding bind(@NonNull View rootView) {
    // Holds the id of the first required view that is missing.
    int id;
    // The block exits either by return with all six views or by break with id set to the first
    // missing one.
    missingId: {
      // A view of the wrong class under this id throws ClassCastException, not the missing-view
      // NullPointerException.
      EditText etDialogMessageMessage = (EditText) ViewBindings.findChildViewById(rootView, ViewIds.et_dialog_message_message);
      if (etDialogMessageMessage == null) {
        id = ViewIds.et_dialog_message_message;
        break missingId;
      }
      ImageView ivClear = (ImageView) ViewBindings.findChildViewById(rootView, ViewIds.iv_clear);
      if (ivClear == null) {
        id = ViewIds.iv_clear;
        break missingId;
      }
      TextView tvDialogMessageCancel = (TextView) ViewBindings.findChildViewById(rootView, ViewIds.tv_dialog_message_cancel);
      if (tvDialogMessageCancel == null) {
        id = ViewIds.tv_dialog_message_cancel;
        break missingId;
      }
      TextView tvDialogMessageConfirm = (TextView) ViewBindings.findChildViewById(rootView, ViewIds.tv_dialog_message_confirm);
      if (tvDialogMessageConfirm == null) {
        id = ViewIds.tv_dialog_message_confirm;
        break missingId;
      }
      TextView tvDialogMessageTitle = (TextView) ViewBindings.findChildViewById(rootView, ViewIds.tv_dialog_message_title);
      if (tvDialogMessageTitle == null) {
        id = ViewIds.tv_dialog_message_title;
        break missingId;
      }
      // The line is typed as a plain View, so it needs no cast.
      View vDialogMessageLine = ViewBindings.findChildViewById(rootView, ViewIds.v_dialog_message_line);
      if (vDialogMessageLine == null) {
        id = ViewIds.v_dialog_message_line;
        break missingId;
      }
      // The root cast requires a LinearLayout at the top of the layout.
      return new DialogCommonEditBinding((LinearLayout) rootView, etDialogMessageMessage, ivClear,
          tvDialogMessageCancel, tvDialogMessageConfirm, tvDialogMessageTitle, vDialogMessageLine);
    }
    // For example, if only iv_clear and v_dialog_message_line are missing, iv_clear is named and
    // the later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
