/*
 * Binds the item_ppt_chapter layout: a ConstraintLayout root with two AppCompatTextView children
 * found by ID. Both inflate overloads give the unattached root to bind. bind returns a binding
 * only when both children exist, and otherwise throws with the resource name of the missing one.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemPptChapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvPageRange;

  private ItemPptChapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvPageRange) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvPageRange = tvPageRange;
  }

  @Override @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPptChapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPptChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached so the inflater returns the layout root; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(LayoutIds.item_ppt_chapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPptChapterBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below.
    int id;
    // tv_name is searched first, so with both views absent the error names tv_name and
    // tv_page_range is not searched. If only tv_page_range is missing, id has moved on and that ID
    // is reported.
    missingId: {
      id = ViewIds.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = ViewIds.tv_page_range;
      AppCompatTextView tvPageRange = ViewBindings.findChildViewById(rootView, id);
      if (tvPageRange == null) {
        break missingId;
      }

      return new ItemPptChapterBinding((ConstraintLayout) rootView, tvName, tvPageRange);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
