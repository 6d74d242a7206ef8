/*
 * Binds the item_my_subscription layout, a CardView root, to nine typed child fields. The fields
 * are three images, a LinearLayout container, four text views and a plain dot view. Either inflate
 * overload creates the tree from LayoutIds.item_my_subscription and calls bind, which also accepts
 * a root inflated elsewhere. bind resolves the children one by one in a fixed order. Only if every
 * one of the nine is present does it build the holder; otherwise it throws naming the first absent
 * ID.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemMySubscriptionBinding implements ViewBinding {
  /**
   * Typed as CardView, so bind requires the layout's root to be a CardView.
   */
  private final CardView rootView;

  public final AppCompatImageView ivCover;

  public final AppCompatImageView ivHeaderCover;

  public final AppCompatImageView ivMore;

  public final LinearLayout llContainer;

  public final TextView tvInfo;

  public final TextView tvTitle;

  public final AppCompatTextView tvUpdateTime;

  public final TextView tvUser;

  /**
   * Kept as a plain View, so any view class under v_dot is accepted.
   */
  public final View vDot;

  private ItemMySubscriptionBinding(CardView rootView,
      AppCompatImageView ivCover, AppCompatImageView ivHeaderCover,
      AppCompatImageView ivMore, LinearLayout llContainer,
      TextView tvInfo, TextView tvTitle, AppCompatTextView tvUpdateTime,
      TextView tvUser, View vDot) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivHeaderCover = ivHeaderCover;
    this.ivMore = ivMore;
    this.llContainer = llContainer;
    this.tvInfo = tvInfo;
    this.tvTitle = tvTitle;
    this.tvUpdateTime = tvUpdateTime;
    this.tvUser = tvUser;
    this.vDot = vDot;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static ItemMySubscriptionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches; parent only lends layout parameters. When attachToParent is true,
   * addView attaches the root and parent must be non-null.
   */
  public static ItemMySubscriptionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_my_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemMySubscriptionBinding bind(View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // With nine lookups, the order matters for diagnosis. For example, if both iv_more and tv_user
    // are absent, the break at iv_more ends the block and that ID is reported, while tv_user is
    // never searched.
    missingId: {
      id = ViewIds.iv_cover;
      // Both iv_cover and iv_header_cover must be AppCompatImageView instances; a different class
      // throws ClassCastException instead of the missing-view error.
      AppCompatImageView ivCover = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = ViewIds.iv_header_cover;
      AppCompatImageView ivHeaderCover = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderCover == null) {
        break missingId;
      }

      id = ViewIds.iv_more;
      AppCompatImageView ivMore = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = ViewIds.ll_container;
      LinearLayout llContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = ViewIds.tv_info;
      TextView tvInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_update_time;
      AppCompatTextView tvUpdateTime = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTime == null) {
        break missingId;
      }

      id = ViewIds.tv_user;
      TextView tvUser = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      id = ViewIds.v_dot;
      // The last lookup has no cast, so only absence can fail it.
      View vDot = ViewBindings.findChildViewById(rootView, id);
      if (vDot == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the root cast to CardView can still throw if
      // the layout's root is another class.
      return new ItemMySubscriptionBinding((CardView) rootView, ivCover, ivHeaderCover, ivMore,
          llContainer, tvInfo, tvTitle, tvUpdateTime, tvUser, vDot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
