/*
 * Wraps the dialog_common_cancel_loading layout: a LinearLayout root with a cancel text view and a
 * content text view. inflate turns the layout into views and passes them to bind. bind returns a
 * binding only when both children are present, and otherwise throws naming the missing one.
 */
package com.dalrarix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;
import app.resources.LayoutIds;

public final class DialogCommonCancelLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContent;

  private DialogCommonCancelLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCancel, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonCancelLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the result is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonCancelLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does so only when asked, and then needs a
    // non-null parent.
    View root = inflater.inflate(LayoutIds.dialog_common_cancel_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonCancelLoadingBinding bind(@NonNull View rootView) {
    // Holds the id of the first required view that is missing.
    int id;
    // tv_cancel is checked before tv_content, so if both are absent only tv_cancel is reported.
    missingId: {
      TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, ViewIds.tv_cancel);
      if (tvCancel == null) {
        id = ViewIds.tv_cancel;
        break missingId;
      }
      TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, ViewIds.tv_content);
      if (tvContent == null) {
        id = ViewIds.tv_content;
        break missingId;
      }
      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogCommonCancelLoadingBinding((LinearLayout) rootView, tvCancel, tvContent);
    }
    // getResourceName gives the full resource name of the missing id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
