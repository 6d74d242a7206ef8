/*
 * Binds the activity_video_web layout: a title area, a back image, a title text, a WebProgress
 * view from the framework package and a WebView. The inflate overloads inflate without attaching,
 * optionally add the root to a parent, and then call bind. bind finds the five required children
 * in order and throws on the first missing id. Otherwise it stores them through the private
 * constructor with the ConstraintLayout root.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrarix.framework.weights.WebProgress;
import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

public final class ActivityVideoWebBinding implements ViewBinding {
  /**
   * Set from bind's argument by a cast, so the layout root must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final TextView tvTitle;

  /**
   * Must be the framework WebProgress class or a subclass, because the lookup result is cast to
   * this type.
   */
  @NonNull
  public final WebProgress wpProgress;

  @NonNull
  public final WebView wvContent;

  private ActivityVideoWebBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTitle, @NonNull AppCompatImageView ivBack,
      @NonNull TextView tvTitle, @NonNull WebProgress wpProgress, @NonNull WebView wvContent) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.wpProgress = wpProgress;
    this.wvContent = wvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is neither given parent layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching is done once by addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.activity_video_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoWebBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so after a break it names the first view missing in this
    // order. A layout without wp_progress reports wp_progress, and wv_content is never searched.
    missingId: {
      id = ViewIds.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = ViewIds.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.wp_progress;
      WebProgress wpProgress = ViewBindings.findChildViewById(rootView, id);
      if (wpProgress == null) {
        break missingId;
      }

      id = ViewIds.wv_content;
      WebView wvContent = ViewBindings.findChildViewById(rootView, id);
      if (wvContent == null) {
        break missingId;
      }

      // Only reached when all five views were found.
      return new ActivityVideoWebBinding((ConstraintLayout) rootView, clTitle, ivBack, tvTitle,
          wpProgress, wvContent);
    }
    // getResourceName gives the full resource name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
