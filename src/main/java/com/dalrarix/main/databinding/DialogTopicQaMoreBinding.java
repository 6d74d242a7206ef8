/*
 * Wraps the more-options dialog layout, whose ConstraintLayout root is the only view bound, so the
 * binding just holds and returns that root. Both inflate overloads end in bind, which checks the
 * root for null and casts it.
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

public final class DialogTopicQaMoreBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  private DialogTopicQaMoreBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTopicQaMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTopicQaMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.dialog_topic_qa_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTopicQaMoreBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast unchanged and getRoot would later return
    // null; here it fails at once with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DialogTopicQaMoreBinding((ConstraintLayout) rootView);
  }
}
