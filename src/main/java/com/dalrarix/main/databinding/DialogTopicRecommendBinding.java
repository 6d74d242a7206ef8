/*
 * Binds the topic-recommend dialog layout, exposing a close image, a RecyclerView and a title text
 * view under a ConstraintLayout root. Both inflate overloads funnel into bind, which looks up
 * iv_close, rv_topic and tv_title in that order, casts the root, and throws NullPointerException
 * naming the first id it cannot find. The binding only holds references; callers configure the
 * views after obtaining it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

public final class DialogTopicRecommendBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatImageView ivClose;

  /**
   * Only looked up here; no adapter or layout manager is set in this class, so the caller must
   * supply them.
   */
  public final RecyclerView rvTopic;

  public final AppCompatTextView tvTitle;

  private DialogTopicRecommendBinding(ConstraintLayout rootView, AppCompatImageView ivClose,
      RecyclerView rvTopic, AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rvTopic = rvTopic;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTopicRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTopicRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; attachToParent true adds the root via addView and then
    // requires a non-null parent.
    View root = inflater.inflate(LayoutIds.dialog_topic_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTopicRecommendBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // Example: if iv_close is found but rv_topic is absent, id holds ViewIds.rv_topic at the break
    // and tv_title is not searched.
    missingId: {
      id = ViewIds.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewIds.rv_topic;
      RecyclerView rvTopic = ViewBindings.findChildViewById(rootView, id);
      if (rvTopic == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException when the layout's top element is not a
      // ConstraintLayout.
      return new DialogTopicRecommendBinding((ConstraintLayout) rootView, ivClose, rvTopic, tvTitle);
    }
    // Only reachable via a break, so id is the first required id that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
