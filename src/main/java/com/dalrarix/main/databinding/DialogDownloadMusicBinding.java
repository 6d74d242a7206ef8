/*
 * Binds a ConstraintLayout-rooted dialog layout to typed fields: a close icon, a type icon, a
 * circular progress bar and two text views. inflate passes the inflated root to bind. bind looks
 * up each child by id in order and builds the binding only when all are present; otherwise it
 * reports the first missing id. contentView is not looked up at all, because it is the root view
 * itself.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrarix.common.view.CircleProgressBar;
import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogDownloadMusicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView and getRoot(), since bind assigns the cast root to both.
   */
  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final LinearLayout llCenter;

  @NonNull
  public final ConstraintLayout llTitle;

  /**
   * Progress view class from the common module; bind casts the found view to it, so the layout
   * must use that class or a subclass under progress_bar.
   */
  @NonNull
  public final CircleProgressBar progressBar;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called only from bind, after all lookups succeeded.
   */
  private DialogDownloadMusicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentView, @NonNull AppCompatImageView ivClose,
      @NonNull ImageView ivType, @NonNull LinearLayout llCenter,
      @NonNull ConstraintLayout llTitle, @NonNull CircleProgressBar progressBar,
      @NonNull TextView tvInfo, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.ivClose = ivClose;
    this.ivType = ivType;
    this.llCenter = llCenter;
    this.llTitle = llTitle;
    this.progressBar = progressBar;
    this.tvInfo = tvInfo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDownloadMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since the root is added to it with addView after
   * inflation rather than by the inflater.
   */
  @NonNull
  public static DialogDownloadMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so layout params can be created for the root; with false the
    // inflater returns the root, not the parent.
    View root = inflater.inflate(LayoutIds.dialog_download_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDownloadMusicBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing ends in the exception below.
    int id;
    missingId: {
      // Taken from the root before any lookup, so it can never cause the missing-view exception; a
      // root that is not a ConstraintLayout fails here with a ClassCastException.
      ConstraintLayout contentView = (ConstraintLayout) rootView;
      id = ViewIds.iv_close;
      AppCompatImageView ivClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewIds.iv_type;
      ImageView ivType = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = ViewIds.ll_center;
      LinearLayout llCenter = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCenter == null) {
        break missingId;
      }

      id = ViewIds.ll_title;
      ConstraintLayout llTitle = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = ViewIds.progress_bar;
      CircleProgressBar progressBar = (CircleProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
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

      return new DialogDownloadMusicBinding((ConstraintLayout) rootView, contentView, ivClose,
          ivType, llCenter, llTitle, progressBar, tvInfo, tvTitle);
    }
    // id holds the last id assigned, which is the failed one; for example, a layout lacking
    // progress_bar stops at that lookup and the message names progress_bar's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
