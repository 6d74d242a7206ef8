/*
 * Inflates the LayoutIds.item_bookshelf_add layout, or takes a view that is already inflated, and
 * holds its root ConstraintLayout along with the child registered under ViewIds.v_background. Both
 * inflate overloads end in bind, and bind is the only caller of the private constructor, so any
 * instance it returns has a non-null child.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

public final class ItemBookshelfAddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View vBackground;

  private ItemBookshelfAddBinding(@NonNull ConstraintLayout rootView, @NonNull View vBackground) {
    this.rootView = rootView;
    this.vBackground = vBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookshelfAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBookshelfAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so that it returns the inflated view itself rather than the parent,
    // while parent still supplies the layout params. When attachToParent is true, the caller must
    // pass a non-null parent because addView is called on it.
    View root = inflater.inflate(LayoutIds.item_bookshelf_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookshelfAddBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error thrown below.
    int id;
    missingId: {
      id = ViewIds.v_background;
      View vBackground = ViewBindings.findChildViewById(rootView, id);
      if (vBackground == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the layout is not a ConstraintLayout.
      return new ItemBookshelfAddBinding((ConstraintLayout) rootView, vBackground);
    }
    // The int id is turned into its full resource name only after a miss, so the message names the
    // view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
