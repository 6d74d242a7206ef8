/*
 * Binds the dialog layout referenced by LayoutIds.dialogUrlUpload, whose root view also fills the
 * contentView field. inflate builds the tree and hands the root to bind. bind casts that root
 * directly, then checks eleven child views in order and throws a NullPointerException naming the
 * first one missing. A returned binding has each child field non-null.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogUrlUploadBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, since bind passes the root for both. Changes made
   * through either field act on the one view.
   */
  public final ConstraintLayout contentView;

  public final ImageView ivClose;

  public final ImageView ivType;

  public final ConstraintLayout llTitle;

  public final ProgressBar progressBar;

  public final TextView tvCancel;

  public final TextView tvLoading;

  public final TextView tvSize;

  /**
   * Typed as ImageView to match the cast in bind, so the view under this id must be an ImageView
   * or a subclass.
   */
  public final ImageView tvStop;

  public final TextView tvTime;

  public final TextView tvTitle;

  public final TextView tvUser;

  private DialogUrlUploadBinding(ConstraintLayout rootView,
      ConstraintLayout contentView, ImageView ivClose, ImageView ivType,
      ConstraintLayout llTitle, ProgressBar progressBar,
      TextView tvCancel, TextView tvLoading, TextView tvSize,
      ImageView tvStop, TextView tvTime, TextView tvTitle,
      TextView tvUser) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.ivClose = ivClose;
    this.ivType = ivType;
    this.llTitle = llTitle;
    this.progressBar = progressBar;
    this.tvCancel = tvCancel;
    this.tvLoading = tvLoading;
    this.tvSize = tvSize;
    this.tvStop = tvStop;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvUser = tvUser;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogUrlUploadBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogUrlUploadBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.dialogUrlUpload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogUrlUploadBinding bind(View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      // Taken from the root itself rather than looked up, so this step has no id and no null
      // check. A root that is not a ConstraintLayout fails this cast with ClassCastException
      // before any child lookup runs.
      ConstraintLayout contentView = (ConstraintLayout) rootView;

      id = ViewIds.ivClose;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewIds.ivType;
      ImageView ivType = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = ViewIds.llTitle;
      ConstraintLayout llTitle = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = ViewIds.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.tvCancel;
      TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = ViewIds.tvLoading;
      TextView tvLoading = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = ViewIds.tvSize;
      TextView tvSize = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = ViewIds.tvStop;
      ImageView tvStop = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tvStop == null) {
        break missingId;
      }

      id = ViewIds.tvTime;
      TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = ViewIds.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.tvUser;
      TextView tvUser = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      // The root is cast again here for the rootView parameter, so the constructor receives the
      // same object twice, as rootView and as contentView.
      return new DialogUrlUploadBinding((ConstraintLayout) rootView, contentView, ivClose, ivType,
          llTitle, progressBar, tvCancel, tvLoading, tvSize, tvStop, tvTime, tvTitle, tvUser);
    }
    // Only child lookups can reach this line. The contentView step sets no id and never breaks, so
    // it can never be the view named here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
