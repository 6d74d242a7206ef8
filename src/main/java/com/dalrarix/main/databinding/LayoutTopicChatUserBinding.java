/*
 * Binds a layout whose root is a LinearLayout to its single required TextView. inflate produces
 * the root and bind finds the one child id, throwing NullPointerException with the id's resource
 * name if it is missing, so the field is never null.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutTopicChatUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvQuestion;

  private LayoutTopicChatUserBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvQuestion) {
    this.rootView = rootView;
    this.tvQuestion = tvQuestion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopicChatUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTopicChatUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the result the layout root for bind; attachToParent true needs a non-null parent
    // for addView.
    View root = inflater.inflate(LayoutIds.layout_topic_chat_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTopicChatUserBinding bind(@NonNull View rootView) {
    // With only one view, no labeled block is needed: a failed lookup throws directly.
    int id = ViewIds.tv_question;
    TextView tvQuestion = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (tvQuestion == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root cast throws ClassCastException if the layout root is not a LinearLayout.
    return new LayoutTopicChatUserBinding((LinearLayout) rootView, tvQuestion);
  }
}
