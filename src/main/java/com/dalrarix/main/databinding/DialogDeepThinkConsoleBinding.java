/*
 * Binds the dialog_deep_think_console layout, exposing an AppCompatImageView, a plain View and a
 * WebView as final fields. bind resolves the three ids in order and builds the binding only if
 * each is found; otherwise it throws a NullPointerException naming the absent id. Both inflate
 * overloads end in bind, and getRoot returns the root cast to ConstraintLayout.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrarix.main.R;

public final class DialogDeepThinkConsoleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final View vTop;

  /**
   * The binding holds this WebView but does not configure it; settings and content loading are
   * left to the code using the binding.
   */
  @NonNull
  public final WebView wvContent;

  /**
   * Private, reachable only through bind once all three views exist.
   */
  private DialogDeepThinkConsoleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull View vTop, @NonNull WebView wvContent) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.vTop = vTop;
    this.wvContent = wvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeepThinkConsoleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeepThinkConsoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true. The manual addView below does the
    // attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_deep_think_console, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeepThinkConsoleBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    // Checked in the order ivClose, vTop, wvContent, and the first one not found is the one
    // reported.
    missingId: {
      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.vTop;
      View vTop = ViewBindings.findChildViewById(rootView, id);
      if (vTop == null) {
        break missingId;
      }

      id = R.id.wvContent;
      WebView wvContent = ViewBindings.findChildViewById(rootView, id);
      if (wvContent == null) {
        break missingId;
      }

      // The cast occurs only after all three views were found, so a wrong root type shows up here,
      // not as a missing view.
      return new DialogDeepThinkConsoleBinding((ConstraintLayout) rootView, ivClose, vTop,
          wvContent);
    }
    // Reports the failing id by resource name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
