/*
 * Binds the activity_jb layout, whose ConstraintLayout root must contain a TitleBar with id
 * titleBar and an AppCompatTextView with id tvAboutProject. inflate creates the tree from
 * LayoutIds.activity_jb and passes it to bind, which looks up both views. If either is missing,
 * bind throws a NullPointerException naming the first missing id instead of returning a partial
 * binding.
 */
package com.dalrarix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrarix.common.view.TitleBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pi.ViewIds;
import pi.LayoutIds;

public final class ActivityJbBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvAboutProject;

  private ActivityJbBinding(@NonNull ConstraintLayout rootView, @NonNull TitleBar titleBar,
      @NonNull AppCompatTextView tvAboutProject) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.tvAboutProject = tvAboutProject;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation, and attaching happens separately.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.activity_jb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJbBinding bind(@NonNull View rootView) {
    int id;
    // titleBar is checked before tvAboutProject, so if both are missing the message names
    // titleBar.
    missingId: {
      id = ViewIds.titleBar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = ViewIds.tvAboutProject;
      AppCompatTextView tvAboutProject = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAboutProject == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout.
      return new ActivityJbBinding((ConstraintLayout) rootView, titleBar, tvAboutProject);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
