/*
 * Binds the item_knowledge_item layout to typed fields. Either inflate builds the view tree from
 * LayoutIds.item_knowledge_item and passes its root to bind, or a caller hands an already inflated
 * root straight to bind. bind looks up three child views by ID and builds the holder only when all
 * of them are found. After that, its final fields keep the root and those children for the life of
 * the object.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemKnowledgeItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView ivCover;

  public final ImageView ivInfo;

  public final TextView tvTitle;

  private ItemKnowledgeItemBinding(ConstraintLayout rootView, ImageView ivCover,
      ImageView ivInfo, TextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivInfo = ivInfo;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemKnowledgeItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated detached, and parent only supplies layout parameters. Attaching
   * is a separate addView call, so attachToParent true with a null parent throws at addView.
   */
  public static ItemKnowledgeItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_knowledge_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemKnowledgeItemBinding bind(View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // id is reassigned before each lookup so that after a break it still holds the ID that came
    // back null. For example, if both iv_info and tv_title are missing, the message names iv_info
    // because it is checked first.
    missingId: {
      id = ViewIds.iv_cover;
      ImageView ivCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = ViewIds.iv_info;
      ImageView ivInfo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException here,
      // after all three children were found.
      return new ItemKnowledgeItemBinding((ConstraintLayout) rootView, ivCover, ivInfo, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
