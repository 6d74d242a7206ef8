/*
 * Declares the data-binding type for the login activity layout, which exposes a single navigation
 * container view. Every bind and inflate overload ends in a ViewDataBinding helper called with the
 * fixed id LayoutIds.activityLogin, and the result is cast to this type. The overloads without a
 * component argument fill in DataBindingUtil's default component.
 */
package com.dalrarix.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.dalrarix.login.LayoutIds;

public abstract class ActivityLoginBinding extends ViewDataBinding {
  public final FragmentContainerView appNavigation;

  public ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView appNavigation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appNavigation = appNavigation;
  }

  public static ActivityLoginBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(View view, Object component) {
    // Delegates to ViewDataBinding's static bind with this layout's id; the downcast depends on
    // the binding built for that id being of this type.
    return (ActivityLoginBinding)bind(component, view, LayoutIds.activityLogin);
  }

  @Deprecated
  public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return (ActivityLoginBinding)inflateInternal(inflater, LayoutIds.activityLogin, root, attachToRoot, component);
  }

  public static ActivityLoginBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding inflate(LayoutInflater inflater, Object component) {
    // With a null parent and attachToRoot false, the returned tree is detached, and the caller
    // must add its root to a container itself.
    return (ActivityLoginBinding)inflateInternal(inflater, LayoutIds.activityLogin, null, false, component);
  }
}
