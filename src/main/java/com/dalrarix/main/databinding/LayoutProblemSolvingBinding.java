/*
 * Binds a layout whose ConstraintLayout root holds two inner ConstraintLayouts, an ImageView, a
 * NestedScrollView, a RecyclerView, a ShimmerLayout, a MarkdownView and a TextView. Inflation
 * always ends in bind, which checks the required descendants one by one and throws, naming the
 * first one missing. The root is reachable both through getRoot and through the contentView field,
 * which refer to the same object.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.tiagohm.markdownview.MarkdownView;

import com.dalrarix.common.view.ShimmerLayout;
import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

public final class LayoutProblemSolvingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMarkdown;

  @NonNull
  public final ConstraintLayout clTitle;

  /**
   * Same object as rootView; bind assigns it from the root instead of finding it among the
   * children.
   */
  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final NestedScrollView ntdScroll;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShimmerLayout shimmerLayoutInfo;

  @NonNull
  public final MarkdownView tvSourceInfo;

  @NonNull
  public final TextView tvTitle;

  private LayoutProblemSolvingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMarkdown, @NonNull ConstraintLayout clTitle,
      @NonNull ConstraintLayout contentView, @NonNull ImageView ivBack,
      @NonNull NestedScrollView ntdScroll, @NonNull RecyclerView recyclerView,
      @NonNull ShimmerLayout shimmerLayoutInfo, @NonNull MarkdownView tvSourceInfo,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clMarkdown = clMarkdown;
    this.clTitle = clTitle;
    this.contentView = contentView;
    this.ivBack = ivBack;
    this.ntdScroll = ntdScroll;
    this.recyclerView = recyclerView;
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
  public static LayoutProblemSolvingBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProblemSolvingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the returned view is this layout's root. Attaching
    // afterwards with addView keeps bind's input the same in both cases, and passing true requires
    // a non-null parent.
    View root = inflater.inflate(LayoutIds.layout_problem_solving, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProblemSolvingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // Each lookup sets id first, so a null result leaves id naming that view. For example, if
    // recycler_view is absent, cl_markdown, cl_title, iv_back and ntd_scroll have already passed
    // and the error reports recycler_view.
    missingId: {
      id = ViewIds.cl_markdown;
      ConstraintLayout clMarkdown = ViewBindings.findChildViewById(rootView, id);
      if (clMarkdown == null) {
        break missingId;
      }

      id = ViewIds.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      // The root view is itself the content view, so it is cast rather than searched for.
      // findChildViewById only looks below the root, so a lookup by the root's own id would not
      // find it.
      ConstraintLayout contentView = (ConstraintLayout) rootView;

      id = ViewIds.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.ntd_scroll;
      NestedScrollView ntdScroll = ViewBindings.findChildViewById(rootView, id);
      if (ntdScroll == null) {
        break missingId;
      }

      id = ViewIds.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.shimmer_layout_info;
      ShimmerLayout shimmerLayoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayoutInfo == null) {
        break missingId;
      }

      id = ViewIds.tv_source_info;
      MarkdownView tvSourceInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSourceInfo == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView and contentView are passed as the same object; the cast requires a
      // ConstraintLayout root, otherwise a ClassCastException is thrown here.
      return new LayoutProblemSolvingBinding((ConstraintLayout) rootView, clMarkdown, clTitle,
          contentView, ivBack, ntdScroll, recyclerView, shimmerLayoutInfo, tvSourceInfo, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
