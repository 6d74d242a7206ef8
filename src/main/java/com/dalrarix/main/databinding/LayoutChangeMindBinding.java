/*
 * Inflates or wraps a layout and keeps typed references to its root and five child views: a
 * ConstraintLayout, an image view, a LinearLayout and two text views. Both inflate overloads route
 * through bind. bind casts the root, looks up each child by id in a fixed order, and throws a
 * NullPointerException naming the first one not found. clChangeMind is the root itself, so it and
 * getRoot() always refer to the same view.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutChangeMindBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id; bind assigns the root, cast to ConstraintLayout, here.
   */
  @NonNull
  public final ConstraintLayout clChangeMind;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final AppCompatTextView tvInference;

  @NonNull
  public final AppCompatTextView tvRest;

  /**
   * Private so that bind is the only way in, and bind calls it only after every lookup has
   * returned a view.
   */
  private LayoutChangeMindBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clChangeMind, @NonNull ConstraintLayout clContainer,
      @NonNull AppCompatImageView ivIcon, @NonNull LinearLayout llContainer,
      @NonNull AppCompatTextView tvInference, @NonNull AppCompatTextView tvRest) {
    this.rootView = rootView;
    this.clChangeMind = clChangeMind;
    this.clContainer = clContainer;
    this.ivIcon = ivIcon;
    this.llContainer = llContainer;
    this.tvInference = tvInference;
    this.tvRest = tvRest;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChangeMindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChangeMindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root. When attachToParent is true
    // the caller must pass a parent, as addView is invoked on it.
    View root = inflater.inflate(LayoutIds.changeMind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChangeMindBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // A break leaves id at the lookup that failed. With ivIcon missing, id is ViewIds.ivIcon,
    // llContainer onward are skipped, and the error names that resource.
    missingId: {
      ConstraintLayout clChangeMind = (ConstraintLayout) rootView;

      id = ViewIds.clContainer;
      ConstraintLayout clContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = ViewIds.ivIcon;
      AppCompatImageView ivIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = ViewIds.llContainer;
      LinearLayout llContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = ViewIds.tvInference;
      AppCompatTextView tvInference = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInference == null) {
        break missingId;
      }

      id = ViewIds.tvRest;
      AppCompatTextView tvRest = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRest == null) {
        break missingId;
      }

      return new LayoutChangeMindBinding((ConstraintLayout) rootView, clChangeMind, clContainer,
          ivIcon, llContainer, tvInference, tvRest);
    }
    // Only reached through a break; getResourceName turns the numeric id into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
