/*
 * Holds typed references to the three children of the activity_about_us layout and to its
 * LinearLayout root. Both inflate forms end in bind, which finds each child by id in field order.
 * It either builds the binding or throws naming the first absent id, so a returned binding never
 * has a null field.
 */
package com.dalrarix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrarix.common.view.TitleBar;

public final class ActivityAboutUsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivMyWechat;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvAboutProject;

  private ActivityAboutUsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivMyWechat, @NonNull TitleBar titleBar,
      @NonNull AppCompatTextView tvAboutProject) {
    this.rootView = rootView;
    this.ivMyWechat = ivMyWechat;
    this.titleBar = titleBar;
    this.tvAboutProject = tvAboutProject;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then adding by hand still lets parent supply layout
    // params; if attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(res.LayoutIds.activity_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is missing.
    int id;
    missingId: {
      id = res.ViewIds.iv_my_wechat;
      AppCompatImageView ivMyWechat = ViewBindings.findChildViewById(rootView, id);
      if (ivMyWechat == null) {
        break missingId;
      }

      id = res.ViewIds.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = res.ViewIds.tv_about_project;
      AppCompatTextView tvAboutProject = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutProject == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityAboutUsBinding((LinearLayout) rootView, ivMyWechat, titleBar,
          tvAboutProject);
    }
    // getResourceName turns the numeric id into a package:type/entry string; for an id the
    // resources do not know, it throws instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
