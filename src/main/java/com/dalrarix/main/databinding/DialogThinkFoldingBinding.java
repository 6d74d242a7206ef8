/*
 * Binds the dialog_think_folding layout, whose root is a LinearLayout, to three matching groups,
 * each made of a ConstraintLayout container, an AppCompatImageView and an AppCompatTextView. The
 * groups are expand, fold and fold-later. inflate builds the tree unattached and passes it to
 * bind, which resolves all nine children before constructing the binding. If any is missing, a
 * NullPointerException names the first one not found, and no partially filled binding is ever
 * returned.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

public final class DialogThinkFoldingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clExpand;

  @NonNull
  public final ConstraintLayout clFold;

  @NonNull
  public final ConstraintLayout clFoldLater;

  @NonNull
  public final AppCompatImageView ivExpand;

  @NonNull
  public final AppCompatImageView ivFold;

  @NonNull
  public final AppCompatImageView ivFoldLater;

  @NonNull
  public final AppCompatTextView tvExpand;

  @NonNull
  public final AppCompatTextView tvFold;

  @NonNull
  public final AppCompatTextView tvFoldLater;

  private DialogThinkFoldingBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clExpand, @NonNull ConstraintLayout clFold,
      @NonNull ConstraintLayout clFoldLater, @NonNull AppCompatImageView ivExpand,
      @NonNull AppCompatImageView ivFold, @NonNull AppCompatImageView ivFoldLater,
      @NonNull AppCompatTextView tvExpand, @NonNull AppCompatTextView tvFold,
      @NonNull AppCompatTextView tvFoldLater) {
    this.rootView = rootView;
    this.clExpand = clExpand;
    this.clFold = clFold;
    this.clFoldLater = clFoldLater;
    this.ivExpand = ivExpand;
    this.ivFold = ivFold;
    this.ivFoldLater = ivFoldLater;
    this.tvExpand = tvExpand;
    this.tvFold = tvFold;
    this.tvFoldLater = tvFoldLater;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogThinkFoldingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogThinkFoldingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root that bind expects; attaching afterwards
    // requires a non-null parent.
    View root = inflater.inflate(LayoutIds.dialog_think_folding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogThinkFoldingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups are grouped by kind, not by row: all three containers first, then the icons, then
    // the texts. So if cl_fold_later and iv_expand are both missing, the error names
    // cl_fold_later.
    missingId: {
      id = ViewIds.cl_expand;
      ConstraintLayout clExpand = ViewBindings.findChildViewById(rootView, id);
      if (clExpand == null) {
        break missingId;
      }

      id = ViewIds.cl_fold;
      ConstraintLayout clFold = ViewBindings.findChildViewById(rootView, id);
      if (clFold == null) {
        break missingId;
      }

      id = ViewIds.cl_fold_later;
      ConstraintLayout clFoldLater = ViewBindings.findChildViewById(rootView, id);
      if (clFoldLater == null) {
        break missingId;
      }

      id = ViewIds.iv_expand;
      // The icons and texts are declared as AppCompat types. A view with a matching id but a plain
      // ImageView or TextView class fails on the unchecked assignment with ClassCastException.
      AppCompatImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = ViewIds.iv_fold;
      AppCompatImageView ivFold = ViewBindings.findChildViewById(rootView, id);
      if (ivFold == null) {
        break missingId;
      }

      id = ViewIds.iv_fold_later;
      AppCompatImageView ivFoldLater = ViewBindings.findChildViewById(rootView, id);
      if (ivFoldLater == null) {
        break missingId;
      }

      id = ViewIds.tv_expand;
      AppCompatTextView tvExpand = ViewBindings.findChildViewById(rootView, id);
      if (tvExpand == null) {
        break missingId;
      }

      id = ViewIds.tv_fold;
      AppCompatTextView tvFold = ViewBindings.findChildViewById(rootView, id);
      if (tvFold == null) {
        break missingId;
      }

      id = ViewIds.tv_fold_later;
      AppCompatTextView tvFoldLater = ViewBindings.findChildViewById(rootView, id);
      if (tvFoldLater == null) {
        break missingId;
      }

      // The LinearLayout cast on the root happens only once every child is found, so a wrong root
      // type never masks a missing-view error.
      return new DialogThinkFoldingBinding((LinearLayout) rootView, clExpand, clFold, clFoldLater,
          ivExpand, ivFold, ivFoldLater, tvExpand, tvFold, tvFoldLater);
    }
    // Reached only by a break, so id holds the lookup that returned null; the resource name makes
    // the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
