/*
 * Binds the dialog_topic_choose_pay layout, whose root is a LinearLayout, to five required
 * children. inflate builds that tree and passes it to bind, which resolves each child by ID and
 * throws on the first missing one. Callers therefore receive either a complete binding or an
 * exception.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogTopicChoosePayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a FrameLayout despite its tv prefix, so the view under this ID must be a
   * FrameLayout or a subclass of it for bind to succeed.
   */
  @NonNull
  public final FrameLayout tvAliPay;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final TextView tvContent;

  /**
   * Also a FrameLayout rather than a text view, with the same type requirement on its lookup.
   */
  @NonNull
  public final FrameLayout tvWx;

  @NonNull
  public final View vDivider;

  private DialogTopicChoosePayBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout tvAliPay, @NonNull AppCompatTextView tvCancel,
      @NonNull TextView tvContent, @NonNull FrameLayout tvWx, @NonNull View vDivider) {
    this.rootView = rootView;
    this.tvAliPay = tvAliPay;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvWx = tvWx;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root that bind cast and stored.
    return rootView;
  }

  @NonNull
  public static DialogTopicChoosePayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTopicChoosePayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent only for LayoutParams, with attachToRoot false. Attachment is done below,
    // so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.dialog_topic_choose_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTopicChoosePayBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the ID currently being looked up, and any null result breaks out of this block to
    // the error path, skipping the return.
    missingId: {
      id = ViewIds.tv_ali_pay;
      FrameLayout tvAliPay = ViewBindings.findChildViewById(rootView, id);
      if (tvAliPay == null) {
        break missingId;
      }

      id = ViewIds.tv_cancel;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = ViewIds.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = ViewIds.tv_wx;
      FrameLayout tvWx = ViewBindings.findChildViewById(rootView, id);
      if (tvWx == null) {
        break missingId;
      }

      id = ViewIds.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root class throws ClassCastException
      // here.
      return new DialogTopicChoosePayBinding((LinearLayout) rootView, tvAliPay, tvCancel, tvContent,
          tvWx, vDivider);
    }
    // Example: if tv_ali_pay and tv_cancel resolve but tv_content does not, id equals
    // ViewIds.tv_content here. The message names it, and tv_wx and v_divider were never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
