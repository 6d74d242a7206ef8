/*
 * Binds the dialog_choose_pay layout, whose root is a LinearLayout, to two FrameLayout containers,
 * a cancel text and a divider. The inflate overloads produce the tree and defer to bind. bind
 * resolves the four children in a fixed order and throws with the first missing id's name rather
 * than returning a partial binding.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

public final class DialogChoosePayBinding implements ViewBinding {
  /**
   * Unlike most bindings in this package the root is a LinearLayout, and getRoot narrows its
   * return type to match.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A FrameLayout despite the tv prefix, as is tvWx, so TextView methods are not available on it.
   */
  @NonNull
  public final FrameLayout tvAliPay;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final FrameLayout tvWx;

  @NonNull
  public final View vDivider;

  private DialogChoosePayBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout tvAliPay,
      @NonNull AppCompatTextView tvCancel, @NonNull FrameLayout tvWx, @NonNull View vDivider) {
    this.rootView = rootView;
    this.tvAliPay = tvAliPay;
    this.tvCancel = tvCancel;
    this.tvWx = tvWx;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChoosePayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChoosePayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. When attachToParent is true, a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(LayoutIds.dialog_choose_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChoosePayBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing ends the block with its id.
    int id;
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

      // Casts the root to LinearLayout. A layout with any other root fails with
      // ClassCastException, but only after all children were found.
      return new DialogChoosePayBinding((LinearLayout) rootView, tvAliPay, tvCancel, tvWx,
          vDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
