/*
 * Inflates LayoutIds.item_bookshelf_group, or binds an existing view, and holds its root
 * ConstraintLayout with a CardView, two image views and a text view found beneath it. Both inflate
 * overloads pass the fresh view to bind. bind checks the four ids one after another and calls the
 * private constructor only once every lookup has succeeded, so a returned binding never holds a
 * null child.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

public final class ItemBookshelfGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvEmpty;

  @NonNull
  public final AppCompatImageView ivCover;

  @NonNull
  public final AppCompatImageView ivSelect;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemBookshelfGroupBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvEmpty,
      @NonNull AppCompatImageView ivCover, @NonNull AppCompatImageView ivSelect,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.cvEmpty = cvEmpty;
    this.ivCover = ivCover;
    this.ivSelect = ivSelect;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookshelfGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBookshelfGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the item view rather than the parent, and
    // the parent is used only for layout params. Callers that set attachToParent must supply a
    // non-null parent.
    View root = inflater.inflate(LayoutIds.item_bookshelf_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookshelfGroupBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error thrown below.
    int id;
    missingId: {
      // cv_empty is checked first, so a layout missing both it and tv_title reports cv_empty,
      // because id holds the value set just before the first failing lookup.
      id = ViewIds.cv_empty;
      CardView cvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (cvEmpty == null) {
        break missingId;
      }

      id = ViewIds.iv_cover;
      AppCompatImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = ViewIds.iv_select;
      AppCompatImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the layout is not a ConstraintLayout.
      return new ItemBookshelfGroupBinding((ConstraintLayout) rootView, cvEmpty, ivCover, ivSelect,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
