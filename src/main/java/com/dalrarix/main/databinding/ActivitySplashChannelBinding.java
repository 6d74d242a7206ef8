/*
 * Inflates or wraps the splash channel layout and holds typed references to its root
 * ConstraintLayout, two images and three text views. inflate builds the view tree and hands it to
 * bind, which resolves each required child by ID and either returns a complete binding or throws
 * when one is absent. Fields are fixed at construction, so callers read views straight from the
 * public fields.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zallara.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivitySplashChannelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnTry;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  /**
   * main is the same object as rootView, exposed under its layout ID.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvTry;

  private ActivitySplashChannelBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnTry,
      @NonNull ImageView iv1, @NonNull ImageView iv2, @NonNull ConstraintLayout main,
      @NonNull TextView tvCancel, @NonNull TextView tvTry) {
    this.rootView = rootView;
    this.btnTry = btnTry;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.main = main;
    this.tvCancel = tvCancel;
    this.tvTry = tvTry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attaching is left to the next step so that
    // bind receives the inflated root, since inflate with attachment would return the parent
    // instead.
    View root = inflater.inflate(R.layout.activity_splash_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashChannelBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of this block leaves id
    // naming the first view that was not found.
    missingId: {
      id = R.id.btn_try;
      TextView btnTry = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnTry == null) {
        break missingId;
      }

      id = R.id.iv_1;
      ImageView iv1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv_2;
      ImageView iv2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_try;
      TextView tvTry = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTry == null) {
        break missingId;
      }

      return new ActivitySplashChannelBinding((ConstraintLayout) rootView, btnTry, iv1, iv2, main,
          tvCancel, tvTry);
    }
    // For example, if iv_1 is absent, id still holds R.id.iv_1 and the message ends with that
    // view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
