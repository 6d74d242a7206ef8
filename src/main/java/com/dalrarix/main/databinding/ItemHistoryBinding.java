/*
 * Builds a typed holder for the LayoutIds.item_history view tree: a ConstraintLayout root and six
 * text views. Both inflate overloads create the tree and pass it to bind. bind resolves each child
 * by its ViewIds constant in a fixed order and constructs the holder only when all six are found.
 * The first absent child instead raises a NullPointerException naming its id.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDeepResearch;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTopicName;

  /**
   * Private, so every instance comes through bind, which has already checked each view for null.
   */
  private ItemHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvContent,
      @NonNull TextView tvDeepResearch, @NonNull TextView tvDelete, @NonNull TextView tvTime,
      @NonNull TextView tvTitle, @NonNull AppCompatTextView tvTopicName) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvDeepResearch = tvDeepResearch;
    this.tvDelete = tvDelete;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvTopicName = tvTopicName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build matching layout parameters for the root.
    // attachToRoot stays false, and adding is done below under the caller's flag, which needs a
    // non-null parent when true.
    View root = inflater.inflate(LayoutIds.item_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out of this block to the throw after it, while success returns
    // from inside, so the code after the block runs only on failure. For example, if tv_content is
    // found but tv_deep_research is not, id holds ViewIds.tv_deep_research at the break and the
    // message names it.
    missingId: {
      id = ViewIds.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = ViewIds.tv_deep_research;
      TextView tvDeepResearch = ViewBindings.findChildViewById(rootView, id);
      if (tvDeepResearch == null) {
        break missingId;
      }

      id = ViewIds.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = ViewIds.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_topic_name;
      AppCompatTextView tvTopicName = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicName == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ItemHistoryBinding((ConstraintLayout) rootView, tvContent, tvDeepResearch,
          tvDelete, tvTime, tvTitle, tvTopicName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
