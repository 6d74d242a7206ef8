/*
 * Inflates LayoutIds.item_create_topic, or wraps an existing view, and exposes only its root
 * ConstraintLayout. No children are looked up, so bind needs nothing beyond a non-null view whose
 * type matches the cast.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalrarix.main.LayoutIds;

public final class ItemCreateTopicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemCreateTopicBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreateTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreateTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the item view rather than the parent. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(LayoutIds.item_create_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreateTopicBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so this check turns a null argument into an NPE with
    // the message "rootView" before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemCreateTopicBinding((ConstraintLayout) rootView);
  }
}
