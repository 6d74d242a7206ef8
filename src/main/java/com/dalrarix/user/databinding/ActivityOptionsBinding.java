/*
 * Binds the activity_options layout, whose root is a LinearLayout containing a RecyclerView and a
 * TitleBar with ids rvOptions and titleBar. inflate builds the tree from
 * LayoutIds.activity_options, and bind looks up both views. If either is missing, bind throws a
 * NullPointerException naming the first missing id rather than returning a partial binding.
 */
package com.dalrarix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrarix.common.view.TitleBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pi.ViewIds;
import pi.LayoutIds;

public final class ActivityOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvOptions;

  @NonNull
  public final TitleBar titleBar;

  private ActivityOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvOptions, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.rvOptions = rvOptions;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root its layout params. parent
    // must be non-null if attachToParent is true.
    View root = inflater.inflate(LayoutIds.activity_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOptionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.rvOptions;
      RecyclerView rvOptions = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvOptions == null) {
        break missingId;
      }

      id = ViewIds.titleBar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, which is the type getRoot
      // returns.
      return new ActivityOptionsBinding((LinearLayout) rootView, rvOptions, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
