/*
 * Inflates or wraps a ConstraintLayout-rooted layout and keeps typed references to its root and
 * five children: three LinearLayouts and two TextViews. Both inflate overloads feed bind, which
 * looks up the children by id and throws a NullPointerException naming the first missing one.
 * contentView is the root itself, so it and getRoot() return the same view.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutDownloadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final LinearLayout llEdit;

  @NonNull
  public final TextView tvCancel;

  /**
   * Typed LinearLayout, as is tvWord, and bind casts the found view to LinearLayout. Changing its
   * class in the layout needs a matching change here and in bind.
   */
  @NonNull
  public final LinearLayout tvPdf;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout tvWord;

  private LayoutDownloadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentView, @NonNull LinearLayout llEdit,
      @NonNull TextView tvCancel, @NonNull LinearLayout tvPdf, @NonNull TextView tvTitle,
      @NonNull LinearLayout tvWord) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.llEdit = llEdit;
    this.tvCancel = tvCancel;
    this.tvPdf = tvPdf;
    this.tvTitle = tvTitle;
    this.tvWord = tvWord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes yield no layout params until the view is
    // placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root. When attachToParent is true,
    // parent must be non-null, since addView is called on it.
    View root = inflater.inflate(LayoutIds.download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDownloadBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // A break leaves id at the first child not found. For example, with llEdit present and
    // tvCancel missing, id is ViewIds.tvCancel, and tvPdf, tvTitle and tvWord are never looked up.
    missingId: {
      ConstraintLayout contentView = (ConstraintLayout) rootView;

      id = ViewIds.llEdit;
      LinearLayout llEdit = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llEdit == null) {
        break missingId;
      }

      id = ViewIds.tvCancel;
      TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = ViewIds.tvPdf;
      LinearLayout tvPdf = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tvPdf == null) {
        break missingId;
      }

      id = ViewIds.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.tvWord;
      LinearLayout tvWord = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      return new LayoutDownloadBinding((ConstraintLayout) rootView, contentView, llEdit, tvCancel,
          tvPdf, tvTitle, tvWord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
