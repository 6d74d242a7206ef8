/*
 * Binds the summary list row layout to its image and text views. `inflate` loads the layout and
 * passes the root to `bind`, which looks up both children by id and wraps them with the root. The
 * lookups run in field order, and the first missing id ends `bind` with an exception naming it, so
 * no holder is built with a null reference.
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

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSummaryListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGoto;

  @NonNull
  public final TextView tvText;

  private ItemSummaryListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivGoto,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.ivGoto = ivGoto;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSummaryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSummaryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens through `addView` when
    // `attachToParent` is true, which then requires a non-null parent.
    View root = inflater.inflate(LayoutIds.item_summary_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSummaryListBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // If `iv_goto` is found but `tv_text` is not, `id` is left at `ViewIds.tv_text` and the
    // exception names `tv_text`.
    missingId: {
      id = ViewIds.iv_goto;
      ImageView ivGoto = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivGoto == null) {
        break missingId;
      }

      id = ViewIds.tv_text;
      TextView tvText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The root must be a `ConstraintLayout` for this cast to succeed.
      return new ItemSummaryListBinding((ConstraintLayout) rootView, ivGoto, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
