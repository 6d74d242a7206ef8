/*
 * Wraps the item_topic_setting_group layout, holding its group label text view and a divider that
 * is kept as a plain View with no cast. An instance comes from one of the inflate overloads, which
 * both finish in bind, or from bind on a root the caller already has. bind returns only when both
 * views are present.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemTopicSettingGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvGroup;

  @NonNull
  public final View vDivider;

  private ItemTopicSettingGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvGroup, @NonNull View vDivider) {
    this.rootView = rootView;
    this.tvGroup = tvGroup;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicSettingGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicSettingGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters for the root; the addView below does the
    // attaching. That call needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.item_topic_setting_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicSettingGroupBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order and stop at the first miss. If both views are absent, id still holds
    // tv_group when the block is left, so tv_group is the one reported.
    missingId: {
      id = ViewIds.tv_group;
      TextView tvGroup = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGroup == null) {
        break missingId;
      }

      id = ViewIds.v_divider;
      // With no cast, a view of any type carrying this ID is accepted.
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      return new ItemTopicSettingGroupBinding((ConstraintLayout) rootView, tvGroup, vDivider);
    }
    // getResourceName turns the numeric id into its resource name, so the NullPointerException
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
