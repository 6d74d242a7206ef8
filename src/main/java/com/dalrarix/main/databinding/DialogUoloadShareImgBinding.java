/*
 * Binds the dialog layout referenced by LayoutIds.dialogUoloadShareImg, checking ten child views,
 * including a ConstraintLayout Group, in a fixed order. inflate builds the tree and hands the root
 * to bind. bind returns a binding only if every view is found; otherwise it throws a
 * NullPointerException carrying the resource name of the first missing id.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogUoloadShareImgBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * A constraint Group draws nothing itself. It is found and cast like the other views, and
   * setting its visibility applies to the views it references in the layout.
   */
  public final Group highGroup;

  /**
   * These fields use the plain android.widget classes, so the layout's views must be these classes
   * or subclasses of them. AppCompat variants pass the casts in bind because they extend these
   * types.
   */
  public final ImageView ivClose;

  public final ImageView ivIcon;

  public final ImageView ivIconSuccess;

  public final LinearLayout llUpLoad;

  public final TextView tvCircle;

  public final TextView tvConfirm;

  public final TextView tvTitle;

  public final TextView tvUploadTitle;

  public final TextView tvWx;

  private DialogUoloadShareImgBinding(ConstraintLayout rootView,
      Group highGroup, ImageView ivClose, ImageView ivIcon,
      ImageView ivIconSuccess, LinearLayout llUpLoad, TextView tvCircle,
      TextView tvConfirm, TextView tvTitle, TextView tvUploadTitle,
      TextView tvWx) {
    this.rootView = rootView;
    this.highGroup = highGroup;
    this.ivClose = ivClose;
    this.ivIcon = ivIcon;
    this.ivIconSuccess = ivIconSuccess;
    this.llUpLoad = llUpLoad;
    this.tvCircle = tvCircle;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
    this.tvUploadTitle = tvUploadTitle;
    this.tvWx = tvWx;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogUoloadShareImgBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogUoloadShareImgBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that root is the layout's own root. Attaching, when asked, is
    // the separate addView call, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.dialogUoloadShareImg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A tree lacking any of the ten ids fails at the first absent one in the order below, starting
   * with highGroup.
   */
  public static DialogUoloadShareImgBinding bind(View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = ViewIds.highGroup;
      Group highGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (highGroup == null) {
        break missingId;
      }

      id = ViewIds.ivClose;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewIds.ivIcon;
      ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = ViewIds.ivIconSuccess;
      ImageView ivIconSuccess = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIconSuccess == null) {
        break missingId;
      }

      id = ViewIds.llUpLoad;
      LinearLayout llUpLoad = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llUpLoad == null) {
        break missingId;
      }

      id = ViewIds.tvCircle;
      TextView tvCircle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCircle == null) {
        break missingId;
      }

      id = ViewIds.tvConfirm;
      TextView tvConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = ViewIds.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.tvUploadTitle;
      TextView tvUploadTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUploadTitle == null) {
        break missingId;
      }

      id = ViewIds.tvWx;
      TextView tvWx = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWx == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The root's ConstraintLayout cast happens
      // here, so a different root type throws ClassCastException only after every child was found.
      return new DialogUoloadShareImgBinding((ConstraintLayout) rootView, highGroup, ivClose,
          ivIcon, ivIconSuccess, llUpLoad, tvCircle, tvConfirm, tvTitle, tvUploadTitle, tvWx);
    }
    // id still holds the value set just before the failed lookup, so exactly one view is named
    // even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
