/*
 * Declares the data-binding holder for the registration screen, exposing its phone, password,
 * repeat-password and agreement rows, the title views and the register text as final view fields.
 * The constructor takes these views by position in exactly the field order, and the subclass
 * relies on that order when it passes views out of its slot array. The inflate overloads call
 * ViewDataBinding.inflateInternal and the bind overloads call ViewDataBinding.bind, both with the
 * activity_register layout id. The forms without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.dalrarix.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrarix.common.view.TitleBar;
import com.dalrarix.framework.weights.ClearEditText;
import com.zallara.R;

public abstract class ActivityRegisterBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatCheckBox cbAgreement;

  @NonNull
  public final ConstraintLayout clRegisterAgreement;

  @NonNull
  public final ConstraintLayout clRegisterPassword;

  @NonNull
  public final ConstraintLayout clRegisterPhone;

  @NonNull
  public final ConstraintLayout clRegisterRepassword;

  @NonNull
  public final ClearEditText etPassword;

  @NonNull
  public final ClearEditText etPhone;

  @NonNull
  public final ClearEditText etRepassword;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Typed as a plain TextView, unlike the AppCompatTextView fields, so callers reach only TextView
   * methods through it.
   */
  @NonNull
  public final TextView tvPhonePrefix;

  @NonNull
  public final AppCompatTextView tvRegister;

  @NonNull
  public final AppCompatTextView tvRegisterTitle;

  /**
   * Typed as View, like viewPhoneLine, so callers get only generic View methods from both.
   */
  @NonNull
  public final View viewMiddleLine;

  @NonNull
  public final View viewPhoneLine;

  /**
   * Parameter order must match the subclass call, which reads each view from a different slot; for
   * example cbAgreement comes from slot 13 and etPhone from slot 6, so swapping two arguments of
   * the same type, such as the ClearEditText ones, would still compile but bind the wrong fields.
   */
  public ActivityRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatCheckBox cbAgreement, ConstraintLayout clRegisterAgreement,
      ConstraintLayout clRegisterPassword, ConstraintLayout clRegisterPhone,
      ConstraintLayout clRegisterRepassword, ClearEditText etPassword, ClearEditText etPhone,
      ClearEditText etRepassword, TitleBar titleBar, TextView tvPhonePrefix,
      AppCompatTextView tvRegister, AppCompatTextView tvRegisterTitle, View viewMiddleLine,
      View viewPhoneLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbAgreement = cbAgreement;
    this.clRegisterAgreement = clRegisterAgreement;
    this.clRegisterPassword = clRegisterPassword;
    this.clRegisterPhone = clRegisterPhone;
    this.clRegisterRepassword = clRegisterRepassword;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.etRepassword = etRepassword;
    this.titleBar = titleBar;
    this.tvPhonePrefix = tvPhonePrefix;
    this.tvRegister = tvRegister;
    this.tvRegisterTitle = tvRegisterTitle;
    this.viewMiddleLine = viewMiddleLine;
    this.viewPhoneLine = viewPhoneLine;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, then defers to the overload that takes a
    // component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRegisterBinding>inflateInternal(inflater, R.layout.activity_register, null, false, component);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRegisterBinding>inflateInternal(inflater, R.layout.activity_register, root, attachToRoot, component);
  }

  /**
   * Expects the root of an inflated activity_register layout, because the layout id passed on
   * selects the binding class.
   */
  public static ActivityRegisterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method is deprecated. Use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityRegisterBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityRegisterBinding)bind(component, view, R.layout.activity_register);
  }
}
