/*
 * Gives typed access to the share dialog layout: a title, five further text views, a cancel text
 * view, two divider views and a LinearLayout, all under a ConstraintLayout root. inflate builds
 * the tree from the layout resource and passes it to bind. bind takes the root as contentView,
 * then looks up ten children in a fixed order and returns the binding only when all are found.
 * Otherwise the first absent id is reported by its resource name in a NullPointerException.
 */
package com.dalrarix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class LayoutShareDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, exposed publicly under this name; getRoot is the only other way to
   * reach it.
   */
  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final LinearLayout llShareRoot;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvCreateLongImg;

  @NonNull
  public final TextView tvExport;

  @NonNull
  public final TextView tvPyq;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWx;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLineTop;

  private LayoutShareDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentView, @NonNull LinearLayout llShareRoot,
      @NonNull TextView tvCancel, @NonNull TextView tvCopy, @NonNull TextView tvCreateLongImg,
      @NonNull TextView tvExport, @NonNull TextView tvPyq, @NonNull TextView tvTitle,
      @NonNull TextView tvWx, @NonNull View viewLine, @NonNull View viewLineTop) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.llShareRoot = llShareRoot;
    this.tvCancel = tvCancel;
    this.tvCopy = tvCopy;
    this.tvCreateLongImg = tvCreateLongImg;
    this.tvExport = tvExport;
    this.tvPyq = tvPyq;
    this.tvTitle = tvTitle;
    this.tvWx = tvWx;
    this.viewLine = viewLine;
    this.viewLineTop = viewLineTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params; with attachToParent true the view is added
    // afterwards, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.layout_share_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareDialogBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out to the error below.
    int id;
    missingId: {
      // Cast before any lookup, because findChildViewById only searches beneath rootView and
      // cannot return the root itself. A root that is not a ConstraintLayout fails here with a
      // ClassCastException, not the missing-id error.
      ConstraintLayout contentView = (ConstraintLayout) rootView;

      // id is overwritten before each lookup so that after a break it names the view just tried.
      // With ll_share_root present and tv_cancel absent, the exception reports tv_cancel and the
      // later lookups never run.
      id = ViewIds.ll_share_root;
      LinearLayout llShareRoot = ViewBindings.findChildViewById(rootView, id);
      if (llShareRoot == null) {
        break missingId;
      }

      id = ViewIds.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = ViewIds.tv_copy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = ViewIds.tv_create_long_img;
      TextView tvCreateLongImg = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateLongImg == null) {
        break missingId;
      }

      id = ViewIds.tv_export;
      TextView tvExport = ViewBindings.findChildViewById(rootView, id);
      if (tvExport == null) {
        break missingId;
      }

      id = ViewIds.tv_pyq;
      TextView tvPyq = ViewBindings.findChildViewById(rootView, id);
      if (tvPyq == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_wx;
      TextView tvWx = ViewBindings.findChildViewById(rootView, id);
      if (tvWx == null) {
        break missingId;
      }

      id = ViewIds.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = ViewIds.view_line_top;
      View viewLineTop = ViewBindings.findChildViewById(rootView, id);
      if (viewLineTop == null) {
        break missingId;
      }

      // rootView is passed twice, as the private root and as contentView, so both fields refer to
      // one ConstraintLayout.
      return new LayoutShareDialogBinding((ConstraintLayout) rootView, contentView, llShareRoot,
          tvCancel, tvCopy, tvCreateLongImg, tvExport, tvPyq, tvTitle, tvWx, viewLine, viewLineTop);
    }
    // Reached only through a break, with id set to the first absent view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
