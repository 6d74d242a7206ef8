/*
 * Binds the recent-update dialog layout: a ConstraintLayout root holding a RecyclerView, two text
 * views and a divider view, each exposed as a final field. The inflate overloads delegate to bind,
 * which resolves the four children in the order rv_recent_update, tv_confirm, tv_title, v_divider
 * and throws on the first one absent. Callers inflate once and use getRoot() as the dialog
 * content.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

public final class DialogTopicRecentUpdateBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final RecyclerView rvRecentUpdate;

  public final AppCompatTextView tvConfirm;

  public final AppCompatTextView tvTitle;

  /**
   * Declared as plain View, so any view class placed under v_divider satisfies the lookup.
   */
  public final View vDivider;

  private DialogTopicRecentUpdateBinding(ConstraintLayout rootView, RecyclerView rvRecentUpdate,
      AppCompatTextView tvConfirm, AppCompatTextView tvTitle, View vDivider) {
    this.rootView = rootView;
    this.rvRecentUpdate = rvRecentUpdate;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTopicRecentUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTopicRecentUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; attaching, when requested, happens through
    // addView and needs a non-null parent.
    View root = inflater.inflate(LayoutIds.dialog_topic_recent_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTopicRecentUpdateBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // Example: if rv_recent_update and tv_confirm exist but tv_title does not, id equals
    // ViewIds.tv_title when the block is left and v_divider is never checked.
    missingId: {
      id = ViewIds.rv_recent_update;
      RecyclerView rvRecentUpdate = ViewBindings.findChildViewById(rootView, id);
      if (rvRecentUpdate == null) {
        break missingId;
      }

      id = ViewIds.tv_confirm;
      AppCompatTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      return new DialogTopicRecentUpdateBinding((ConstraintLayout) rootView, rvRecentUpdate,
          tvConfirm, tvTitle, vDivider);
    }
    // Runs only after a break; the message carries the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
