/*
 * Inflates or wraps a ConstraintLayout-rooted layout with one required AppCompatTextView,
 * atvCategory. Both inflate overloads funnel into bind. bind finds the child under the root, and
 * the two references stay fixed for the binding's life. A missing child ends in an exception
 * naming its resource.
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

public final class TabItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView atvCategory;

  private TabItemBinding(@NonNull ConstraintLayout rootView,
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
  public static TabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is a separate step, so a null parent
    // with attachToParent true cannot be attached.
    View root = inflater.inflate(LayoutIds.tabItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Returning inside the block skips the error path; reaching the end of the block means the
    // lookup failed and id names the view that was not found.
    missingId: {
      id = ViewIds.atvCategory;
      AppCompatTextView atvCategory = ViewBindings.findChildViewById(rootView, id);
      if (atvCategory == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws.
      return new TabItemBinding((ConstraintLayout) rootView, atvCategory);
    }
    // The message carries the resource name, not the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
