/*
 * Binds the item_ppt_playlist layout: a ConstraintLayout root and fourteen named children. These
 * are two nested ConstraintLayouts, two FrameLayouts, five AppCompatImageViews, a ProgressBar, a
 * CircularProgressIndicator, an AppCompatTextView and two plain Views. Both inflate overloads end
 * in bind, which resolves every child by id in one pass. It either builds the binding with all
 * fourteen references or throws a NullPointerException naming the first id it could not find. The
 * references are final and fixed for the life of the binding.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.dalrarix.main.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemPptPlaylistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clNormal;

  @NonNull
  public final FrameLayout flPlay;

  @NonNull
  public final FrameLayout flRight;

  @NonNull
  public final AppCompatImageView ivCheck;

  @NonNull
  public final AppCompatImageView ivCover;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final AppCompatImageView ivOrder;

  @NonNull
  public final AppCompatImageView ivPlay;

  /**
   * pbPlay is a plain ProgressBar and pbPlayLoading a Material CircularProgressIndicator under a
   * separate id, so each needs the API of its own class.
   */
  @NonNull
  public final ProgressBar pbPlay;

  @NonNull
  public final CircularProgressIndicator pbPlayLoading;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Typed as View, so a view of any class with id v_divider satisfies the lookup, and no cast can
   * fail for this field or for vPlayMask.
   */
  @NonNull
  public final View vDivider;

  @NonNull
  public final View vPlayMask;

  /**
   * The argument order matches the field order above and the lookup order in bind. Swapping two
   * arguments of the same type, such as two of the five image views, would still compile but would
   * wire the wrong views.
   */
  private ItemPptPlaylistBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clNormal,
      @NonNull FrameLayout flPlay, @NonNull FrameLayout flRight, @NonNull AppCompatImageView ivCheck,
      @NonNull AppCompatImageView ivCover, @NonNull AppCompatImageView ivMore,
      @NonNull AppCompatImageView ivOrder, @NonNull AppCompatImageView ivPlay,
      @NonNull ProgressBar pbPlay, @NonNull CircularProgressIndicator pbPlayLoading,
      @NonNull AppCompatTextView tvTitle, @NonNull View vDivider, @NonNull View vPlayMask) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.clNormal = clNormal;
    this.flPlay = flPlay;
    this.flRight = flRight;
    this.ivCheck = ivCheck;
    this.ivCover = ivCover;
    this.ivMore = ivMore;
    this.ivOrder = ivOrder;
    this.ivPlay = ivPlay;
    this.pbPlay = pbPlay;
    this.pbPlayLoading = pbPlayLoading;
    this.tvTitle = tvTitle;
    this.vDivider = vDivider;
    this.vPlayMask = vPlayMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPptPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPptPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates the layout detached and then adds the root itself, so a true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_ppt_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPptPlaylistBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run from cl_content to v_play_mask, and each sets id first. A layout missing both
    // iv_cover and tv_title breaks at iv_cover, so the error names iv_cover and tv_title is never
    // searched.
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_normal;
      ConstraintLayout clNormal = ViewBindings.findChildViewById(rootView, id);
      if (clNormal == null) {
        break missingId;
      }

      id = R.id.fl_play;
      FrameLayout flPlay = ViewBindings.findChildViewById(rootView, id);
      if (flPlay == null) {
        break missingId;
      }

      id = R.id.fl_right;
      FrameLayout flRight = ViewBindings.findChildViewById(rootView, id);
      if (flRight == null) {
        break missingId;
      }

      id = R.id.iv_check;
      AppCompatImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      AppCompatImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_more;
      AppCompatImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_order;
      AppCompatImageView ivOrder = ViewBindings.findChildViewById(rootView, id);
      if (ivOrder == null) {
        break missingId;
      }

      id = R.id.iv_play;
      AppCompatImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.pb_play;
      ProgressBar pbPlay = ViewBindings.findChildViewById(rootView, id);
      if (pbPlay == null) {
        break missingId;
      }

      id = R.id.pb_play_loading;
      // The declared type fixes the class expected under pb_play_loading; a view of another class
      // there throws ClassCastException instead of the missing-id error.
      CircularProgressIndicator pbPlayLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbPlayLoading == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      id = R.id.v_play_mask;
      View vPlayMask = ViewBindings.findChildViewById(rootView, id);
      if (vPlayMask == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups return non-null; the root cast is the last check.
      return new ItemPptPlaylistBinding((ConstraintLayout) rootView, clContent, clNormal, flPlay,
          flRight, ivCheck, ivCover, ivMore, ivOrder, ivPlay, pbPlay, pbPlayLoading, tvTitle,
          vDivider, vPlayMask);
    }
    // Turns the stored integer id into its package:id/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
