/*
 * Declares the data-binding type for a layout holding a SmartRefreshLayout and a RecyclerView,
 * with public final references to both. Each static factory funnels into
 * ViewDataBinding.inflateInternal or bind with this layout id and a binding component; these
 * produce the concrete subclass. The overloads without a component pass DataBindingUtil's default
 * one.
 */
package com.dalrarix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.resources.LayoutIds;

public abstract class LayoutNormalRecyclerviewBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Subclasses pass in the views already located in the inflated tree; _localFieldCount is the
   * number of observable fields the subclass tracks and goes straight to ViewDataBinding.
   */
  public LayoutNormalRecyclerviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static LayoutNormalRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutNormalRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutNormalRecyclerviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutNormalRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells the data-binding mapper which concrete binding to create; root and
    // attachToRoot behave as for LayoutInflater.inflate.
    return ViewDataBinding.<LayoutNormalRecyclerviewBinding>inflateInternal(inflater, LayoutIds.layout_normal_recyclerview, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutNormalRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutNormalRecyclerviewBinding>inflateInternal(inflater, LayoutIds.layout_normal_recyclerview, null, false, component);
  }

  @Deprecated
  @NonNull
  public static LayoutNormalRecyclerviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets the mapper pick the matching binding class for view; the cast assumes the
    // view was inflated from layout_normal_recyclerview.
    return (LayoutNormalRecyclerviewBinding)bind(component, view, LayoutIds.layout_normal_recyclerview);
  }
}
