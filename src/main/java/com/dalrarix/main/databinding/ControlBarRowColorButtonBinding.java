/*
 * Wraps a layout whose root is a LinearLayout and binds no children, so the binding exposes only
 * that root. The inflate overloads build the view, optionally add it to a parent, and pass it to
 * bind.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalrarix.main.LayoutIds;

public final class ControlBarRowColorButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ControlBarRowColorButtonBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControlBarRowColorButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControlBarRowColorButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params; attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(LayoutIds.controlBarRowColorButton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControlBarRowColorButtonBinding bind(@NonNull View rootView) {
    // Casting null succeeds, so without this check a null root would be stored, since there are no
    // child lookups to fail first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new ControlBarRowColorButtonBinding((LinearLayout) rootView);
  }
}
