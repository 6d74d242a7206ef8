/*
 * Wraps a ConstraintLayout-rooted layout and exposes one required text child, atvCategory. Callers
 * either inflate, which passes the new root on to bind, or call bind on an existing view. Either
 * path ends with the child found or an exception naming it.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TabItemVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView atvCategory;

  private TabItemVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView atvCategory) {
    this.rootView = rootView;
    this.atvCategory = atvCategory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; the parent only decides the layout params, and attaching
    // happens below when attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(LayoutIds.tabItemVideo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabItemVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The only way out of this block other than the return is the break, which leaves id set to
    // the id that could not be found.
    missingId: {
      id = ViewIds.atvCategory;
      AppCompatTextView atvCategory = ViewBindings.findChildViewById(rootView, id);
      if (atvCategory == null) {
        break missingId;
      }

      // A root of any class other than ConstraintLayout makes this cast throw.
      return new TabItemVideoBinding((ConstraintLayout) rootView, atvCategory);
    }
    // Resolving the id to its name gives an error message like package:id/name instead of a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
