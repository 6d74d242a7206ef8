/*
 * Binds the item_learn_find layout, a ConstraintLayout holding an image, a RecyclerView and two
 * text views, to typed fields. Both inflate overloads create the tree from
 * LayoutIds.item_learn_find and call bind, which can also take a root inflated elsewhere. bind
 * resolves the four children in a fixed order and constructs the holder only if every one is
 * present. The holder keeps no other state than these final references.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemLearnFindBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatImageView ivChangeList;

  public final RecyclerView rvDocument;

  public final AppCompatTextView tvLabel;

  public final AppCompatTextView tvToAll;

  private ItemLearnFindBinding(ConstraintLayout rootView,
      AppCompatImageView ivChangeList, RecyclerView rvDocument,
      AppCompatTextView tvLabel, AppCompatTextView tvToAll) {
    this.rootView = rootView;
    this.ivChangeList = ivChangeList;
    this.rvDocument = rvDocument;
    this.tvLabel = tvLabel;
    this.tvToAll = tvToAll;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemLearnFindBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is inflated without attaching so that bind always runs on the detached root. Only
   * then, if attachToParent is true, is it added to parent, which must then be non-null.
   */
  public static ItemLearnFindBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_learn_find, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemLearnFindBinding bind(View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Each lookup first stores its ID in id, so the break path can name exactly the child that was
    // null. For example, with rv_document absent, the loop never reaches tv_label and the message
    // names rv_document.
    missingId: {
      id = ViewIds.iv_change_list;
      // The cast assumes the view with this ID is an AppCompatImageView; a view of another class
      // there throws ClassCastException rather than the missing-view error.
      AppCompatImageView ivChangeList = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivChangeList == null) {
        break missingId;
      }

      id = ViewIds.rv_document;
      RecyclerView rvDocument = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvDocument == null) {
        break missingId;
      }

      id = ViewIds.tv_label;
      AppCompatTextView tvLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = ViewIds.tv_to_all;
      AppCompatTextView tvToAll = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvToAll == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null views. The root itself must be a
      // ConstraintLayout for the cast to succeed.
      return new ItemLearnFindBinding((ConstraintLayout) rootView, ivChangeList, rvDocument,
          tvLabel, tvToAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
