/*
 * Binds the floating-window layout, a FrameLayout root with two required FrameLayout children,
 * fl_alpha and fl_normal. inflate hands the root to bind. bind looks up both children and throws
 * naming the first absent id. The root is stored twice, privately for getRoot and publicly as the
 * rootView field.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutFloatingWindowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final FrameLayout flAlpha;

  @NonNull
  public final FrameLayout flNormal;

  @NonNull
  public final FrameLayout rootView;

  private LayoutFloatingWindowBinding(@NonNull FrameLayout rootView_, @NonNull FrameLayout flAlpha,
      @NonNull FrameLayout flNormal, @NonNull FrameLayout rootView) {
    this.rootView_ = rootView_;
    this.flAlpha = flAlpha;
    this.flNormal = flNormal;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static LayoutFloatingWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFloatingWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only and attaching is done by hand, so bind gets the
    // inflated root; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(LayoutIds.layout_floating_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFloatingWindowBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id.
    int id;
    missingId: {
      id = ViewIds.fl_alpha;
      FrameLayout flAlpha = ViewBindings.findChildViewById(rootView, id);
      if (flAlpha == null) {
        break missingId;
      }

      id = ViewIds.fl_normal;
      FrameLayout flNormal = ViewBindings.findChildViewById(rootView, id);
      if (flNormal == null) {
        break missingId;
      }

      // The root is cast and reused, not looked up, so rootView_ and rootView end up referring to
      // one FrameLayout.
      FrameLayout rootLayout = (FrameLayout) rootView;

      return new LayoutFloatingWindowBinding((FrameLayout) rootView, flAlpha, flNormal, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
