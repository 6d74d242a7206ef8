/*
 * Wraps the item_recommend_document layout, giving typed fields for its cover image and three text
 * views (course, info, title) under a ConstraintLayout root. bind checks the four children in that
 * order and either builds the binding or throws naming the first missing one. Both inflate
 * overloads come down to inflating the layout and calling bind.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemRecommendDocumentBinding implements ViewBinding {
  @NonNull
  public final AppCompatImageView ivCover;

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvCourse;

  @NonNull
  public final AppCompatTextView tvInfo;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private; bind is the only caller and passes only views it has already found.
   */
  private ItemRecommendDocumentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivCover, @NonNull AppCompatTextView tvCourse,
      @NonNull AppCompatTextView tvInfo, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvCourse = tvCourse;
    this.tvInfo = tvInfo;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemRecommendDocumentBinding bind(@NonNull View view) {
    // Lookups search below the root, not the root itself. If iv_cover, tv_course and tv_info
    // resolve but tv_title does not, id is tv_title when the nested ifs fall through.
    int id = ViewIds.iv_cover;
    AppCompatImageView ivCover = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
    if (ivCover != null) {
      id = ViewIds.tv_course;
      AppCompatTextView tvCourse = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
      if (tvCourse != null) {
        id = ViewIds.tv_info;
        AppCompatTextView tvInfo = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (tvInfo != null) {
          id = ViewIds.tv_title;
          AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
          if (tvTitle != null)
            return new ItemRecommendDocumentBinding((ConstraintLayout)view, ivCover, tvCourse, tvInfo, tvTitle);
        }
      }
    }
    // Builds the message from the resource name of id, so it points at one specific view.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public static ItemRecommendDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, (ViewGroup)null, false);
  }

  @NonNull
  public static ItemRecommendDocumentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    int i = LayoutIds.item_recommend_document;
    // parent only supplies layout params here; attaching happens below and only when
    // attachToParent is true.
    View view = inflater.inflate(i, parent, false);
    if (attachToParent)
      parent.addView(view);
    return bind(view);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return this.rootView;
  }
}
