/*
 * Wraps an inflated question-and-answer layout, keeping typed references to its LinearLayout root
 * and six child views so callers reach them without repeated lookups. Both inflate overloads
 * funnel into bind. bind finds each required child by id and builds the holder only when all six
 * are present; otherwise it throws, naming the first absent id. The fields are final and set once
 * in the private constructor, so a holder always refers to the views of a single inflated tree.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.tiagohm.markdownview.MarkdownView;

import com.dalrarix.common.view.ShimmerLayout;
import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

public final class LayoutPptQaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View emptyView;

  @NonNull
  public final LinearLayout llAnswer;

  @NonNull
  public final LinearLayout llQuestion;

  @NonNull
  public final MarkdownView markdownView;

  @NonNull
  public final ShimmerLayout shimmerLayout;

  @NonNull
  public final TextView tvTitle;

  private LayoutPptQaBinding(@NonNull LinearLayout rootView, @NonNull View emptyView,
      @NonNull LinearLayout llAnswer, @NonNull LinearLayout llQuestion,
      @NonNull MarkdownView markdownView, @NonNull ShimmerLayout shimmerLayout,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.llAnswer = llAnswer;
    this.llQuestion = llQuestion;
    this.markdownView = markdownView;
    this.shimmerLayout = shimmerLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPptQaBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root gets no container layout parameters
    // and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPptQaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters are generated for it. Attaching is
    // left to the explicit addView below, so the returned view is always this layout's root, and
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(LayoutIds.layout_ppt_qa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPptQaBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // id is reassigned before every lookup, so a null result leaves it holding the id that failed.
    // For example, if ll_question is absent, the block exits with id equal to ViewIds.ll_question
    // and the message names that resource.
    missingId: {
      id = ViewIds.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = ViewIds.ll_answer;
      LinearLayout llAnswer = ViewBindings.findChildViewById(rootView, id);
      if (llAnswer == null) {
        break missingId;
      }

      id = ViewIds.ll_question;
      LinearLayout llQuestion = ViewBindings.findChildViewById(rootView, id);
      if (llQuestion == null) {
        break missingId;
      }

      id = ViewIds.markdown_view;
      MarkdownView markdownView = ViewBindings.findChildViewById(rootView, id);
      if (markdownView == null) {
        break missingId;
      }

      id = ViewIds.shimmer_layout;
      ShimmerLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast assumes the layout's root is a
      // LinearLayout, and any other root type fails here with a ClassCastException.
      return new LayoutPptQaBinding((LinearLayout) rootView, emptyView, llAnswer, llQuestion,
          markdownView, shimmerLayout, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
