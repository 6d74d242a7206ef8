/*
 * Gives typed access to fifteen child views of the item_paper layout, whose root must be a
 * ConstraintLayout. Both inflate overloads end in bind, which looks each view up by ID in a fixed
 * order and stops at the first one absent. Only when all are found does bind call the private
 * constructor, so a returned binding never has a null field. Otherwise bind throws and no binding
 * exists.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import br.tiagohm.markdownview.MarkdownView;

import com.dalrarix.common.view.ShimmerLayout;
import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;
import com.dalrarix.view.CustomTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemPaperBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final FrameLayout flAbstract;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final MarkdownView mvAbstract;

  @NonNull
  public final ShimmerLayout slAbstract;

  @NonNull
  public final ShimmerLayout slTitle;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvQuote;

  @NonNull
  public final AppCompatTextView tvSource;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvViewPdf;

  @NonNull
  public final View vDivider1;

  @NonNull
  public final View vDivider2;

  @NonNull
  public final View vDivider3;

  /**
   * Private so that every instance comes from bind, after each view has been checked; arguments
   * are stored as given.
   */
  private ItemPaperBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull FrameLayout flAbstract,
      @NonNull FrameLayout flTitle, @NonNull MarkdownView mvAbstract,
      @NonNull ShimmerLayout slAbstract, @NonNull ShimmerLayout slTitle, @NonNull TextView tvAuthor,
      @NonNull AppCompatTextView tvDate, @NonNull AppCompatTextView tvQuote,
      @NonNull AppCompatTextView tvSource, @NonNull CustomTextView tvTitle,
      @NonNull AppCompatTextView tvViewPdf, @NonNull View vDivider1, @NonNull View vDivider2,
      @NonNull View vDivider3) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.flAbstract = flAbstract;
    this.flTitle = flTitle;
    this.mvAbstract = mvAbstract;
    this.slAbstract = slAbstract;
    this.slTitle = slTitle;
    this.tvAuthor = tvAuthor;
    this.tvDate = tvDate;
    this.tvQuote = tvQuote;
    this.tvSource = tvSource;
    this.tvTitle = tvTitle;
    this.tvViewPdf = tvViewPdf;
    this.vDivider1 = vDivider1;
    this.vDivider2 = vDivider2;
    this.vDivider3 = vDivider3;
  }

  /**
   * The layout root handed to bind; getRoot returns exactly this view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @Override @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; with a null parent the inflater builds no layout
   * parameters for the root from its layout attributes.
   */
  @NonNull
  public static ItemPaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build layout parameters for the root even though it is told
   * not to attach. Attachment is done by hand afterwards, so attachToParent true requires a
   * non-null parent.
   */
  @NonNull
  public static ItemPaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false here so the inflater returns the layout's own root, which bind needs; with true
    // it would return parent instead.
    View root = inflater.inflate(LayoutIds.item_paper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the item_paper root: the final cast throws ClassCastException for any other
   * root type. A descendant found under a listed ID but of another class also throws
   * ClassCastException when it is assigned to its typed local.
   */
  @NonNull
  public static ItemPaperBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below.
    int id;
    // id is set before each lookup, so after a break it still holds the ID that failed. If
    // cl_container and fl_abstract are found but fl_title is not, the error names fl_title and the
    // remaining views are never searched.
    missingId: {
      id = ViewIds.cl_container;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = ViewIds.fl_abstract;
      FrameLayout flAbstract = ViewBindings.findChildViewById(rootView, id);
      if (flAbstract == null) {
        break missingId;
      }

      id = ViewIds.fl_title;
      FrameLayout flTitle = ViewBindings.findChildViewById(rootView, id);
      if (flTitle == null) {
        break missingId;
      }

      id = ViewIds.mv_abstract;
      MarkdownView mvAbstract = ViewBindings.findChildViewById(rootView, id);
      if (mvAbstract == null) {
        break missingId;
      }

      id = ViewIds.sl_abstract;
      ShimmerLayout slAbstract = ViewBindings.findChildViewById(rootView, id);
      if (slAbstract == null) {
        break missingId;
      }

      id = ViewIds.sl_title;
      ShimmerLayout slTitle = ViewBindings.findChildViewById(rootView, id);
      if (slTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_author;
      TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = ViewIds.tv_date;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = ViewIds.tv_quote;
      AppCompatTextView tvQuote = ViewBindings.findChildViewById(rootView, id);
      if (tvQuote == null) {
        break missingId;
      }

      id = ViewIds.tv_source;
      AppCompatTextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_view_pdf;
      AppCompatTextView tvViewPdf = ViewBindings.findChildViewById(rootView, id);
      if (tvViewPdf == null) {
        break missingId;
      }

      id = ViewIds.v_divider1;
      View vDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider1 == null) {
        break missingId;
      }

      id = ViewIds.v_divider2;
      View vDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider2 == null) {
        break missingId;
      }

      id = ViewIds.v_divider3;
      View vDivider3 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider3 == null) {
        break missingId;
      }

      return new ItemPaperBinding((ConstraintLayout) rootView, clContainer, flAbstract, flTitle,
          mvAbstract, slAbstract, slTitle, tvAuthor, tvDate, tvQuote, tvSource, tvTitle, tvViewPdf,
          vDivider1, vDivider2, vDivider3);
    }
    // Turns the failing numeric ID into its resource name so the message says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
