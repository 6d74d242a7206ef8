/*
 * Typed view binding for the text dialog layout: a LinearLayout root with the text input and the
 * cancel and done controls. bind looks up the input, cancel and done in that order and throws a
 * NullPointerException naming the first one not found. inflate builds the layout unattached,
 * optionally adds the root to the parent, and then binds it.
 */
package com.lib.picture_editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lib.picture_editor.LayoutIds;
import com.lib.picture_editor.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PeTextDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etText;

  /**
   * Held as TextView here, while the option bar binding casts the view with this id to
   * ImageButton.
   */
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDone;

  private PeTextDialogBinding(@NonNull LinearLayout rootView, @NonNull EditText etText,
      @NonNull TextView tvCancel, @NonNull TextView tvDone) {
    this.rootView = rootView;
    this.etText = etText;
    this.tvCancel = tvCancel;
    this.tvDone = tvDone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PeTextDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PeTextDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.textDialogLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PeTextDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.etText;
      // findChildViewById checks only views below the root, so the root itself can never satisfy a
      // lookup.
      EditText etText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etText == null) {
        break missingId;
      }

      id = ViewIds.tvCancel;
      TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = ViewIds.tvDone;
      TextView tvDone = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      // Building the binding only here, after all three checks, means every public field is
      // non-null once bind returns.
      return new PeTextDialogBinding((LinearLayout) rootView, etText, tvCancel, tvDone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout without the done view yields the fixed prefix followed by that view's
    // full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
