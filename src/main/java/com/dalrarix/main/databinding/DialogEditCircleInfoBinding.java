/*
 * Binds a LinearLayout-rooted dialog layout, holding three action rows and a cancel text, to typed
 * fields. inflate creates the view tree and hands the root to bind, which requires all four
 * children and otherwise throws with the first missing id.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogEditCircleInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as LinearLayout; bind casts the root, so a different root type fails
   * with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout llUnpulish;

  @NonNull
  public final LinearLayout llViewText;

  @NonNull
  public final TextView tvCancel;

  /**
   * Private; only bind constructs it, once every lookup is non-null.
   */
  private DialogEditCircleInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llDelete, @NonNull LinearLayout llUnpulish,
      @NonNull LinearLayout llViewText, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.llDelete = llDelete;
    this.llUnpulish = llUnpulish;
    this.llViewText = llViewText;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditCircleInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditCircleInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the root, not the parent, is returned; attaching follows only
    // when requested, and that path needs a non-null parent.
    View root = inflater.inflate(LayoutIds.dialog_edit_circle_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditCircleInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing ends in the exception below.
    int id;
    // Breaking out of this block skips the constructor call, and id then names the child that was
    // not found, for example ViewIds.ll_view_text when that row is absent.
    missingId: {
      id = ViewIds.ll_delete;
      LinearLayout llDelete = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llDelete == null) {
        break missingId;
      }

      id = ViewIds.ll_unpulish;
      LinearLayout llUnpulish = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llUnpulish == null) {
        break missingId;
      }

      id = ViewIds.ll_view_text;
      LinearLayout llViewText = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llViewText == null) {
        break missingId;
      }

      id = ViewIds.tv_cancel;
      TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      return new DialogEditCircleInfoBinding((LinearLayout) rootView, llDelete, llUnpulish,
          llViewText, tvCancel);
    }
    // getResourceName converts the int id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
