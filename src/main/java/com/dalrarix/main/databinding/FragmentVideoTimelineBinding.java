/*
 * Wraps the fragment_video_timeline layout and exposes its RecyclerView, rv_time_line, as a field.
 * Both inflate overloads end by calling bind, which must find that view under the given root
 * before it builds the binding.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentVideoTimelineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvTimeLine;

  private FragmentVideoTimelineBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvTimeLine) {
    this.rootView = rootView;
    this.rvTimeLine = rvTimeLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoTimelineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but never attaches; with attachToParent true,
    // parent must be non-null for addView.
    View root = inflater.inflate(LayoutIds.fragment_video_timeline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoTimelineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only one id is checked, so a failure message from this method always names rv_time_line.
      id = ViewIds.rv_time_line;
      RecyclerView rvTimeLine = ViewBindings.findChildViewById(rootView, id);
      if (rvTimeLine == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only once the lookup has succeeded; a root of another type
      // throws ClassCastException here.
      return new FragmentVideoTimelineBinding((ConstraintLayout) rootView, rvTimeLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
