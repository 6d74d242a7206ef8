/*
 * Wraps a layout whose root is a single ImageButton and has no children to bind. The inflate
 * overloads create the view, optionally add it to a parent, and pass it to bind, which checks for
 * null and casts.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalrarix.main.LayoutIds;

public final class ControlBarRowImageButtonBinding implements ViewBinding {
  @NonNull
  private final ImageButton rootView;

  private ControlBarRowImageButtonBinding(@NonNull ImageButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ControlBarRowImageButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControlBarRowImageButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params; attachToParent true needs a non-null parent because
    // addView is called on it.
    View root = inflater.inflate(LayoutIds.controlBarRowImageButton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControlBarRowImageButtonBinding bind(@NonNull View rootView) {
    // With no lookups, only this check stops a null root, since casting null would succeed.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not an ImageButton.
    return new ControlBarRowImageButtonBinding((ImageButton) rootView);
  }
}
