/*
 * Binds the summary card layout to typed references to its views. `inflate` loads the layout,
 * optionally adds it to a parent, and hands the root to `bind`. `bind` finds nine child views by
 * id and builds a holder that cannot be changed afterwards. Callers then use the public final
 * fields and `getRoot` without any more lookups. `bind` can also be called on its own for a view
 * inflated elsewhere. A missing child stops construction with an exception naming that id, so a
 * holder never has a null field.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import br.tiagohm.markdownview.MarkdownView;

import com.dalrarix.common.view.DotLoadingView;
import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSummaryCardBinding implements ViewBinding {
  /**
   * Kept private and returned through `getRoot`, so callers get the layout's outer
   * `ConstraintLayout` as the `ViewBinding` contract requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cardContent;

  @NonNull
  public final DotLoadingView dotLoadingView;

  @NonNull
  public final FrameLayout flDeleteMask;

  @NonNull
  public final ImageView ivCardArrow;

  @NonNull
  public final MarkdownView markdownView;

  @NonNull
  public final TextView tvCardTitle;

  @NonNull
  public final AppCompatTextView tvTitleTemp;

  @NonNull
  public final View vDeleteBg;

  @NonNull
  public final View vMoreMask;

  private ItemSummaryCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardContent, @NonNull DotLoadingView dotLoadingView,
      @NonNull FrameLayout flDeleteMask, @NonNull ImageView ivCardArrow,
      @NonNull MarkdownView markdownView, @NonNull TextView tvCardTitle,
      @NonNull AppCompatTextView tvTitleTemp, @NonNull View vDeleteBg, @NonNull View vMoreMask) {
    this.rootView = rootView;
    this.cardContent = cardContent;
    this.dotLoadingView = dotLoadingView;
    this.flDeleteMask = flDeleteMask;
    this.ivCardArrow = ivCardArrow;
    this.markdownView = markdownView;
    this.tvCardTitle = tvCardTitle;
    this.tvTitleTemp = tvTitleTemp;
    this.vDeleteBg = vDeleteBg;
    this.vMoreMask = vMoreMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSummaryCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSummaryCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, but it still gets the parent so it can build
    // matching layout params. Attaching is done by `addView` below, so `attachToParent` true needs
    // a non-null parent.
    View root = inflater.inflate(LayoutIds.item_summary_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSummaryCardBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Every failed lookup jumps past the return to the shared error path. For example, if
    // `markdown_view` is absent, the first four views found are dropped and `id` is left at
    // `ViewIds.markdown_view`.
    missingId: {
      id = ViewIds.card_content;
      // The cast relies on the layout: a view with this id but of another type throws
      // `ClassCastException` here instead of the missing-view exception.
      ConstraintLayout cardContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (cardContent == null) {
        break missingId;
      }

      id = ViewIds.dot_loading_view;
      DotLoadingView dotLoadingView = (DotLoadingView) ViewBindings.findChildViewById(rootView, id);
      if (dotLoadingView == null) {
        break missingId;
      }

      id = ViewIds.fl_delete_mask;
      FrameLayout flDeleteMask = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flDeleteMask == null) {
        break missingId;
      }

      id = ViewIds.iv_card_arrow;
      ImageView ivCardArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCardArrow == null) {
        break missingId;
      }

      id = ViewIds.markdown_view;
      MarkdownView markdownView = (MarkdownView) ViewBindings.findChildViewById(rootView, id);
      if (markdownView == null) {
        break missingId;
      }

      id = ViewIds.tv_card_title;
      TextView tvCardTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCardTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_title_temp;
      AppCompatTextView tvTitleTemp = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTemp == null) {
        break missingId;
      }

      id = ViewIds.v_delete_bg;
      View vDeleteBg = ViewBindings.findChildViewById(rootView, id);
      if (vDeleteBg == null) {
        break missingId;
      }

      id = ViewIds.v_more_mask;
      View vMoreMask = ViewBindings.findChildViewById(rootView, id);
      if (vMoreMask == null) {
        break missingId;
      }

      // Casting `rootView` requires the layout's outermost element to be a `ConstraintLayout`; any
      // other root fails with `ClassCastException`.
      return new ItemSummaryCardBinding((ConstraintLayout) rootView, cardContent, dotLoadingView,
          flDeleteMask, ivCardArrow, markdownView, tvCardTitle, tvTitleTemp, vDeleteBg, vMoreMask);
    }
    // Reached only through a break. `getResourceName` turns the numeric id into its
    // package:type/entry name, so the message names the view instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
