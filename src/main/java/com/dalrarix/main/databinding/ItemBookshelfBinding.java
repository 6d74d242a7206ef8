/*
 * Inflates LayoutIds.item_bookshelf, or binds an existing view, and exposes its root
 * ConstraintLayout plus six children: three image views, a ProgressBar and two text views. inflate
 * builds the view tree and hands it to bind. bind looks each child up in a fixed order and then
 * either builds the instance through the private constructor or throws. All fields are final and
 * set once, so a binding keeps pointing at the tree it was bound to.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

public final class ItemBookshelfBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCover;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final AppCompatImageView ivSelect;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView tvTeach;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemBookshelfBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivCover, @NonNull AppCompatImageView ivPlay,
      @NonNull AppCompatImageView ivSelect, @NonNull ProgressBar progressBar,
      @NonNull AppCompatTextView tvTeach, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivPlay = ivPlay;
    this.ivSelect = ivSelect;
    this.progressBar = progressBar;
    this.tvTeach = tvTeach;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookshelfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBookshelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the item view instead of the parent, and the parent
    // still shapes its layout params. A true attachToParent then adds the view by hand and needs a
    // non-null parent.
    View root = inflater.inflate(LayoutIds.item_bookshelf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookshelfBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error thrown below.
    int id;
    missingId: {
      id = ViewIds.iv_cover;
      AppCompatImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      // The lookups stop at the first miss. For example, if iv_cover is found but iv_play is not,
      // id still holds ViewIds.iv_play when the break runs, so the error names iv_play and the
      // remaining four ids are never checked.
      id = ViewIds.iv_play;
      AppCompatImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = ViewIds.iv_select;
      AppCompatImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = ViewIds.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.tv_teach;
      AppCompatTextView tvTeach = ViewBindings.findChildViewById(rootView, id);
      if (tvTeach == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the layout is not a ConstraintLayout.
      return new ItemBookshelfBinding((ConstraintLayout) rootView, ivCover, ivPlay, ivSelect,
          progressBar, tvTeach, tvTitle);
    }
    // getResourceName runs only on the failure path and turns the int id into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
