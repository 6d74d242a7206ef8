/*
 * Binds a confirmation layout rooted in a LinearLayout that holds an agree text, a disagree button
 * and a privacy text. inflate builds the tree, optionally attaches it, and hands the root to bind.
 * bind finds each child by id in that order and then casts the root; any missing child ends in a
 * NullPointerException naming it.
 */
package com.dalrarix.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrarix.login.LayoutIds;
import com.dalrarix.login.LoginIdRes;

public final class CmicAutoConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The agree control is typed as a TextView while the disagree control is a Button; the layout
   * must use matching classes, or the lookups in bind throw ClassCastException.
   */
  @NonNull
  public final TextView cmicAgreeBtn;

  @NonNull
  public final Button cmicDisagreeBtn;

  @NonNull
  public final TextView cmicPrivacyText;

  private CmicAutoConfirmBinding(@NonNull LinearLayout rootView, @NonNull TextView cmicAgreeBtn,
      @NonNull Button cmicDisagreeBtn, @NonNull TextView cmicPrivacyText) {
    this.rootView = rootView;
    this.cmicAgreeBtn = cmicAgreeBtn;
    this.cmicDisagreeBtn = cmicDisagreeBtn;
    this.cmicPrivacyText = cmicPrivacyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmicAutoConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmicAutoConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params for the root that
    // suit parent, without adding the root yet.
    View root = inflater.inflate(LayoutIds.cmicAutoConfirm, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; the one-argument inflate always passes
      // false, so a null parent is accepted there.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmicAutoConfirmBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a failure reports which one is missing.
    int id;
    missingId: {
      id = LoginIdRes.cmicAgreeBtn;
      TextView cmicAgreeBtn = ViewBindings.findChildViewById(rootView, id);
      if (cmicAgreeBtn == null) {
        break missingId;
      }

      id = LoginIdRes.cmicDisagreeBtn;
      Button cmicDisagreeBtn = ViewBindings.findChildViewById(rootView, id);
      if (cmicDisagreeBtn == null) {
        break missingId;
      }

      id = LoginIdRes.cmicPrivacyText;
      TextView cmicPrivacyText = ViewBindings.findChildViewById(rootView, id);
      if (cmicPrivacyText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; otherwise it throws
      // ClassCastException.
      return new CmicAutoConfirmBinding((LinearLayout) rootView, cmicAgreeBtn, cmicDisagreeBtn,
          cmicPrivacyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
