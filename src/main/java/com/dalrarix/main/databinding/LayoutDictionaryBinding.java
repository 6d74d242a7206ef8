/*
 * Inflates or wraps a ConstraintLayout-rooted layout and keeps typed references to six child
 * views: a nested ConstraintLayout, an AppCompatImageView and four TextViews. Both inflate
 * overloads hand the view to bind. bind looks up each child by id and throws a
 * NullPointerException naming the first one missing; otherwise it builds the binding through the
 * private constructor.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutDictionaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final AppCompatImageView ivExpand;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvEnglish;

  @NonNull
  public final TextView tvPinyin;

  @NonNull
  public final TextView tvSimple;

  /**
   * Four TextView parameters sit side by side, so the order here and in bind's call must match, or
   * fields are swapped without a compile error.
   */
  private LayoutDictionaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull AppCompatImageView ivExpand,
      @NonNull TextView tvDetail, @NonNull TextView tvEnglish, @NonNull TextView tvPinyin,
      @NonNull TextView tvSimple) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.ivExpand = ivExpand;
    this.tvDetail = tvDetail;
    this.tvEnglish = tvEnglish;
    this.tvPinyin = tvPinyin;
    this.tvSimple = tvSimple;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDictionaryBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without parent-derived layout params until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDictionaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, which bind expects. parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.dictionary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDictionaryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // A break exits with id naming the failed lookup. If tvEnglish alone is missing, the first
    // three views are found and discarded, tvPinyin and tvSimple are not searched, and the message
    // names tvEnglish.
    missingId: {
      id = ViewIds.clContainer;
      ConstraintLayout clContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = ViewIds.ivExpand;
      AppCompatImageView ivExpand = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = ViewIds.tvDetail;
      TextView tvDetail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = ViewIds.tvEnglish;
      TextView tvEnglish = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEnglish == null) {
        break missingId;
      }

      id = ViewIds.tvPinyin;
      TextView tvPinyin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPinyin == null) {
        break missingId;
      }

      id = ViewIds.tvSimple;
      TextView tvSimple = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSimple == null) {
        break missingId;
      }

      // The root is cast only here, after every child was found; a root of another type throws
      // ClassCastException.
      return new LayoutDictionaryBinding((ConstraintLayout) rootView, clContainer, ivExpand,
          tvDetail, tvEnglish, tvPinyin, tvSimple);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
