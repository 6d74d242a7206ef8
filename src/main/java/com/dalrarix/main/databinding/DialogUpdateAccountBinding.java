/*
 * Binds the dialog layout referenced by LayoutIds.dialogUpdateAccount: three AppCompatTextView
 * children looked up in the order tvApplyReturn, tvApplyReturnTitle, tvCancel. inflate creates the
 * tree and calls bind. bind either returns a binding with all three set or throws a
 * NullPointerException naming the first one missing.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogUpdateAccountBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatTextView tvApplyReturn;

  public final AppCompatTextView tvApplyReturnTitle;

  public final AppCompatTextView tvCancel;

  private DialogUpdateAccountBinding(ConstraintLayout rootView,
      AppCompatTextView tvApplyReturn, AppCompatTextView tvApplyReturnTitle,
      AppCompatTextView tvCancel) {
    this.rootView = rootView;
    this.tvApplyReturn = tvApplyReturn;
    this.tvApplyReturnTitle = tvApplyReturnTitle;
    this.tvCancel = tvCancel;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogUpdateAccountBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogUpdateAccountBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the inflated layout's root. With attachToParent true, the parent
    // must be non-null, since addView is then called on it.
    View root = inflater.inflate(LayoutIds.dialogUpdateAccount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogUpdateAccountBinding bind(View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      // Each null check breaks out of the labeled block, which skips the constructor call and any
      // lookups still to come.
      id = ViewIds.tvApplyReturn;
      AppCompatTextView tvApplyReturn = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvApplyReturn == null) {
        break missingId;
      }

      id = ViewIds.tvApplyReturnTitle;
      AppCompatTextView tvApplyReturnTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvApplyReturnTitle == null) {
        break missingId;
      }

      id = ViewIds.tvCancel;
      AppCompatTextView tvCancel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      return new DialogUpdateAccountBinding((ConstraintLayout) rootView, tvApplyReturn,
          tvApplyReturnTitle, tvCancel);
    }
    // For example, if tvApplyReturn is found but tvApplyReturnTitle is not, id still holds
    // ViewIds.tvApplyReturnTitle, that resource name ends the message, and tvCancel is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
