/*
 * Gives typed access to the scholar-filter dialog layout, whose only required child is a
 * FragmentContainerView. inflate inflates the layout and passes its root to bind, which looks that
 * child up and either builds the binding or throws with the missing id's resource name.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogScholarFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This binding only finds the container; it places no fragment in it.
   */
  @NonNull
  public final FragmentContainerView fcvScholarFilter;

  private DialogScholarFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fcvScholarFilter) {
    this.rootView = rootView;
    this.fcvScholarFilter = fcvScholarFilter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScholarFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScholarFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root itself; parent, when given, only
    // supplies layout params, and attachToParent true requires it to be non-null.
    View root = inflater.inflate(LayoutIds.dialog_scholar_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScholarFilterBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one breaks out and reports its id.
    int id;
    missingId: {
      id = ViewIds.fcv_scholar_filter;
      FragmentContainerView fcvScholarFilter = ViewBindings.findChildViewById(rootView, id);
      if (fcvScholarFilter == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root throws
      // ClassCastException, not the missing-view error.
      return new DialogScholarFilterBinding((ConstraintLayout) rootView, fcvScholarFilter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
