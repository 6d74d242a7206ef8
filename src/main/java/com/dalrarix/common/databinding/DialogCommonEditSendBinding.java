/*
 * Binds the dialog_common_edit_send layout: a LinearLayout root holding an input container, a text
 * field and a send icon. inflate produces the view tree and forwards its root to bind. bind
 * resolves the three children in order, and either constructs the binding with all of them or
 * throws naming the first absent id.
 */
package com.dalrarix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;
import app.resources.LayoutIds;

public final class DialogCommonEditSendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clAsk;

  @NonNull
  public final EditText editText;

  @NonNull
  public final AppCompatImageView ivSend;

  private DialogCommonEditSendBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clAsk, @NonNull EditText editText,
      @NonNull AppCompatImageView ivSend) {
    this.rootView = rootView;
    this.clAsk = clAsk;
    this.editText = editText;
    this.ivSend = ivSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonEditSendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonEditSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attachToParent decides below whether the root is added, and then
    // parent must be non-null.
    View root = inflater.inflate(LayoutIds.dialog_common_edit_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonEditSendBinding bind(@NonNull View rootView) {
    // Holds the id of the first required view that is missing.
    int id;
    // Order matters for reporting. For example, if cl_ask exists but both edit_text and iv_send
    // are missing, the error names edit_text.
    missingId: {
      ConstraintLayout clAsk = (ConstraintLayout) ViewBindings.findChildViewById(rootView, ViewIds.cl_ask);
      if (clAsk == null) {
        id = ViewIds.cl_ask;
        break missingId;
      }
      // The cast requires the view with this id to be an EditText or a subclass.
      EditText editText = (EditText) ViewBindings.findChildViewById(rootView, ViewIds.edit_text);
      if (editText == null) {
        id = ViewIds.edit_text;
        break missingId;
      }
      AppCompatImageView ivSend = (AppCompatImageView) ViewBindings.findChildViewById(rootView, ViewIds.iv_send);
      if (ivSend == null) {
        id = ViewIds.iv_send;
        break missingId;
      }
      // The root must be a LinearLayout; any other top element throws ClassCastException.
      return new DialogCommonEditSendBinding((LinearLayout) rootView, clAsk, editText, ivSend);
    }
    // The message carries the missing id's resource name, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
