/*
 * Binds the topic-setting dialog layout, which combines a back image, a RecyclerView, a
 * SmartRefreshLayout from the scwang smart refresh library and a title under a ConstraintLayout
 * root. The inflate overloads delegate to bind, which checks iv_back, rv_topic, srl_container and
 * tv_title in that order and throws on the first missing one. Fields are final and set once, so
 * the binding reflects the view tree as it was at bind time.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class DialogTopicSettingBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatImageView ivBack;

  public final RecyclerView rvTopic;

  /**
   * Found by id like the other children, so it is a descendant of the root and never the root
   * itself.
   */
  public final SmartRefreshLayout srlContainer;

  /**
   * Declared as TextView, so any TextView subclass in the layout satisfies the lookup.
   */
  public final TextView tvTitle;

  private DialogTopicSettingBinding(ConstraintLayout rootView, AppCompatImageView ivBack,
      RecyclerView rvTopic, SmartRefreshLayout srlContainer, TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rvTopic = rvTopic;
    this.srlContainer = srlContainer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTopicSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTopicSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attachToParent true attaches via addView
    // and needs a non-null parent.
    View root = inflater.inflate(LayoutIds.dialog_topic_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTopicSettingBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // Example: if iv_back and rv_topic resolve but srl_container does not, id equals
    // ViewIds.srl_container at the break and tv_title is skipped.
    missingId: {
      id = ViewIds.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.rv_topic;
      RecyclerView rvTopic = ViewBindings.findChildViewById(rootView, id);
      if (rvTopic == null) {
        break missingId;
      }

      id = ViewIds.srl_container;
      SmartRefreshLayout srlContainer = ViewBindings.findChildViewById(rootView, id);
      if (srlContainer == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogTopicSettingBinding((ConstraintLayout) rootView, ivBack, rvTopic,
          srlContainer, tvTitle);
    }
    // Reached only after a break; the resource name of the failing id goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
