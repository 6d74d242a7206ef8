/*
 * Binds the scholar-detail screen's views to typed fields for the code that fills the page.
 * inflate builds the tree from LayoutIds.activity_scholar_detail and passes its root to bind,
 * which looks up each required child by its ViewIds id in a fixed order. The bottom area is not
 * kept as a raw view: it is wrapped by LayoutScholarBottomBinding.bind, so callers reach its
 * children through a nested binding. Every other child is cast to its declared type, and the
 * private constructor receives them all at once. The first child that cannot be found stops the
 * bind with an exception naming its id, so a binding never holds a null field.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.tiagohm.markdownview.MarkdownView;

import com.dalrarix.common.view.ShimmerLayout;
import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;
import com.dalrarix.view.CustomTextView;

public final class ActivityScholarDetailBinding implements ViewBinding {
  /**
   * Root of the bound tree and what getRoot returns; bind casts the incoming view to
   * ConstraintLayout, so the layout's root must be one.
   */
  private final ConstraintLayout rootView;

  /**
   * A nested binding over the bottom area rather than a view; reach its children through this
   * object, and use its own root for the bottom view itself.
   */
  public final LayoutScholarBottomBinding clBottom;

  public final ConstraintLayout clTitle;

  public final FrameLayout flAbstract;

  public final FrameLayout flTitle;

  /**
   * Group is a ConstraintLayout helper that takes part in the view tree under its own id, so it is
   * found and required like any ordinary child.
   */
  public final Group groupAbstract;

  public final Group groupCited;

  public final Group groupReference;

  public final AppCompatImageView ivBack;

  public final AppCompatImageView ivShare;

  public final LinearLayout llCited;

  public final LinearLayout llReference;

  public final MarkdownView mvAbstract;

  public final NestedScrollView nscContainer;

  public final RecyclerView rvCited;

  public final RecyclerView rvReference;

  public final ShimmerLayout slAbstract;

  public final ShimmerLayout slTitle;

  public final AppCompatTextView tvAbstract;

  public final AppCompatTextView tvAuthor;

  public final AppCompatTextView tvCitedMore;

  public final AppCompatTextView tvPageTitle;

  public final AppCompatTextView tvReferenceMore;

  public final AppCompatTextView tvSource;

  public final CustomTextView tvTitle;

  public final AppCompatTextView tvTotalCited;

  public final AppCompatTextView tvTotalReference;

  /**
   * Plain View fields are stored without a cast, so the layout may use any view class under these
   * ids without breaking bind.
   */
  public final View vAbstract;

  public final View vCited;

  public final View vDivider;

  public final View vReference;

  /**
   * Private so that bind is the only way to build one; the argument order must match the call at
   * the end of bind exactly, since most parameters share a type and a swap would still compile.
   */
  private ActivityScholarDetailBinding(ConstraintLayout rootView, LayoutScholarBottomBinding clBottom,
      ConstraintLayout clTitle, FrameLayout flAbstract, FrameLayout flTitle, Group groupAbstract,
      Group groupCited, Group groupReference, AppCompatImageView ivBack, AppCompatImageView ivShare,
      LinearLayout llCited, LinearLayout llReference, MarkdownView mvAbstract,
      NestedScrollView nscContainer, RecyclerView rvCited, RecyclerView rvReference,
      ShimmerLayout slAbstract, ShimmerLayout slTitle, AppCompatTextView tvAbstract,
      AppCompatTextView tvAuthor, AppCompatTextView tvCitedMore, AppCompatTextView tvPageTitle,
      AppCompatTextView tvReferenceMore, AppCompatTextView tvSource, CustomTextView tvTitle,
      AppCompatTextView tvTotalCited, AppCompatTextView tvTotalReference, View vAbstract,
      View vCited, View vDivider, View vReference) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.clTitle = clTitle;
    this.flAbstract = flAbstract;
    this.flTitle = flTitle;
    this.groupAbstract = groupAbstract;
    this.groupCited = groupCited;
    this.groupReference = groupReference;
    this.ivBack = ivBack;
    this.ivShare = ivShare;
    this.llCited = llCited;
    this.llReference = llReference;
    this.mvAbstract = mvAbstract;
    this.nscContainer = nscContainer;
    this.rvCited = rvCited;
    this.rvReference = rvReference;
    this.slAbstract = slAbstract;
    this.slTitle = slTitle;
    this.tvAbstract = tvAbstract;
    this.tvAuthor = tvAuthor;
    this.tvCitedMore = tvCitedMore;
    this.tvPageTitle = tvPageTitle;
    this.tvReferenceMore = tvReferenceMore;
    this.tvSource = tvSource;
    this.tvTitle = tvTitle;
    this.tvTotalCited = tvTotalCited;
    this.tvTotalReference = tvTotalReference;
    this.vAbstract = vAbstract;
    this.vCited = vCited;
    this.vDivider = vDivider;
    this.vReference = vReference;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScholarDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScholarDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root for parent while the
    // attach is left to the next step; attachToParent true needs a non-null parent because addView
    // is called on it.
    View root = inflater.inflate(LayoutIds.activity_scholar_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScholarDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // A break skips the return and lands on the throw, with id still holding the child that was
    // just missing; e.g. a tree without fl_title passes the first three lookups, breaks with id
    // equal to ViewIds.fl_title, and the message names that resource.
    missingId: {
      id = ViewIds.cl_bottom;
      // Kept as a plain View because it is handed to the nested binding below instead of being
      // cast.
      View clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always receives a found view; it runs
      // before the remaining lookups, so anything it throws surfaces ahead of any later missing
      // child.
      LayoutScholarBottomBinding clBottomBinding = LayoutScholarBottomBinding.bind(clBottom);

      id = ViewIds.cl_title;
      ConstraintLayout clTitle = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = ViewIds.fl_abstract;
      FrameLayout flAbstract = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flAbstract == null) {
        break missingId;
      }

      id = ViewIds.fl_title;
      FrameLayout flTitle = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flTitle == null) {
        break missingId;
      }

      id = ViewIds.group_abstract;
      Group groupAbstract = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupAbstract == null) {
        break missingId;
      }

      id = ViewIds.group_cited;
      Group groupCited = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupCited == null) {
        break missingId;
      }

      id = ViewIds.group_reference;
      Group groupReference = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupReference == null) {
        break missingId;
      }

      id = ViewIds.iv_back;
      AppCompatImageView ivBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.iv_share;
      AppCompatImageView ivShare = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = ViewIds.ll_cited;
      LinearLayout llCited = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCited == null) {
        break missingId;
      }

      id = ViewIds.ll_reference;
      LinearLayout llReference = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llReference == null) {
        break missingId;
      }

      id = ViewIds.mv_abstract;
      // The cast assumes the view under this id is a MarkdownView; a view of another type raises
      // ClassCastException rather than the missing-view error, and the same holds for every cast
      // lookup here.
      MarkdownView mvAbstract = (MarkdownView) ViewBindings.findChildViewById(rootView, id);
      if (mvAbstract == null) {
        break missingId;
      }

      id = ViewIds.nsc_container;
      NestedScrollView nscContainer = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (nscContainer == null) {
        break missingId;
      }

      id = ViewIds.rv_cited;
      RecyclerView rvCited = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvCited == null) {
        break missingId;
      }

      id = ViewIds.rv_reference;
      RecyclerView rvReference = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvReference == null) {
        break missingId;
      }

      id = ViewIds.sl_abstract;
      ShimmerLayout slAbstract = (ShimmerLayout) ViewBindings.findChildViewById(rootView, id);
      if (slAbstract == null) {
        break missingId;
      }

      id = ViewIds.sl_title;
      ShimmerLayout slTitle = (ShimmerLayout) ViewBindings.findChildViewById(rootView, id);
      if (slTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_abstract;
      AppCompatTextView tvAbstract = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAbstract == null) {
        break missingId;
      }

      id = ViewIds.tv_author;
      AppCompatTextView tvAuthor = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = ViewIds.tv_cited_more;
      AppCompatTextView tvCitedMore = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCitedMore == null) {
        break missingId;
      }

      id = ViewIds.tv_page_title;
      AppCompatTextView tvPageTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPageTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_reference_more;
      AppCompatTextView tvReferenceMore = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReferenceMore == null) {
        break missingId;
      }

      id = ViewIds.tv_source;
      AppCompatTextView tvSource = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      CustomTextView tvTitle = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_total_cited;
      AppCompatTextView tvTotalCited = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCited == null) {
        break missingId;
      }

      id = ViewIds.tv_total_reference;
      AppCompatTextView tvTotalReference = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotalReference == null) {
        break missingId;
      }

      id = ViewIds.v_abstract;
      View vAbstract = ViewBindings.findChildViewById(rootView, id);
      if (vAbstract == null) {
        break missingId;
      }

      id = ViewIds.v_cited;
      View vCited = ViewBindings.findChildViewById(rootView, id);
      if (vCited == null) {
        break missingId;
      }

      id = ViewIds.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      id = ViewIds.v_reference;
      View vReference = ViewBindings.findChildViewById(rootView, id);
      if (vReference == null) {
        break missingId;
      }

      // Reached only when all thirty children were found; the root is cast again here, so a
      // non-ConstraintLayout root fails at this point.
      return new ActivityScholarDetailBinding((ConstraintLayout) rootView, clBottomBinding,
          clTitle, flAbstract, flTitle, groupAbstract, groupCited, groupReference, ivBack, ivShare,
          llCited, llReference, mvAbstract, nscContainer, rvCited, rvReference, slAbstract, slTitle,
          tvAbstract, tvAuthor, tvCitedMore, tvPageTitle, tvReferenceMore, tvSource, tvTitle,
          tvTotalCited, tvTotalReference, vAbstract, vCited, vDivider, vReference);
    }
    // Turns the numeric id into its resource name so the message is readable instead of a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
