/*
 * Binds the file-title layout, a LinearLayout root holding a text view and a plain View, into
 * typed fields. Both inflate overloads end in bind. bind requires both children in order,
 * tv_file_title then view_empty_title, and throws naming the first one missing.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutFileTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvFileTitle;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewEmptyTitle;

  private LayoutFileTitleBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvFileTitle, @NonNull View viewEmptyTitle) {
    this.rootView = rootView;
    this.tvFileTitle = tvFileTitle;
    this.viewEmptyTitle = viewEmptyTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFileTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFileTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by hand afterwards, so bind always
    // receives the inflated root itself. attachToParent true needs a non-null parent.
    View root = inflater.inflate(LayoutIds.layout_file_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFileTitleBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id.
    int id;
    missingId: {
      id = ViewIds.tv_file_title;
      AppCompatTextView tvFileTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFileTitle == null) {
        break missingId;
      }

      id = ViewIds.view_empty_title;
      View viewEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewEmptyTitle == null) {
        break missingId;
      }

      return new LayoutFileTitleBinding((LinearLayout) rootView, tvFileTitle, viewEmptyTitle);
    }
    // If tv_file_title is found but view_empty_title is not, id holds view_empty_title at the
    // break, so that is the name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
