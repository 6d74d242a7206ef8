/*
 * Inflates or binds a ConstraintLayout-rooted layout that holds one required AppCompatTextView,
 * atvCategory. The inflate overloads create the view and hand it to bind. bind resolves the child
 * and stores both references, or throws naming the absent view. No other state is kept.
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

public final class TabPdfBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView atvCategory;

  private TabPdfBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView atvCategory) {
    this.rootView = rootView;
    this.atvCategory = atvCategory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabPdfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Handing the parent to the inflater with attachToRoot false gives root matching layout params
    // without adding it; the explicit addView follows only on request.
    View root = inflater.inflate(LayoutIds.tabPdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabPdfBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Success returns from inside the block, so falling out of it always means atvCategory was not
    // found under the root.
    missingId: {
      id = ViewIds.atvCategory;
      AppCompatTextView atvCategory = ViewBindings.findChildViewById(rootView, id);
      if (atvCategory == null) {
        break missingId;
      }

      // This cast requires the root to be a ConstraintLayout.
      return new TabPdfBinding((ConstraintLayout) rootView, atvCategory);
    }
    // getResourceName maps the failed id to its readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
