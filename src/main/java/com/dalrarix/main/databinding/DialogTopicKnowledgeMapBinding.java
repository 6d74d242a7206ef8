/*
 * Binds the topic knowledge map dialog layout: a title, a close icon, a shadow view, a WebView and
 * an included indicator layout. Either inflate overload creates the view tree and calls bind,
 * which looks up each child by id in order. The indicator child is also wrapped in its own
 * LayoutBottomSheetDialogIndicatorBinding, so callers reach its widgets through clIndicator rather
 * than through a raw view.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrarix.common.databinding.LayoutBottomSheetDialogIndicatorBinding;
import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

public final class DialogTopicKnowledgeMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding, not a view; its root is the child found under ViewIds.clIndicator.
   */
  @NonNull
  public final LayoutBottomSheetDialogIndicatorBinding clIndicator;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final View vShadow;

  @NonNull
  public final WebView wvMap;

  private DialogTopicKnowledgeMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutBottomSheetDialogIndicatorBinding clIndicator,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatTextView tvTitle, @NonNull View vShadow,
      @NonNull WebView wvMap) {
    this.rootView = rootView;
    this.clIndicator = clIndicator;
    this.ivClose = ivClose;
    this.tvTitle = tvTitle;
    this.vShadow = vShadow;
    this.wvMap = wvMap;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTopicKnowledgeMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate; the caller places getRoot() into its container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTopicKnowledgeMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes the inflater return the layout root for bind; the parent is used only for
    // layout params, and attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(LayoutIds.dialogTopicKnowledgeMap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTopicKnowledgeMapBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ViewIds.clIndicator;
      View clIndicator = ViewBindings.findChildViewById(rootView, id);
      if (clIndicator == null) {
        break missingId;
      }
      // The nested binding is built right after its null check and before the remaining lookups,
      // so it is created even when a later child turns out to be missing; in that case it is
      // simply dropped when the method throws.
      LayoutBottomSheetDialogIndicatorBinding binding_clIndicator = LayoutBottomSheetDialogIndicatorBinding.bind(clIndicator);

      id = ViewIds.ivClose;
      AppCompatImageView ivClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewIds.tvTitle;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.vShadow;
      View vShadow = ViewBindings.findChildViewById(rootView, id);
      if (vShadow == null) {
        break missingId;
      }

      id = ViewIds.wvMap;
      // The WebView is only looked up here; nothing in this class configures it or loads content
      // into it.
      WebView wvMap = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (wvMap == null) {
        break missingId;
      }

      // The root cast comes last, so the layout's top element must be a ConstraintLayout, and a
      // missing child is reported before a wrong root type would be.
      return new DialogTopicKnowledgeMapBinding((ConstraintLayout) rootView, binding_clIndicator,
          ivClose, tvTitle, vShadow, wvMap);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
