/*
 * Connects the fragment_summary_qa layout to typed references for five looked-up child views and
 * the root itself, which is exposed twice. bind resolves the children by id and casts each to its
 * declared class, and only then calls the private constructor. The first missing id ends the
 * search and is reported in a NullPointerException.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import br.tiagohm.markdownview.MarkdownView;

import com.dalrarix.common.view.ShimmerLayout;
import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentSummaryQaBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout clMarkdown;

  /**
   * Same object as rootView: bind fills both from the view it was given.
   */
  public final ConstraintLayout contentView;

  public final NestedScrollView ntdScroll;

  public final ShimmerLayout shimmerLayoutInfo;

  public final TextView tvExpandTalk;

  /**
   * bind casts the view under tv_source_info to MarkdownView, so the layout must use that class
   * for this id.
   */
  public final MarkdownView tvSourceInfo;

  private FragmentSummaryQaBinding(ConstraintLayout rootView,
      ConstraintLayout clMarkdown, ConstraintLayout contentView,
      NestedScrollView ntdScroll, ShimmerLayout shimmerLayoutInfo,
      TextView tvExpandTalk, MarkdownView tvSourceInfo) {
    this.rootView = rootView;
    this.clMarkdown = clMarkdown;
    this.contentView = contentView;
    this.ntdScroll = ntdScroll;
    this.shimmerLayoutInfo = shimmerLayoutInfo;
    this.tvExpandTalk = tvExpandTalk;
    this.tvSourceInfo = tvSourceInfo;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentSummaryQaBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentSummaryQaBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_summary_qa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, with the root cast placed where contentView falls in that order.
   */
  public static FragmentSummaryQaBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ViewIds.cl_markdown;
      ConstraintLayout clMarkdown = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clMarkdown == null) {
        break missingId;
      }

      // The root is cast directly rather than searched for, since findChildViewById looks only
      // below rootView; id is left unchanged, so a wrong root class shows up as a
      // ClassCastException, not as a missing view.
      ConstraintLayout contentView = (ConstraintLayout) rootView;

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

      id = ViewIds.tv_expand_talk;
      TextView tvExpandTalk = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExpandTalk == null) {
        break missingId;
      }

      id = ViewIds.tv_source_info;
      MarkdownView tvSourceInfo = (MarkdownView) ViewBindings.findChildViewById(rootView, id);
      if (tvSourceInfo == null) {
        break missingId;
      }

      return new FragmentSummaryQaBinding((ConstraintLayout) rootView, clMarkdown, contentView,
          ntdScroll, shimmerLayoutInfo, tvExpandTalk, tvSourceInfo);
    }
    // Only reached through a break, with id naming the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
