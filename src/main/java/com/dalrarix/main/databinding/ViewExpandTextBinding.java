/*
 * Gives typed access to the two-text expand layout, whose second view is a ClickRightTextView.
 * inflate inflates the layout and hands the root to bind. bind looks up tv_first and then
 * tv_second, stops at the first one absent and throws with its resource name.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;
import com.dalrarix.main.utils.ClickRightTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewExpandTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvFirst;

  @NonNull
  public final ClickRightTextView tvSecond;

  private ViewExpandTextBinding(@NonNull final LinearLayout rootView,
      @NonNull final TextView tvFirst, @NonNull final ClickRightTextView tvSecond) {
    this.rootView = rootView;
    this.tvFirst = tvFirst;
    this.tvSecond = tvSecond;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewExpandTextBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewExpandTextBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The inflater gets the parent only for layout params. The view is added afterwards, and only
    // when attachToParent is true, which requires a non-null parent.
    final View root = inflater.inflate(LayoutIds.view_expand_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewExpandTextBinding bind(@NonNull final View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = ViewIds.tv_first;
      final TextView tvFirst = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFirst == null) {
        break missingId;
      }

      id = ViewIds.tv_second;
      // The found view is cast to ClickRightTextView, so a plain TextView under this id throws
      // ClassCastException rather than the missing-view exception.
      final ClickRightTextView tvSecond =
          (ClickRightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both children are found, so a missing child is
      // reported ahead of a wrong root type.
      return new ViewExpandTextBinding((LinearLayout) rootView, tvFirst, tvSecond);
    }
    // id is left at the lookup that failed, and getResourceName turns it into the resource name
    // used in the message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
