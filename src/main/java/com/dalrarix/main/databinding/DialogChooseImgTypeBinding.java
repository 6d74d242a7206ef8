/*
 * Binds the dialog_choose_img_type layout to a cancel text, two texts with ids tv_has and
 * tv_no_has, and a divider. inflate creates the tree and calls bind. bind finds the four children
 * in order and either returns the binding or throws, naming the first id it could not resolve.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

public final class DialogChooseImgTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvHas;

  @NonNull
  public final AppCompatTextView tvNoHas;

  /**
   * Typed as plain View, so any view class with this id satisfies the lookup; only its absence
   * fails.
   */
  @NonNull
  public final View vDivider;

  private DialogChooseImgTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvCancel, @NonNull AppCompatTextView tvHas,
      @NonNull AppCompatTextView tvNoHas, @NonNull View vDivider) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvHas = tvHas;
    this.tvNoHas = tvNoHas;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseImgTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseImgTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.dialog_choose_img_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseImgTypeBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing ends the block with its id.
    int id;
    missingId: {
      // The search runs through the root's children, so an id placed only on the root itself would
      // not be found.
      id = ViewIds.tv_cancel;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = ViewIds.tv_has;
      AppCompatTextView tvHas = ViewBindings.findChildViewById(rootView, id);
      if (tvHas == null) {
        break missingId;
      }

      id = ViewIds.tv_no_has;
      AppCompatTextView tvNoHas = ViewBindings.findChildViewById(rootView, id);
      if (tvNoHas == null) {
        break missingId;
      }

      id = ViewIds.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // The root is cast only after all four children are found, so a missing child is reported
      // before a root of the wrong type.
      return new DialogChooseImgTypeBinding((ConstraintLayout) rootView, tvCancel, tvHas, tvNoHas,
          vDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
