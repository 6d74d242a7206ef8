/*
 * Gives typed access to the LayoutIds.item_html_poster view tree: a ConstraintLayout root holding
 * an image view, a plain View and a WebView. The inflate overloads create the tree and defer to
 * bind. bind finds the three children in order and either builds the holder or throws a
 * NullPointerException naming the first missing id.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemHtmlPosterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivDelete;

  /**
   * Typed as View, so any kind of view with the v_mask id satisfies bind.
   */
  @NonNull
  public final View vMask;

  @NonNull
  public final WebView wvPoster;

  private ItemHtmlPosterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivDelete, @NonNull View vMask, @NonNull WebView wvPoster) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.vMask = vMask;
    this.wvPoster = wvPoster;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHtmlPosterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHtmlPosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the root only takes layout parameters from parent; whether it is
    // added is decided by attachToParent below.
    View root = inflater.inflate(LayoutIds.item_html_poster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHtmlPosterBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = ViewIds.iv_delete;
      AppCompatImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = ViewIds.v_mask;
      View vMask = ViewBindings.findChildViewById(rootView, id);
      if (vMask == null) {
        break missingId;
      }

      id = ViewIds.wv_poster;
      // The generic lookup casts to WebView here, so a different view type under wv_poster throws
      // ClassCastException instead of the missing-view exception.
      WebView wvPoster = ViewBindings.findChildViewById(rootView, id);
      if (wvPoster == null) {
        break missingId;
      }

      return new ItemHtmlPosterBinding((ConstraintLayout) rootView, ivDelete, vMask, wvPoster);
    }
    // getResourceName gives the readable name for whichever id was being looked up when the block
    // was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
