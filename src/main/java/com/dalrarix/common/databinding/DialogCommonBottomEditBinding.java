/*
 * Binds the dialog_common_bottom_edit layout, whose root is a LinearLayout, to typed references
 * for an options container, a message edit field, cancel and save text views, and a title. The two
 * inflate overloads inflate the layout and pass the root to bind. bind checks the five children in
 * declaration order and either returns a fully populated instance or throws for the first one that
 * is absent. The fields are final, so a binding always points at the views found when it was made.
 */
package com.dalrarix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;
import app.resources.LayoutIds;

public final class DialogCommonBottomEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clOptions;

  /**
   * Shares its id name with the field in DialogCommonEditBinding but is typed AppCompatEditText
   * here, so this layout's element must be that class or a subclass.
   */
  @NonNull
  public final AppCompatEditText etDialogMessageMessage;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final TextView tvDialogMessageTitle;

  @NonNull
  public final AppCompatTextView tvSave;

  private DialogCommonBottomEditBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clOptions, @NonNull AppCompatEditText etDialogMessageMessage,
      @NonNull AppCompatTextView tvCancel, @NonNull TextView tvDialogMessageTitle,
      @NonNull AppCompatTextView tvSave) {
    this.rootView = rootView;
    this.clOptions = clOptions;
    this.etDialogMessageMessage = etDialogMessageMessage;
    this.tvCancel = tvCancel;
    this.tvDialogMessageTitle = tvDialogMessageTitle;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonBottomEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root without a parent and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonBottomEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached. With attachToParent true and a null parent, addView throws
    // NullPointerException.
    View root = inflater.inflate(LayoutIds.dialog_common_bottom_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonBottomEditBinding bind(@NonNull View rootView) {
    // Holds the id of the first required view that is missing.
    int id;
    // Reaching the end of this block means a lookup failed. Success returns from inside it.
    missingId: {
      ConstraintLayout clOptions = (ConstraintLayout) ViewBindings.findChildViewById(rootView, ViewIds.cl_options);
      if (clOptions == null) {
        id = ViewIds.cl_options;
        break missingId;
      }
      // The cast fails with ClassCastException if the view under this id is a plain EditText
      // rather than AppCompatEditText.
      AppCompatEditText etDialogMessageMessage = (AppCompatEditText) ViewBindings.findChildViewById(rootView, ViewIds.et_dialog_message_message);
      if (etDialogMessageMessage == null) {
        id = ViewIds.et_dialog_message_message;
        break missingId;
      }
      // tv_cancel is also looked up by several other bindings in this package, each casting it to
      // its own type.
      AppCompatTextView tvCancel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, ViewIds.tv_cancel);
      if (tvCancel == null) {
        id = ViewIds.tv_cancel;
        break missingId;
      }
      TextView tvDialogMessageTitle = (TextView) ViewBindings.findChildViewById(rootView, ViewIds.tv_dialog_message_title);
      if (tvDialogMessageTitle == null) {
        id = ViewIds.tv_dialog_message_title;
        break missingId;
      }
      AppCompatTextView tvSave = (AppCompatTextView) ViewBindings.findChildViewById(rootView, ViewIds.tv_save);
      if (tvSave == null) {
        id = ViewIds.tv_save;
        break missingId;
      }
      // The root cast requires a LinearLayout at the top of the layout.
      return new DialogCommonBottomEditBinding((LinearLayout) rootView, clOptions,
          etDialogMessageMessage, tvCancel, tvDialogMessageTitle, tvSave);
    }
    // Names only the first missing id. For example, a layout missing both tv_cancel and tv_save
    // reports tv_cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
