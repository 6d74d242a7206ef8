/*
 * Holds typed references into a layout rooted at a ConstraintLayout: nine public views, one of
 * which, contentView, is the root itself rather than a child. bind looks up each child id in
 * sequence and builds the binding only when every lookup succeeds, throwing NullPointerException
 * with the first missing id otherwise; inflate just creates the tree and calls bind.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import br.tiagohm.markdownview.MarkdownView;

import com.dalrarix.common.view.ShimmerLayout;
import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutVoiceAnswerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMarkdown;

  @NonNull
  public final ConstraintLayout clTitle;

  /**
   * Refers to the same object as rootView, so getRoot and this field return one view.
   */
  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBack1;

  @NonNull
  public final NestedScrollView ntdScroll;

  @NonNull
  public final ShimmerLayout shimmerLayoutInfo;

  /**
   * Typed as a MarkdownView, not a TextView, so a plain text view with this id makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final MarkdownView tvSourceInfo;

  @NonNull
  public final TextView tvTitle;

  private LayoutVoiceAnswerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMarkdown, @NonNull ConstraintLayout clTitle,
      @NonNull ConstraintLayout contentView, @NonNull ImageView ivBack, @NonNull ImageView ivBack1,
      @NonNull NestedScrollView ntdScroll, @NonNull ShimmerLayout shimmerLayoutInfo,
      @NonNull MarkdownView tvSourceInfo, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clMarkdown = clMarkdown;
    this.clTitle = clTitle;
    this.contentView = contentView;
    this.ivBack = ivBack;
    this.ivBack1 = ivBack1;
    this.ntdScroll = ntdScroll;
    this.shimmerLayoutInfo = shimmerLayoutInfo;
    this.tvSourceInfo = tvSourceInfo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVoiceAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is inflated without parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVoiceAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root that bind casts;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(LayoutIds.layout_voice_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVoiceAnswerBinding bind(@NonNull View rootView) {
    // On a missing view, id still holds the id whose lookup failed.
    int id;
    // Lookups run in declaration order, so if cl_title and tv_title were both absent the message
    // names cl_title.
    missingId: {
      id = ViewIds.cl_markdown;
      ConstraintLayout clMarkdown = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clMarkdown == null) {
        break missingId;
      }

      id = ViewIds.cl_title;
      ConstraintLayout clTitle = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      // contentView is taken by casting the root, not by a lookup, because the search covers only
      // the root's children and not the root itself; this step never breaks out.
      ConstraintLayout contentView = (ConstraintLayout) rootView;

      id = ViewIds.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.iv_back1;
      ImageView ivBack1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack1 == null) {
        break missingId;
      }

      id = ViewIds.ntd_scroll;
      NestedScrollView ntdScroll = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (ntdScroll == null) {
        break missingId;
      }

      id = ViewIds.shimmer_layout_info;
      ShimmerLayout shimmerLayoutInfo = (ShimmerLayout) ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayoutInfo == null) {
        break missingId;
      }

      id = ViewIds.tv_source_info;
      MarkdownView tvSourceInfo = (MarkdownView) ViewBindings.findChildViewById(rootView, id);
      if (tvSourceInfo == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field; both casts see the same object, so the
      // two fields agree.
      return new LayoutVoiceAnswerBinding((ConstraintLayout) rootView, clMarkdown, clTitle,
          contentView, ivBack, ivBack1, ntdScroll, shimmerLayoutInfo, tvSourceInfo, tvTitle);
    }
    // Resource name lookup converts the stored id into readable text for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
