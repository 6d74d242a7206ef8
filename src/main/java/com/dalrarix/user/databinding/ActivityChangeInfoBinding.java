/*
 * Binds the activity_change_info layout, a ConstraintLayout root whose required children include
 * two included password layouts. bind looks up each child by id in field order. Plain views are
 * stored as found, while the two included roots are passed to ViewPasswordEditTextBinding.bind and
 * the nested bindings it returns are stored instead. The first absent child ends the block with a
 * NullPointerException naming its id, and both inflate forms go through bind.
 */
package com.dalrarix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrarix.common.view.TitleBar;
import com.dalrarix.common.view.VerifyInputView;
import com.dalrarix.framework.weights.ClearEditText;

public final class ActivityChangeInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ConstraintLayout clPassword;

  @NonNull
  public final ConstraintLayout clVerifyCode;

  @NonNull
  public final VerifyInputView etCode;

  @NonNull
  public final ClearEditText etEmail;

  @NonNull
  public final ClearEditText etPhone;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvNext;

  @NonNull
  public final TextView tvStateInfo;

  @NonNull
  public final TextView tvStateTitle;

  @NonNull
  public final TextView tvVerifyCode;

  /**
   * Holds the nested binding object built from the v_password_confirm child, not the child view
   * itself.
   */
  @NonNull
  public final ViewPasswordEditTextBinding vPasswordConfirm;

  @NonNull
  public final ViewPasswordEditTextBinding vPasswordInput;

  private ActivityChangeInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ConstraintLayout clPassword,
      @NonNull ConstraintLayout clVerifyCode, @NonNull VerifyInputView etCode,
      @NonNull ClearEditText etEmail, @NonNull ClearEditText etPhone, @NonNull TitleBar titleBar,
      @NonNull AppCompatTextView tvNext, @NonNull TextView tvStateInfo,
      @NonNull TextView tvStateTitle, @NonNull TextView tvVerifyCode,
      @NonNull ViewPasswordEditTextBinding vPasswordConfirm,
      @NonNull ViewPasswordEditTextBinding vPasswordInput) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.clPassword = clPassword;
    this.clVerifyCode = clVerifyCode;
    this.etCode = etCode;
    this.etEmail = etEmail;
    this.etPhone = etPhone;
    this.titleBar = titleBar;
    this.tvNext = tvNext;
    this.tvStateInfo = tvStateInfo;
    this.tvStateTitle = tvStateTitle;
    this.tvVerifyCode = tvVerifyCode;
    this.vPasswordConfirm = vPasswordConfirm;
    this.vPasswordInput = vPasswordInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root receives no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attachToParent true with a null parent makes the
    // addView call below throw.
    View root = inflater.inflate(res.LayoutIds.activity_change_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is missing.
    int id;
    missingId: {
      // Children are checked in this fixed order: with both et_email and tv_next absent, the
      // checks stop at et_email and the message names it.
      id = res.ViewIds.cl_container;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = res.ViewIds.cl_password;
      ConstraintLayout clPassword = ViewBindings.findChildViewById(rootView, id);
      if (clPassword == null) {
        break missingId;
      }

      id = res.ViewIds.cl_verify_code;
      ConstraintLayout clVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (clVerifyCode == null) {
        break missingId;
      }

      id = res.ViewIds.et_code;
      VerifyInputView etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = res.ViewIds.et_email;
      ClearEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = res.ViewIds.et_phone;
      ClearEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = res.ViewIds.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = res.ViewIds.tv_next;
      AppCompatTextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = res.ViewIds.tv_state_info;
      TextView tvStateInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvStateInfo == null) {
        break missingId;
      }

      id = res.ViewIds.tv_state_title;
      TextView tvStateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStateTitle == null) {
        break missingId;
      }

      id = res.ViewIds.tv_verify_code;
      TextView tvVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyCode == null) {
        break missingId;
      }

      id = res.ViewIds.v_password_confirm;
      // Looked up as a plain View; typed access to its contents comes from the nested binding
      // built next.
      View vPasswordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (vPasswordConfirm == null) {
        break missingId;
      }
      // Any exception this nested bind raises propagates from here, before v_password_input is
      // even looked up.
      ViewPasswordEditTextBinding binding_vPasswordConfirm = ViewPasswordEditTextBinding.bind(vPasswordConfirm);

      id = res.ViewIds.v_password_input;
      View vPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (vPasswordInput == null) {
        break missingId;
      }
      ViewPasswordEditTextBinding binding_vPasswordInput = ViewPasswordEditTextBinding.bind(vPasswordInput);

      // The cast requires a ConstraintLayout root; the two nested bindings take the constructor's
      // last two slots, confirm before input.
      return new ActivityChangeInfoBinding((ConstraintLayout) rootView, clContainer, clPassword,
          clVerifyCode, etCode, etEmail, etPhone, titleBar, tvNext, tvStateInfo, tvStateTitle,
          tvVerifyCode, binding_vPasswordConfirm, binding_vPasswordInput);
    }
    // id still holds the resource id of the child that was not found when a break reached here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
