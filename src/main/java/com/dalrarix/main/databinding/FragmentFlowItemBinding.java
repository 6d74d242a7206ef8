/*
 * Binds the fragment_flow_item layout, a RelativeLayout holding a RecyclerView and a TextView.
 * inflate builds the tree and calls bind. bind requires both children and fails with an exception
 * naming the first one that is missing.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

public final class FragmentFlowItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvFlow;

  @NonNull
  public final TextView tvEmpty;

  private FragmentFlowItemBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView rvFlow,
      @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.rvFlow = rvFlow;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFlowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFlowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent is used only for layout params. The view is added to it after inflation, and
    // only when attachToParent is true.
    View root = inflater.inflate(LayoutIds.fragment_flow_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFlowItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order, rv_flow then tv_empty. If rv_flow is missing, the block is left before
    // tv_empty is checked, so the message names rv_flow.
    missingId: {
      id = ViewIds.rv_flow;
      RecyclerView rvFlow = ViewBindings.findChildViewById(rootView, id);
      if (rvFlow == null) {
        break missingId;
      }

      id = ViewIds.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The cast fails unless the bound view is a RelativeLayout.
      return new FragmentFlowItemBinding((RelativeLayout) rootView, rvFlow, tvEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
