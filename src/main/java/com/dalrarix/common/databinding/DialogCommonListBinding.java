/*
 * Exposes the dialog_common_list layout through typed fields: a ConstraintLayout root with an
 * options RecyclerView, a bottom text view and a divider. inflate creates the views and calls
 * bind. bind verifies the three children in a fixed order and throws naming the first one it
 * cannot find, so a returned binding always has all three.
 */
package com.dalrarix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;
import app.resources.LayoutIds;

public final class DialogCommonListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvOptions;

  @NonNull
  public final AppCompatTextView tvBottom;

  @NonNull
  public final View vDivider;

  private DialogCommonListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvOptions, @NonNull AppCompatTextView tvBottom,
      @NonNull View vDivider) {
    this.rootView = rootView;
    this.rvOptions = rvOptions;
    this.tvBottom = tvBottom;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and uses its own layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only reads the parent's layout params here; attaching happens below, and only
    // if requested.
    View root = inflater.inflate(LayoutIds.dialog_common_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonListBinding bind(@NonNull View rootView) {
    // Holds the id of the first required view that is missing.
    int id;
    // Checks run rv_options, then tv_bottom, then v_divider, and stop at the first absence.
    missingId: {
      RecyclerView rvOptions = (RecyclerView) ViewBindings.findChildViewById(rootView, ViewIds.rv_options);
      if (rvOptions == null) {
        id = ViewIds.rv_options;
        break missingId;
      }
      AppCompatTextView tvBottom = (AppCompatTextView) ViewBindings.findChildViewById(rootView, ViewIds.tv_bottom);
      if (tvBottom == null) {
        id = ViewIds.tv_bottom;
        break missingId;
      }
      // The divider is typed as a plain View, so any view class under this id is accepted.
      View vDivider = ViewBindings.findChildViewById(rootView, ViewIds.v_divider);
      if (vDivider == null) {
        id = ViewIds.v_divider;
        break missingId;
      }
      // The root cast throws ClassCastException unless the top element is a ConstraintLayout.
      return new DialogCommonListBinding((ConstraintLayout) rootView, rvOptions, tvBottom,
          vDivider);
    }
    // For example, with tv_bottom missing, the message names tv_bottom, and v_divider is never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
