/*
 * Wraps the LayoutIds.dialog_topic_create layout in an object with one final field per required
 * child view, plus its ConstraintLayout root. An instance comes only from bind, either directly or
 * through inflate. bind resolves the four children in a fixed order and fails fast on the first
 * absent one. Callers then reach the views through the public fields and the whole tree through
 * getRoot.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

public final class DialogTopicCreateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatTextView tvNewArticle;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvUploadUrl;

  private DialogTopicCreateBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatTextView tvNewArticle,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvUploadUrl) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvNewArticle = tvNewArticle;
    this.tvTitle = tvTitle;
    this.tvUploadUrl = tvUploadUrl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTopicCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTopicCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.dialog_topic_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTopicCreateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewIds.tv_new_article;
      AppCompatTextView tvNewArticle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewArticle == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_upload_url;
      AppCompatTextView tvUploadUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadUrl == null) {
        break missingId;
      }

      // Reached only after all four lookups return non-null. The cast throws ClassCastException
      // when the layout's root is not a ConstraintLayout.
      return new DialogTopicCreateBinding((ConstraintLayout) rootView, ivClose, tvNewArticle,
          tvTitle, tvUploadUrl);
    }
    // Converts the numeric id left by the failed step into its resource name, so the message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
