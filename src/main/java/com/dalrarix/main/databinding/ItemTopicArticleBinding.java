/*
 * Binds the topic article item layout to its container, cover image, more button, title and
 * update-time text. `inflate` loads the layout and passes the root to `bind`. `bind` looks up the
 * five children by id in that order and then builds the holder. A missing child makes `bind` throw
 * with that child's resource name, so callers never see a partly filled holder.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemTopicArticleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpdateTime;

  private ItemTopicArticleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ImageView ivCover,
      @NonNull AppCompatImageView ivMore, @NonNull TextView tvTitle,
      @NonNull TextView tvUpdateTime) {
    // Only `bind` calls this, after all five lookups returned non-null views.
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.ivCover = ivCover;
    this.ivMore = ivMore;
    this.tvTitle = tvTitle;
    this.tvUpdateTime = tvUpdateTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the inflated root its layout params; the view is added to the parent only
    // when `attachToParent` is true, which then needs a non-null parent.
    View root = inflater.inflate(LayoutIds.item_topic_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicArticleBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Each lookup sets `id` before searching, so a failure leaves the right id behind. For
    // example, if `iv_more` is missing, `id` equals `ViewIds.iv_more` and the container and cover
    // already found are dropped.
    missingId: {
      id = ViewIds.cl_container;
      ConstraintLayout clContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = ViewIds.iv_cover;
      ImageView ivCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = ViewIds.iv_more;
      // The view with this id must be an `AppCompatImageView` or a subclass; a plain `ImageView`
      // here throws `ClassCastException`.
      AppCompatImageView ivMore = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_update_time;
      TextView tvUpdateTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTime == null) {
        break missingId;
      }

      // The root must be a `ConstraintLayout`, since `rootView` is cast before the holder is
      // built.
      return new ItemTopicArticleBinding((ConstraintLayout) rootView, clContainer, ivCover, ivMore,
          tvTitle, tvUpdateTime);
    }
    // Turns the numeric id into its package:type/entry name so the exception names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
