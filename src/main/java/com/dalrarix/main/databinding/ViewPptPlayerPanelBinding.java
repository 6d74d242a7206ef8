/*
 * Binds the player panel layout, whose root is a SwipeRevealLayout holding a content area, three
 * frame containers, three images, a progress bar and two text views. The inflate overloads create
 * the layout and call bind, and bind also accepts a view inflated elsewhere. bind resolves ten
 * children in field order, stops at the first null and throws naming it. Otherwise it passes all
 * ten to the private constructor. Ids such as iv_cover, iv_play, tv_author and tv_title also
 * appear in other bindings, but each binding searches only under its own root.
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

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewPptPlayerPanelBinding implements ViewBinding {
  /**
   * Typed as SwipeRevealLayout so getRoot exposes the swipe container's own methods without a cast
   * at the call site.
   */
  @NonNull
  private final SwipeRevealLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final FrameLayout flClose;

  @NonNull
  public final FrameLayout flPlay;

  @NonNull
  public final FrameLayout flPlaylist;

  @NonNull
  public final AppCompatImageView ivCover;

  /**
   * flPlay and ivPlay are separate children with distinct ids, and bind requires both to be
   * present.
   */
  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final AppCompatImageView ivPlayList;

  @NonNull
  public final ProgressBar pbPlay;

  @NonNull
  public final AppCompatTextView tvAuthor;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ViewPptPlayerPanelBinding(@NonNull final SwipeRevealLayout rootView,
      @NonNull final ConstraintLayout clContent, @NonNull final FrameLayout flClose,
      @NonNull final FrameLayout flPlay, @NonNull final FrameLayout flPlaylist,
      @NonNull final AppCompatImageView ivCover, @NonNull final AppCompatImageView ivPlay,
      @NonNull final AppCompatImageView ivPlayList, @NonNull final ProgressBar pbPlay,
      @NonNull final AppCompatTextView tvAuthor, @NonNull final AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.flClose = flClose;
    this.flPlay = flPlay;
    this.flPlaylist = flPlaylist;
    this.ivCover = ivCover;
    this.ivPlay = ivPlay;
    this.ivPlayList = ivPlayList;
    this.pbPlay = pbPlay;
    this.tvAuthor = tvAuthor;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public SwipeRevealLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPptPlayerPanelBinding inflate(@NonNull final LayoutInflater inflater) {
    // Produces a root with no parent layout params, which the caller attaches later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPptPlayerPanelBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflates without attaching, so the parent supplies layout params only. The addView below
    // attaches the view when asked and throws on a null parent if attachToParent is true.
    final View root = inflater.inflate(LayoutIds.view_ppt_player_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPptPlayerPanelBinding bind(@NonNull final View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Lookups go through ViewBindings.findChildViewById under rootView, so a view with this id
      // elsewhere in the window is not picked up.
      id = ViewIds.cl_content;
      final ConstraintLayout clContent =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = ViewIds.fl_close;
      final FrameLayout flClose = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flClose == null) {
        break missingId;
      }

      id = ViewIds.fl_play;
      final FrameLayout flPlay = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flPlay == null) {
        break missingId;
      }

      id = ViewIds.fl_playlist;
      final FrameLayout flPlaylist = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flPlaylist == null) {
        break missingId;
      }

      id = ViewIds.iv_cover;
      final AppCompatImageView ivCover =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = ViewIds.iv_play;
      final AppCompatImageView ivPlay =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = ViewIds.iv_play_list;
      final AppCompatImageView ivPlayList =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPlayList == null) {
        break missingId;
      }

      id = ViewIds.pb_play;
      final ProgressBar pbPlay = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pbPlay == null) {
        break missingId;
      }

      id = ViewIds.tv_author;
      final AppCompatTextView tvAuthor =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      final AppCompatTextView tvTitle =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to SwipeRevealLayout runs only after all ten children exist, so a wrong root type
      // is reported only once missing children are ruled out.
      return new ViewPptPlayerPanelBinding((SwipeRevealLayout) rootView, clContent, flClose, flPlay,
          flPlaylist, ivCover, ivPlay, ivPlayList, pbPlay, tvAuthor, tvTitle);
    }
    // Example: if only pb_play is missing, the seven lookups before it succeed and the message
    // names pb_play. tv_author and tv_title are never searched.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
