/*
 * Binds the empty_view_80dp layout, which has one looked-up child, empty_view, and a LinearLayout
 * root that also serves as the rootEmpty field. The inflate overloads build the tree and delegate
 * to bind, which throws if that child is absent.
 */
package com.dalrarix.main.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

@SuppressLint("NonConstantResourceId")
public final class EmptyView80dpBinding implements ViewBinding {
  /**
   * rootView and rootEmpty refer to the same LinearLayout object, so a change made through either
   * one shows through both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View emptyView;

  @NonNull
  public final LinearLayout rootEmpty;

  private EmptyView80dpBinding(@NonNull LinearLayout rootView, @NonNull View emptyView,
      @NonNull LinearLayout rootEmpty) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.rootEmpty = rootEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyView80dpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyView80dpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root, which bind expects. The
    // parent only supplies layout params and must be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.empty_view_80dp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyView80dpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // The root layout itself is the rootEmpty view.
      LinearLayout rootEmpty = (LinearLayout) rootView;

      return new EmptyView80dpBinding((LinearLayout) rootView, emptyView, rootEmpty);
    }
    // Only empty_view can reach this point, since it is the single id looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
