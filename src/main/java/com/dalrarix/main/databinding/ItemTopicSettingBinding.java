/*
 * Wraps the item_topic_setting layout by inflating it or taking an existing ConstraintLayout root,
 * then finding the check image and the topic text view under that root and holding them in final
 * fields. Callers can then read those fields directly instead of searching again. Both inflate
 * overloads end in bind, so a returned instance always has every field set, and a missing view
 * ends in an exception instead.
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

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemTopicSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCheck;

  @NonNull
  public final TextView tvTopic;

  private ItemTopicSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivCheck, @NonNull TextView tvTopic) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.tvTopic = tvTopic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters resolve against it. Attaching is
    // left to the addView call below, so attachToParent true with a null parent fails there with a
    // NullPointerException.
    View root = inflater.inflate(LayoutIds.item_topic_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicSettingBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the lookup that just ran, so breaking out of this block lets the
    // message below name the view that was absent. For example, if iv_check is found but tv_topic
    // is not, the message names tv_topic.
    missingId: {
      id = ViewIds.iv_check;
      AppCompatImageView ivCheck = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = ViewIds.tv_topic;
      TextView tvTopic = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTopic == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout; the
      // missing-view exception below covers only absent children.
      return new ItemTopicSettingBinding((ConstraintLayout) rootView, ivCheck, tvTopic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
