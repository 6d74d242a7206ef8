/*
 * Connects the fragment_study_plan_result layout to typed references for eleven named child views
 * plus its ConstraintLayout root. Either inflate overload inflates the layout and hands the new
 * root to bind. bind looks up each child by its ViewIds constant, casts it to the declared class
 * and passes all of them to the private constructor. If any lookup comes back empty, bind stops at
 * that point and throws with the resource name of the missing id, so a binding is only created
 * with every field non-null.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import br.tiagohm.markdownview.MarkdownView;

import com.dalrarix.common.view.CircleProgressBar;
import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentStudyPlanResultBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind fills it by casting the view it was given to
   * ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  public final ConstraintLayout clLoading;

  public final ImageView ivBack;

  public final AppCompatImageView ivClose;

  public final ImageView ivType;

  public final LinearLayout llCenter;

  public final LinearLayout llContent;

  public final ConstraintLayout llTitle;

  public final MarkdownView markdownView;

  public final CircleProgressBar progressBar;

  public final TextView tvPin;

  public final TextView tvTitle;

  /**
   * Private so that bind is the only way to build an instance, which keeps every public field
   * non-null.
   */
  private FragmentStudyPlanResultBinding(ConstraintLayout rootView,
      ConstraintLayout clLoading, ImageView ivBack,
      AppCompatImageView ivClose, ImageView ivType,
      LinearLayout llCenter, LinearLayout llContent,
      ConstraintLayout llTitle, MarkdownView markdownView,
      CircleProgressBar progressBar, TextView tvPin, TextView tvTitle) {
    this.rootView = rootView;
    this.clLoading = clLoading;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.ivType = ivType;
    this.llCenter = llCenter;
    this.llContent = llContent;
    this.llTitle = llTitle;
    this.markdownView = markdownView;
    this.progressBar = progressBar;
    this.tvPin = tvPin;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout attributes get no parent-specific params; the
   * caller attaches the view.
   */
  public static FragmentStudyPlanResultBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentStudyPlanResultBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params of its type, but attach is
    // always false so the returned view is the inflated root rather than the parent; attaching is
    // done by hand below. When attachToParent is true, parent must not be null, or addView throws.
    View root = inflater.inflate(LayoutIds.fragment_study_plan_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are checked in field order, so when several views are absent the exception names the first
   * one, for example cl_loading ahead of tv_title.
   */
  public static FragmentStudyPlanResultBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ViewIds.cl_loading;
      // A view found under this id but of another class fails this cast with a ClassCastException
      // rather than the missing-view exception.
      ConstraintLayout clLoading = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clLoading == null) {
        break missingId;
      }

      id = ViewIds.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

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

      id = ViewIds.ll_content;
      LinearLayout llContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = ViewIds.ll_title;
      ConstraintLayout llTitle = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = ViewIds.markdown_view;
      MarkdownView markdownView = (MarkdownView) ViewBindings.findChildViewById(rootView, id);
      if (markdownView == null) {
        break missingId;
      }

      id = ViewIds.progress_bar;
      CircleProgressBar progressBar = (CircleProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.tv_pin;
      TextView tvPin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPin == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentStudyPlanResultBinding((ConstraintLayout) rootView, clLoading, ivBack,
          ivClose, ivType, llCenter, llContent, llTitle, markdownView, progressBar, tvPin, tvTitle);
    }
    // Reached only through a break, with id holding the constant that failed; its resource name
    // makes the message readable instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
