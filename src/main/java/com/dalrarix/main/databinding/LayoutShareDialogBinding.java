/*
 * Holds view-binding references to the layout_share_dialog layout: its root ConstraintLayout, a
 * LinearLayout, seven TextViews and two plain Views. inflate inflates the layout unattached, adds
 * the root to the parent itself when asked, then calls bind. bind resolves the children in a fixed
 * order and throws NullPointerException if any is absent. The root doubles as contentView, so
 * rootView and contentView refer to the same object.
 */
package com.dalrarix.main.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zallara.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutShareDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind casts the root itself into this field rather than
   * searching for it.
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
    // Null parent and no attachment, so the returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the parent's layout params apply; the separate
    // addView then attaches only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_share_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // Taken straight from rootView rather than looked up, since findChildViewById searches only
      // the root's children and never the root itself; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      ConstraintLayout contentView = (ConstraintLayout) rootView;

      // Lookup order decides which id is reported: if both tv_copy and tv_wx are absent, the
      // message names tv_copy, because ll_share_root and tv_cancel pass and the tv_copy lookup
      // breaks first.
      id = R.id.ll_share_root;
      LinearLayout llShareRoot = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llShareRoot == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      TextView tvCopy = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_create_long_img;
      TextView tvCreateLongImg = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCreateLongImg == null) {
        break missingId;
      }

      id = R.id.tv_export;
      TextView tvExport = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExport == null) {
        break missingId;
      }

      id = R.id.tv_pyq;
      TextView tvPyq = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPyq == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_wx;
      TextView tvWx = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWx == null) {
        break missingId;
      }

      id = R.id.view_line;
      // No cast is needed, since these fields are typed as View.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_line_top;
      View viewLineTop = ViewBindings.findChildViewById(rootView, id);
      if (viewLineTop == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeeded, so every field of the new binding is
      // non-null.
      return new LayoutShareDialogBinding((ConstraintLayout) rootView, contentView, llShareRoot,
          tvCancel, tvCopy, tvCreateLongImg, tvExport, tvPyq, tvTitle, tvWx, viewLine, viewLineTop);
    }
    // getResourceName returns the full package:type/entry name of the id, and that name is
    // appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
