/*
 * Holds typed references to the fifteen child views of a LinearLayout-rooted layout, so callers
 * reach them without their own id lookups. The two-argument inflate creates the tree from
 * LayoutIds.ctAccountAuthActivity, adds it to a parent only on request, and passes the root to
 * bind; the one-argument form does the same with no parent. bind looks up every child by id in a
 * fixed order, stops at the first one absent, and throws a NullPointerException naming it. A
 * binding object therefore exists only when all fifteen views were found.
 */
package com.dalrarix.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrarix.login.LayoutIds;
import com.dalrarix.login.LoginIdRes;

public final class CtAccountAuthActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ctAccountBrandView;

  @NonNull
  public final TextView ctAccountDesensphone;

  /**
   * Typed as a LinearLayout, so the layout must declare this id on a LinearLayout, or bind throws
   * ClassCastException when it assigns the view.
   */
  @NonNull
  public final LinearLayout ctAccountLoginBtn;

  @NonNull
  public final ImageView ctAccountLoginLoading;

  @NonNull
  public final TextView ctAccountLoginText;

  /**
   * The view found under this id must be an AppCompatImageView or a subclass, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final AppCompatImageView ctAccountNavGoback;

  @NonNull
  public final TextView ctAccountNavTitle;

  @NonNull
  public final TextView ctAccountOtherLoginWay;

  @NonNull
  public final CheckBox ctAuth18Checkbox;

  @NonNull
  public final TextView ctAuth18Warning;

  @NonNull
  public final CheckBox ctAuthPrivacyCheckbox;

  @NonNull
  public final TextView ctAuthPrivacyText;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final ImageView ivWechat;

  /**
   * Only bind calls this constructor, and only after every lookup has returned a non-null view.
   */
  private CtAccountAuthActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView ctAccountBrandView, @NonNull TextView ctAccountDesensphone,
      @NonNull LinearLayout ctAccountLoginBtn, @NonNull ImageView ctAccountLoginLoading,
      @NonNull TextView ctAccountLoginText, @NonNull AppCompatImageView ctAccountNavGoback,
      @NonNull TextView ctAccountNavTitle, @NonNull TextView ctAccountOtherLoginWay,
      @NonNull CheckBox ctAuth18Checkbox, @NonNull TextView ctAuth18Warning,
      @NonNull CheckBox ctAuthPrivacyCheckbox, @NonNull TextView ctAuthPrivacyText,
      @NonNull ImageView ivLock, @NonNull ImageView ivPhone, @NonNull ImageView ivWechat) {
    this.rootView = rootView;
    this.ctAccountBrandView = ctAccountBrandView;
    this.ctAccountDesensphone = ctAccountDesensphone;
    this.ctAccountLoginBtn = ctAccountLoginBtn;
    this.ctAccountLoginLoading = ctAccountLoginLoading;
    this.ctAccountLoginText = ctAccountLoginText;
    this.ctAccountNavGoback = ctAccountNavGoback;
    this.ctAccountNavTitle = ctAccountNavTitle;
    this.ctAccountOtherLoginWay = ctAccountOtherLoginWay;
    this.ctAuth18Checkbox = ctAuth18Checkbox;
    this.ctAuth18Warning = ctAuth18Warning;
    this.ctAuthPrivacyCheckbox = ctAuthPrivacyCheckbox;
    this.ctAuthPrivacyText = ctAuthPrivacyText;
    this.ivLock = ivLock;
    this.ivPhone = ivPhone;
    this.ivWechat = ivWechat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CtAccountAuthActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and gets no parent-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CtAccountAuthActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; any attaching happens below with addView, so root is always the
    // layout's own root and never parent, which is the view bind must receive.
    View root = inflater.inflate(LayoutIds.ctAccountAuthActivity, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CtAccountAuthActivityBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a failure reports which one is missing.
    int id;
    missingId: {
      id = LoginIdRes.ctAccountBrandView;
      // findChildViewById returns a generic type, so a view of another class under this id throws
      // ClassCastException on this assignment rather than the missing-view NullPointerException.
      TextView ctAccountBrandView = ViewBindings.findChildViewById(rootView, id);
      if (ctAccountBrandView == null) {
        break missingId;
      }

      id = LoginIdRes.ctAccountDesensphone;
      TextView ctAccountDesensphone = ViewBindings.findChildViewById(rootView, id);
      if (ctAccountDesensphone == null) {
        break missingId;
      }

      id = LoginIdRes.ctAccountLoginBtn;
      LinearLayout ctAccountLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (ctAccountLoginBtn == null) {
        break missingId;
      }

      id = LoginIdRes.ctAccountLoginLoading;
      ImageView ctAccountLoginLoading = ViewBindings.findChildViewById(rootView, id);
      if (ctAccountLoginLoading == null) {
        break missingId;
      }

      id = LoginIdRes.ctAccountLoginText;
      TextView ctAccountLoginText = ViewBindings.findChildViewById(rootView, id);
      if (ctAccountLoginText == null) {
        break missingId;
      }

      id = LoginIdRes.ctAccountNavGoback;
      AppCompatImageView ctAccountNavGoback = ViewBindings.findChildViewById(rootView, id);
      if (ctAccountNavGoback == null) {
        break missingId;
      }

      id = LoginIdRes.ctAccountNavTitle;
      TextView ctAccountNavTitle = ViewBindings.findChildViewById(rootView, id);
      if (ctAccountNavTitle == null) {
        break missingId;
      }

      id = LoginIdRes.ctAccountOtherLoginWay;
      TextView ctAccountOtherLoginWay = ViewBindings.findChildViewById(rootView, id);
      if (ctAccountOtherLoginWay == null) {
        break missingId;
      }

      // Lookups continue in declaration order, and when several views are missing only the first
      // in this order is reported; for example, with both ctAuth18Warning and ivLock absent, the
      // message names ctAuth18Warning.
      id = LoginIdRes.ctAuth18Checkbox;
      CheckBox ctAuth18Checkbox = ViewBindings.findChildViewById(rootView, id);
      if (ctAuth18Checkbox == null) {
        break missingId;
      }

      id = LoginIdRes.ctAuth18Warning;
      TextView ctAuth18Warning = ViewBindings.findChildViewById(rootView, id);
      if (ctAuth18Warning == null) {
        break missingId;
      }

      id = LoginIdRes.ctAuthPrivacyCheckbox;
      CheckBox ctAuthPrivacyCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (ctAuthPrivacyCheckbox == null) {
        break missingId;
      }

      id = LoginIdRes.ctAuthPrivacyText;
      TextView ctAuthPrivacyText = ViewBindings.findChildViewById(rootView, id);
      if (ctAuthPrivacyText == null) {
        break missingId;
      }

      id = LoginIdRes.ivLock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = LoginIdRes.ivPhone;
      ImageView ivPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivPhone == null) {
        break missingId;
      }

      id = LoginIdRes.ivWechat;
      ImageView ivWechat = ViewBindings.findChildViewById(rootView, id);
      if (ivWechat == null) {
        // This is the last lookup: if ivWechat is absent, id still holds LoginIdRes.ivWechat at
        // the break, so the message is the prefix followed by that id's resource name.
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, and it runs only
      // after all fifteen lookups succeed.
      return new CtAccountAuthActivityBinding((LinearLayout) rootView, ctAccountBrandView,
          ctAccountDesensphone, ctAccountLoginBtn, ctAccountLoginLoading, ctAccountLoginText,
          ctAccountNavGoback, ctAccountNavTitle, ctAccountOtherLoginWay, ctAuth18Checkbox,
          ctAuth18Warning, ctAuthPrivacyCheckbox, ctAuthPrivacyText, ivLock, ivPhone, ivWechat);
    }
    // This line is reached only through a break, with id set to the lookup that failed;
    // getResourceName turns that id into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
