/*
 * Binds the activity_logoff layout: a ConstraintLayout root holding a commit button, an agreement
 * checkbox, a policy container, a result LinearLayout, a TitleBar, a user-name text view and a
 * BaseWebView. Both inflate overloads inflate LayoutIds.activity_logoff and finish in bind, so
 * every path runs the same lookups. bind fills the seven fields in declaration order. It throws a
 * NullPointerException naming the first id it cannot find, so a returned binding has every field
 * set.
 */
package com.dalrarix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrarix.common.view.TitleBar;
import com.dalrarix.framework.base.BaseWebView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pi.ViewIds;
import pi.LayoutIds;

public final class ActivityLogoffBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind casts to this type, so the view with id btnCommit in this layout must be an
   * AppCompatButton or a subclass. Otherwise bind fails with a ClassCastException.
   */
  @NonNull
  public final AppCompatButton btnCommit;

  @NonNull
  public final AppCompatCheckBox cbAgreement;

  @NonNull
  public final ConstraintLayout clPolicy;

  @NonNull
  public final LinearLayout llResult;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvUserName;

  @NonNull
  public final BaseWebView webView;

  private ActivityLogoffBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnCommit, @NonNull AppCompatCheckBox cbAgreement,
      @NonNull ConstraintLayout clPolicy, @NonNull LinearLayout llResult,
      @NonNull TitleBar titleBar, @NonNull AppCompatTextView tvUserName,
      @NonNull BaseWebView webView) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.cbAgreement = cbAgreement;
    this.clPolicy = clPolicy;
    this.llResult = llResult;
    this.titleBar = titleBar;
    this.tvUserName = tvUserName;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogoffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the new root is added to parent after inflation, so parent must
   * then be non-null. With false, the caller adds getRoot() wherever it needs.
   */
  @NonNull
  public static ActivityLogoffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.activity_logoff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogoffBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup jumps past the constructor call to the throw below, with id still holding
    // the id that failed.
    missingId: {
      id = ViewIds.btnCommit;
      AppCompatButton btnCommit = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      id = ViewIds.cbAgreement;
      AppCompatCheckBox cbAgreement = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbAgreement == null) {
        break missingId;
      }

      id = ViewIds.clPolicy;
      ConstraintLayout clPolicy = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clPolicy == null) {
        break missingId;
      }

      id = ViewIds.llResult;
      LinearLayout llResult = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llResult == null) {
        break missingId;
      }

      id = ViewIds.titleBar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = ViewIds.tvUserName;
      AppCompatTextView tvUserName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = ViewIds.webView;
      BaseWebView webView = (BaseWebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityLogoffBinding((ConstraintLayout) rootView, btnCommit, cbAgreement,
          clPolicy, llResult, titleBar, tvUserName, webView);
    }
    // getResourceName gives the full resource name of the failed id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
