/*
 * Declares the data-binding type for the activity_my_collect_list layout, exposing its
 * RecyclerView, SmartRefreshLayout, TitleBar and EmptyDataView as fields. The class is abstract,
 * so any instance returned by its static inflate and bind methods is a subclass. Those methods go
 * through ViewDataBinding using LayoutIds.activity_my_collect_list. The shorter overloads fill in
 * DataBindingUtil.getDefaultComponent() as the binding component.
 */
package com.dalrarix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrarix.common.view.EmptyDataView;
import com.dalrarix.common.view.TitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import pi.LayoutIds;

public abstract class ActivityMyCollectListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final EmptyDataView viewEmptyData;

  /**
   * _localFieldCount tells the base class how many observable fields this binding tracks. The
   * subclass passes the count it needs.
   */
  public ActivityMyCollectListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SmartRefreshLayout refreshLayout, TitleBar titleBar,
      EmptyDataView viewEmptyData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
    this.viewEmptyData = viewEmptyData;
  }

  @NonNull
  public static ActivityMyCollectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMyCollectListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMyCollectListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyCollectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id ties this call to activity_my_collect_list. The type argument on
    // inflateInternal gives the result this class's type.
    return ViewDataBinding.<ActivityMyCollectListBinding>inflateInternal(inflater, LayoutIds.activity_my_collect_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityMyCollectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMyCollectListBinding>inflateInternal(inflater, LayoutIds.activity_my_collect_list, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityMyCollectListBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind returns a plain ViewDataBinding, so the cast narrows it to this type.
    return (ActivityMyCollectListBinding)bind(component, view, LayoutIds.activity_my_collect_list);
  }
}
