/*
 * Wraps a layout made of one view with no children to bind. The inflate overloads create the view,
 * optionally add it to a parent, and pass it to bind, which rejects null but accepts any view
 * type.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalrarix.main.LayoutIds;

public final class ControlBarRowSeparatorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ControlBarRowSeparatorBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ControlBarRowSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControlBarRowSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params; attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(LayoutIds.controlBarRowSeparator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControlBarRowSeparatorBinding bind(@NonNull View rootView) {
    // The only guard in bind, because the root is stored uncast and no lookups run that could
    // fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No cast is made, so a root of any View subclass is accepted.
    return new ControlBarRowSeparatorBinding(rootView);
  }
}
