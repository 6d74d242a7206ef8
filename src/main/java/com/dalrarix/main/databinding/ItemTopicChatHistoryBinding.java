/*
 * Wraps a layout whose root is itself the text view: `bind` does no child lookup and stores the
 * same `AppCompatTextView` as both root and `tvTitle`.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.dalrarix.main.LayoutIds;

import androidx.viewbinding.ViewBinding;

public final class ItemTopicChatHistoryBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemTopicChatHistoryBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicChatHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicChatHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_topic_chat_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicChatHistoryBinding bind(@NonNull View rootView) {
    // Without this check a null would pass through the casts unchanged and end up in the
    // `@NonNull` fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // `tvTitle` and the root are the same object, so changes through either field act on one view.
    // A root of any other type throws `ClassCastException`.
    AppCompatTextView tvTitle = (AppCompatTextView) rootView;

    return new ItemTopicChatHistoryBinding((AppCompatTextView) rootView, tvTitle);
  }
}
