/*
 * Gives typed access to the dialog_common_bottom_item layout: a LinearLayout root holding a
 * RecyclerView list, a cancel text view and a divider. inflate produces the view tree and hands it
 * to bind. bind resolves the three children in order and either builds the binding or throws
 * naming the first missing id.
 */
package com.dalrarix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;
import app.resources.LayoutIds;

public final class DialogCommonBottomItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final View vDivider;

  private DialogCommonBottomItemBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvList, @NonNull AppCompatTextView tvCancel, @NonNull View vDivider) {
    this.rootView = rootView;
    this.rvList = rvList;
    this.tvCancel = tvCancel;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonBottomItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root keeps its own default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonBottomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, and only when attachToParent is true; parent must
    // then be non-null.
    View root = inflater.inflate(LayoutIds.dialog_common_bottom_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonBottomItemBinding bind(@NonNull View rootView) {
    // Holds the id of the first required view that is missing.
    int id;
    // Lookups run in order: rv_list, then tv_cancel, then v_divider. The first null one wins the
    // error report.
    missingId: {
      RecyclerView rvList = (RecyclerView) ViewBindings.findChildViewById(rootView, ViewIds.rv_list);
      if (rvList == null) {
        id = ViewIds.rv_list;
        break missingId;
      }
      AppCompatTextView tvCancel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, ViewIds.tv_cancel);
      if (tvCancel == null) {
        id = ViewIds.tv_cancel;
        break missingId;
      }
      // Any view type under v_divider is accepted, since it is kept as a plain View.
      View vDivider = ViewBindings.findChildViewById(rootView, ViewIds.v_divider);
      if (vDivider == null) {
        id = ViewIds.v_divider;
        break missingId;
      }
      // The root cast throws ClassCastException unless the top element is a LinearLayout.
      return new DialogCommonBottomItemBinding((LinearLayout) rootView, rvList, tvCancel, vDivider);
    }
    // For example, with tv_cancel absent, id holds tv_cancel, and its resource name is placed in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
