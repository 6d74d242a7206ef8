/*
 * Holds typed references to the view_upload_photo layout. The inflate methods create the layout
 * and pass its root to bind, which looks up the add icon and the upload label by ID and stores
 * them with the root.
 */
package com.dalrarix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.ViewIds;
import res.LayoutIds;

public final class ViewUploadPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivAdd;

  @NonNull
  public final TextView tvUpload;

  private ViewUploadPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivAdd, @NonNull TextView tvUpload) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.tvUpload = tvUpload;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUploadPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUploadPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and is only added to parent afterwards when asked,
    // so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.view_upload_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUploadPhotoBinding bind(@NonNull View rootView) {
    // id holds the ID of the lookup in progress, so when either child is absent the exception
    // after the block names exactly that ID.
    int id;
    missingId: {
      id = ViewIds.iv_add;
      AppCompatImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = ViewIds.tv_upload;
      TextView tvUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvUpload == null) {
        break missingId;
      }

      // The root is cast, so a root that is not a ConstraintLayout fails here with a
      // ClassCastException.
      return new ViewUploadPhotoBinding((ConstraintLayout) rootView, ivAdd, tvUpload);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
