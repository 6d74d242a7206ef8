/*
 * Inflates or wraps a ConstraintLayout-rooted layout and exposes its single required text child,
 * atvCategory. The inflate overloads delegate to bind, which looks the child up under the root. It
 * then either builds the binding or throws with the missing view's resource name. The binding
 * keeps no state beyond the two view references set once in the constructor.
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

public final class TabCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView atvCategory;

  private TabCategoryBinding(@NonNull ConstraintLayout rootView,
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
  public static TabCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here, and the view is attached on the next step
    // when asked; attachToParent true with a null parent cannot work.
    View root = inflater.inflate(LayoutIds.tabCategory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabCategoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A successful lookup returns from inside the block, so the lines after it run only when the
    // child is absent, with id still holding the id that failed.
    missingId: {
      id = ViewIds.atvCategory;
      AppCompatTextView atvCategory = ViewBindings.findChildViewById(rootView, id);
      if (atvCategory == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new TabCategoryBinding((ConstraintLayout) rootView, atvCategory);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message names the
    // view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
