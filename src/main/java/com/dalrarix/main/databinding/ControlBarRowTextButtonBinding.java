/*
 * Wraps a layout whose root is a single AppCompatButton and has no children to bind. The inflate
 * overloads create the button, optionally add it to a parent, and pass it to bind, which checks
 * for null and casts.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.dalrarix.main.LayoutIds;

public final class ControlBarRowTextButtonBinding implements ViewBinding {
  @NonNull
  private final AppCompatButton rootView;

  private ControlBarRowTextButtonBinding(@NonNull AppCompatButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ControlBarRowTextButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControlBarRowTextButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params; attachToParent true needs a non-null parent because
    // addView is called on it.
    View root = inflater.inflate(LayoutIds.controlBarRowTextButton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControlBarRowTextButtonBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so this check is what keeps a null root from being stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not an AppCompatButton.
    return new ControlBarRowTextButtonBinding((AppCompatButton) rootView);
  }
}
