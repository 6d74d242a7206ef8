/*
 * Binds the topic item layout to nine child views: cover frame, icon, more and share buttons,
 * container, and four text views. `inflate` loads the layout and passes the root to `bind`. `bind`
 * searches for each child by id in a fixed order and builds the holder only when all are found.
 * The first absent child makes `bind` throw an exception carrying that view's resource name, so
 * every public field is non-null once the holder exists.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemTopicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flCover;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUpdateTime;

  /**
   * Private, so the only way to get an instance is through `bind`, after every lookup succeeded.
   */
  private ItemTopicBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flCover,
      @NonNull AppCompatImageView ivIcon, @NonNull AppCompatImageView ivMore,
      @NonNull AppCompatImageView ivShare, @NonNull LinearLayout llContainer,
      @NonNull TextView tvCount, @NonNull TextView tvDescription, @NonNull TextView tvName,
      @NonNull TextView tvUpdateTime) {
    this.rootView = rootView;
    this.flCover = flCover;
    this.ivIcon = ivIcon;
    this.ivMore = ivMore;
    this.ivShare = ivShare;
    this.llContainer = llContainer;
    this.tvCount = tvCount;
    this.tvDescription = tvDescription;
    this.tvName = tvName;
    this.tvUpdateTime = tvUpdateTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params for the root. `addView` attaches it when
    // `attachToParent` is true, so a non-null parent is needed in that case.
    View root = inflater.inflate(LayoutIds.item_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // All nine lookups share this one exit. For example, if `tv_count` is missing, the five views
    // before it are discarded and `id` stays at `ViewIds.tv_count` for the message.
    missingId: {
      id = ViewIds.fl_cover;
      FrameLayout flCover = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flCover == null) {
        break missingId;
      }

      id = ViewIds.iv_icon;
      // This and the next two lookups cast to `AppCompatImageView`, so views of a plain
      // `ImageView` type under these ids would throw `ClassCastException`.
      AppCompatImageView ivIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_more;
      AppCompatImageView ivMore = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = ViewIds.iv_share;
      AppCompatImageView ivShare = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = ViewIds.ll_container;
      LinearLayout llContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = ViewIds.tv_count;
      TextView tvCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = ViewIds.tv_description;
      TextView tvDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = ViewIds.tv_name;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = ViewIds.tv_update_time;
      TextView tvUpdateTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTime == null) {
        break missingId;
      }

      // The layout's outermost element must be a `ConstraintLayout` for this cast.
      return new ItemTopicBinding((ConstraintLayout) rootView, flCover, ivIcon, ivMore, ivShare,
          llContainer, tvCount, tvDescription, tvName, tvUpdateTime);
    }
    // Reached only when a lookup broke out; `getResourceName` gives the readable
    // package:type/entry name for the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
