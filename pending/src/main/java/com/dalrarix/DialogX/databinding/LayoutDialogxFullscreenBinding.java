/*
 * Wraps the inflated full-screen dialog layout and holds direct references to its five required
 * child views. Both inflate overloads end in bind, which looks up each view by an id from
 * SliderState and builds the binding only when every lookup succeeds. A missing view stops with a
 * NullPointerException naming that id's resource. Callers therefore get either a complete binding
 * or an exception, never one with null fields, and getRoot returns the FrameLayout the layout was
 * inflated into.
 */
package com.dalrarix.DialogX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kongzue.dialogx.util.views.ActivityScreenShotImageView;
import com.kongzue.dialogx.util.views.DialogXBaseRelativeLayout;
import com.kongzue.dialogx.util.views.MaxRelativeLayout;

import resources.Drawables;
import resources.SliderState;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutDialogxFullscreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaxRelativeLayout bkg;

  @NonNull
  public final RelativeLayout boxBkg;

  @NonNull
  public final RelativeLayout boxCustom;

  @NonNull
  public final DialogXBaseRelativeLayout boxRoot;

  @NonNull
  public final ActivityScreenShotImageView imgZoomActivity;

  private LayoutDialogxFullscreenBinding(@NonNull FrameLayout rootView,
      @NonNull MaxRelativeLayout bkg, @NonNull RelativeLayout boxBkg,
      @NonNull RelativeLayout boxCustom, @NonNull DialogXBaseRelativeLayout boxRoot,
      @NonNull ActivityScreenShotImageView imgZoomActivity) {
    this.rootView = rootView;
    this.bkg = bkg;
    this.boxBkg = boxBkg;
    this.boxCustom = boxCustom;
    this.boxRoot = boxRoot;
    this.imgZoomActivity = imgZoomActivity;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogxFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogxFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent only supplies layout
    // params. The optional addView below does the attaching, and the returned view is always the
    // inflated layout, not the parent.
    View root = inflater.inflate(Drawables.layoutDialogxFullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogxFullscreenBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with id set to the missing view.
    int id;
    // Lookups run in a fixed order, so if several views are missing, only the first is reported;
    // with both bkg and boxCustom absent, the message names bkg.
    missingId: {
      id = SliderState.bkg;
      MaxRelativeLayout bkg = ViewBindings.findChildViewById(rootView, id);
      if (bkg == null) {
        break missingId;
      }

      id = SliderState.boxBkg;
      RelativeLayout boxBkg = ViewBindings.findChildViewById(rootView, id);
      if (boxBkg == null) {
        break missingId;
      }

      id = SliderState.boxCustom;
      RelativeLayout boxCustom = ViewBindings.findChildViewById(rootView, id);
      if (boxCustom == null) {
        break missingId;
      }

      id = SliderState.boxRoot;
      DialogXBaseRelativeLayout boxRoot = ViewBindings.findChildViewById(rootView, id);
      if (boxRoot == null) {
        break missingId;
      }

      id = SliderState.imgZoomActivity;
      ActivityScreenShotImageView imgZoomActivity = ViewBindings.findChildViewById(rootView, id);
      if (imgZoomActivity == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException here, after all lookups have passed.
      return new LayoutDialogxFullscreenBinding((FrameLayout) rootView, bkg, boxBkg, boxCustom,
          boxRoot, imgZoomActivity);
    }
    // This is reached only through a break, and getResourceName turns the numeric id into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
