/*
 * Inflates or wraps a LinearLayout-rooted layout and exposes its one MarkdownView child. bind
 * looks that child up by id and throws a NullPointerException naming its resource if it is absent.
 * With a single view to find, it checks once and throws directly.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.tiagohm.markdownview.MarkdownView;

import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutChatSystemMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MarkdownView markdownView;

  /**
   * Called only from bind, once markdownView is known to be non-null.
   */
  private LayoutChatSystemMessageBinding(@NonNull LinearLayout rootView,
      @NonNull MarkdownView markdownView) {
    this.rootView = rootView;
    this.markdownView = markdownView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatSystemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatSystemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root, not parent, is returned because attachToRoot is false. A true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(LayoutIds.chatSystemMessage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatSystemMessageBinding bind(@NonNull View rootView) {
    int id = ViewIds.markdownView;
    MarkdownView markdownView = (MarkdownView) ViewBindings.findChildViewById(rootView, id);
    if (markdownView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException if the root is not a LinearLayout.
    return new LayoutChatSystemMessageBinding((LinearLayout) rootView, markdownView);
  }
}
