/*
 * Binds the activity_change_email layout, a LinearLayout root with ten required children. inflate
 * always routes through bind, which looks up each child by id, stops at the first one not found
 * and throws a NullPointerException naming it. Otherwise every field is set once, in the
 * constructor, and never changes afterwards, so callers can hold the binding for the life of the
 * view tree.
 */
package com.dalrarix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrarix.common.view.TitleBar;
import com.dalrarix.common.view.VerifyEditText;
import com.dalrarix.framework.weights.ClearEditText;

public final class ActivityChangeEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearEditText etPhone;

  @NonNull
  public final LinearLayout llState1;

  @NonNull
  public final LinearLayout llState2;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvHasSend;

  @NonNull
  public final AppCompatTextView tvNext;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvStateInfo;

  @NonNull
  public final TextView tvStateTitle;

  @NonNull
  public final VerifyEditText verifyEditText;

  private ActivityChangeEmailBinding(@NonNull LinearLayout rootView,
      @NonNull ClearEditText etPhone, @NonNull LinearLayout llState1,
      @NonNull LinearLayout llState2, @NonNull TitleBar titleBar, @NonNull TextView tvHasSend,
      @NonNull AppCompatTextView tvNext, @NonNull TextView tvSend, @NonNull TextView tvStateInfo,
      @NonNull TextView tvStateTitle, @NonNull VerifyEditText verifyEditText) {
    this.rootView = rootView;
    this.etPhone = etPhone;
    this.llState1 = llState1;
    this.llState2 = llState2;
    this.titleBar = titleBar;
    this.tvHasSend = tvHasSend;
    this.tvNext = tvNext;
    this.tvSend = tvSend;
    this.tvStateInfo = tvStateInfo;
    this.tvStateTitle = tvStateTitle;
    this.verifyEditText = verifyEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with attach set to false means the root gets no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params here; attachment happens through the explicit
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(res.LayoutIds.activity_change_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeEmailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is missing.
    int id;
    missingId: {
      // Lookups run in the order of the field list, so when several children are absent the error
      // names the earliest. For example, with both ll_state2 and tv_send missing, id is left at
      // ll_state2 and the message reports that one.
      id = res.ViewIds.et_phone;
      // The result is cast to the declared type, so a child with this id that is not a
      // ClearEditText fails with ClassCastException rather than with the missing-view error.
      ClearEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = res.ViewIds.ll_state1;
      LinearLayout llState1 = ViewBindings.findChildViewById(rootView, id);
      if (llState1 == null) {
        break missingId;
      }

      id = res.ViewIds.ll_state2;
      LinearLayout llState2 = ViewBindings.findChildViewById(rootView, id);
      if (llState2 == null) {
        break missingId;
      }

      id = res.ViewIds.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = res.ViewIds.tv_has_send;
      TextView tvHasSend = ViewBindings.findChildViewById(rootView, id);
      if (tvHasSend == null) {
        break missingId;
      }

      id = res.ViewIds.tv_next;
      AppCompatTextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = res.ViewIds.tv_send;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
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

      id = res.ViewIds.verify_edit_text;
      VerifyEditText verifyEditText = ViewBindings.findChildViewById(rootView, id);
      if (verifyEditText == null) {
        break missingId;
      }

      // Casting rootView assumes the layout root is a LinearLayout; binding any other view type
      // throws ClassCastException.
      return new ActivityChangeEmailBinding((LinearLayout) rootView, etPhone, llState1, llState2,
          titleBar, tvHasSend, tvNext, tvSend, tvStateInfo, tvStateTitle, verifyEditText);
    }
    // This is reached only through a break, with id holding the absent child's resource id;
    // getResourceName itself throws if that id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
