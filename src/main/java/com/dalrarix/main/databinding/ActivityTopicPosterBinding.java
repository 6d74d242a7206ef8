/*
 * Wraps the views of the activity_topic_poster layout in one object with a typed public field for
 * each view. Both inflate overloads inflate the layout and hand the result to bind. bind looks up
 * each required child by id, stops at the first one it cannot find and throws with that id's
 * resource name. If every view is found, bind passes them all to the private constructor, and
 * getRoot returns the ConstraintLayout at the top of the tree.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

public final class ActivityTopicPosterBinding implements ViewBinding {
  /**
   * Top of the inflated tree; bind casts whatever view it is given to ConstraintLayout, so a root
   * of any other type fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final LinearLayout llLinkNum;

  @NonNull
  public final AppCompatTextView tvLinkNum;

  @NonNull
  public final WebView wvContent;

  private ActivityTopicPosterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTitle, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivShare, @NonNull LinearLayout llLinkNum,
      @NonNull AppCompatTextView tvLinkNum, @NonNull WebView wvContent) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.ivClose = ivClose;
    this.ivShare = ivShare;
    this.llLinkNum = llLinkNum;
    this.tvLinkNum = tvLinkNum;
    this.wvContent = wvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTopicPosterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopicPosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; a given parent only supplies layout params here,
    // and attaching is left to the addView below. attachToParent true needs a non-null parent.
    View root = inflater.inflate(LayoutIds.activity_topic_poster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTopicPosterBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id holding the first missing
    // view in this order: with cl_title present but iv_close absent, the message names iv_close
    // and the later ids are not checked.
    missingId: {
      id = ViewIds.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = ViewIds.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewIds.iv_share;
      AppCompatImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = ViewIds.ll_link_num;
      LinearLayout llLinkNum = ViewBindings.findChildViewById(rootView, id);
      if (llLinkNum == null) {
        break missingId;
      }

      id = ViewIds.tv_link_num;
      AppCompatTextView tvLinkNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkNum == null) {
        break missingId;
      }

      id = ViewIds.wv_content;
      WebView wvContent = ViewBindings.findChildViewById(rootView, id);
      if (wvContent == null) {
        break missingId;
      }

      // Reached only when all six lookups returned a view.
      return new ActivityTopicPosterBinding((ConstraintLayout) rootView, clTitle, ivClose, ivShare,
          llLinkNum, tvLinkNum, wvContent);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
