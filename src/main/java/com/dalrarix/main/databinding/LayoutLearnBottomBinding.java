/*
 * Binds an inflated bottom bar layout: a ConstraintLayout root with a text field, three image
 * buttons, a search container, a button row and a bottom view. inflate builds the tree from
 * LayoutIds.layout_learn_bottom and calls bind. bind resolves each child by id in a fixed order,
 * uses the root as contentView, and throws naming the first missing id.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutLearnBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final ConstraintLayout clSearch;

  /**
   * The same object as the root; bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout contentView;

  /**
   * Typed as the framework EditText, so a view with this id only needs to be an EditText or a
   * subclass of it for the cast to succeed.
   */
  @NonNull
  public final EditText editText;

  @NonNull
  public final AppCompatImageView ivCamera;

  @NonNull
  public final AppCompatImageView ivSend;

  @NonNull
  public final AppCompatImageView ivUpload;

  /**
   * Plain View with no cast in bind, so any view type with this id is accepted.
   */
  @NonNull
  public final View viewBottom;

  private LayoutLearnBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttonsLayout, @NonNull ConstraintLayout clSearch,
      @NonNull ConstraintLayout contentView, @NonNull EditText editText,
      @NonNull AppCompatImageView ivCamera, @NonNull AppCompatImageView ivSend,
      @NonNull AppCompatImageView ivUpload, @NonNull View viewBottom) {
    this.rootView = rootView;
    this.buttonsLayout = buttonsLayout;
    this.clSearch = clSearch;
    this.contentView = contentView;
    this.editText = editText;
    this.ivCamera = ivCamera;
    this.ivSend = ivSend;
    this.ivUpload = ivUpload;
    this.viewBottom = viewBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLearnBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only for layout params; attaching happens below through
   * addView, which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static LayoutLearnBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.layout_learn_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLearnBottomBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = ViewIds.buttonsLayout;
      LinearLayout buttonsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = ViewIds.cl_search;
      ConstraintLayout clSearch = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clSearch == null) {
        break missingId;
      }

      // A ClassCastException here, not the missing-view error, means the inflated root is not a
      // ConstraintLayout.
      ConstraintLayout contentView = (ConstraintLayout) rootView;

      id = ViewIds.editText;
      EditText editText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = ViewIds.iv_camera;
      AppCompatImageView ivCamera = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = ViewIds.iv_send;
      AppCompatImageView ivSend = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = ViewIds.iv_upload;
      AppCompatImageView ivUpload = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivUpload == null) {
        break missingId;
      }

      id = ViewIds.view_bottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      // Argument order follows the constructor's parameters; contentView and the cast root are the
      // same view.
      return new LayoutLearnBottomBinding((ConstraintLayout) rootView, buttonsLayout, clSearch,
          contentView, editText, ivCamera, ivSend, ivUpload, viewBottom);
    }
    // If only view_bottom is absent, every earlier lookup has succeeded and id equals
    // ViewIds.view_bottom, so that entry's name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
