/*
 * Gives typed access to eight required views of the LayoutIds.dialog_topic_create_search layout
 * and to its ConstraintLayout root. Control flows from inflate, which builds the tree, to bind,
 * which searches the tree for each id in declaration order. Each lookup result is assigned to a
 * typed local, so a view of a different class fails there with ClassCastException rather than
 * later. A fully bound instance holds no nulls, because any miss ends in an exception.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

public final class DialogTopicCreateSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final LinearLayout llGenerate;

  @NonNull
  public final RecyclerView rvDocument;

  /**
   * A Space draws nothing, but its reference is still required; bind fails if the layout lacks it.
   */
  @NonNull
  public final Space spaceAnchor;

  @NonNull
  public final AppCompatTextView tvPoints;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final View vShadow;

  private DialogTopicCreateSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHeader, @NonNull AppCompatImageView ivBack,
      @NonNull LinearLayout llGenerate, @NonNull RecyclerView rvDocument,
      @NonNull Space spaceAnchor, @NonNull AppCompatTextView tvPoints,
      @NonNull AppCompatTextView tvTitle, @NonNull View vShadow) {
    this.rootView = rootView;
    this.clHeader = clHeader;
    this.ivBack = ivBack;
    this.llGenerate = llGenerate;
    this.rvDocument = rvDocument;
    this.spaceAnchor = spaceAnchor;
    this.tvPoints = tvPoints;
    this.tvTitle = tvTitle;
    this.vShadow = vShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTopicCreateSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTopicCreateSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching. The root is added manually below, so the
    // same bind call serves both cases. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(LayoutIds.dialog_topic_create_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTopicCreateSearchBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single exit for all eight checks. A break skips straight to the
    // error path, with id naming the view that was just searched. If cl_header and iv_back exist
    // but ll_generate does not, id ends as ViewIds.ll_generate.
    missingId: {
      id = ViewIds.cl_header;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = ViewIds.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.ll_generate;
      LinearLayout llGenerate = ViewBindings.findChildViewById(rootView, id);
      if (llGenerate == null) {
        break missingId;
      }

      id = ViewIds.rv_document;
      RecyclerView rvDocument = ViewBindings.findChildViewById(rootView, id);
      if (rvDocument == null) {
        break missingId;
      }

      id = ViewIds.space_anchor;
      Space spaceAnchor = ViewBindings.findChildViewById(rootView, id);
      if (spaceAnchor == null) {
        break missingId;
      }

      id = ViewIds.tv_points;
      AppCompatTextView tvPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvPoints == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.v_shadow;
      View vShadow = ViewBindings.findChildViewById(rootView, id);
      if (vShadow == null) {
        break missingId;
      }

      // Only reachable when every lookup succeeded. The root must itself be a ConstraintLayout for
      // this cast.
      return new DialogTopicCreateSearchBinding((ConstraintLayout) rootView, clHeader, ivBack,
          llGenerate, rvDocument, spaceAnchor, tvPoints, tvTitle, vShadow);
    }
    // The message is built from the resource name, not the raw int, so it names the view that was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
