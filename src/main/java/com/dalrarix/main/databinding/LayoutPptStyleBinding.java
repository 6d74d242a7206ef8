/*
 * Binds the PPT style layout: a root ConstraintLayout holding a close image, three LinearLayouts
 * and three text views. inflate creates the tree from the layout resource and passes it to bind,
 * which checks the children in a fixed order and builds the binding only when all seven are found.
 * The first absent child stops the search and raises an exception naming it, so a partial binding
 * is never returned.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zallara.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutPptStyleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * contentView is the root itself rather than a separate child, so it and getRoot return the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final LinearLayout llStyle1;

  @NonNull
  public final LinearLayout llStyle2;

  @NonNull
  public final LinearLayout llStyle3;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  private LayoutPptStyleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentView, @NonNull AppCompatImageView ivClose,
      @NonNull LinearLayout llStyle1, @NonNull LinearLayout llStyle2,
      @NonNull LinearLayout llStyle3, @NonNull TextView tvReset, @NonNull TextView tvSure,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.ivClose = ivClose;
    this.llStyle1 = llStyle1;
    this.llStyle2 = llStyle2;
    this.llStyle3 = llStyle3;
    this.tvReset = tvReset;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPptStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the width and height given on the layout's root are not turned into layout
    // parameters, and the caller must add the view to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPptStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_ppt_style, parent, false);
    // Attaching here rather than through inflate keeps root as the inflated ConstraintLayout that
    // bind casts; inflate with attachment would return the parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPptStyleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
      // with a ClassCastException before any ID is checked.
      ConstraintLayout contentView = (ConstraintLayout) rootView;

      id = R.id.iv_close;
      AppCompatImageView ivClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_style1;
      LinearLayout llStyle1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llStyle1 == null) {
        break missingId;
      }

      id = R.id.ll_style2;
      LinearLayout llStyle2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llStyle2 == null) {
        break missingId;
      }

      id = R.id.ll_style3;
      LinearLayout llStyle3 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llStyle3 == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      TextView tvReset = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutPptStyleBinding((ConstraintLayout) rootView, contentView, ivClose, llStyle1,
          llStyle2, llStyle3, tvReset, tvSure, tvTitle);
    }
    // id holds the ID whose lookup just failed; for example, a missing tv_reset yields a message
    // ending in its resource name, and tv_sure and tv_title are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
