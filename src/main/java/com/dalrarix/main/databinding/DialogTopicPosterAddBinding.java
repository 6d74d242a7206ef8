/*
 * Binds the topic poster add dialog layout: a title, a close icon, camera and gallery text views,
 * and two containers, clGenerate and clImage, along with two background views. Either inflate
 * overload creates the view tree and calls bind. Bind finds the eight children by id in
 * declaration order and constructs the holder only when all of them are present. The first missing
 * child ends the search and is named in a NullPointerException; callers then use the public fields
 * and getRoot.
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

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

/**
 * Once constructed, each public field is a final, non-null reference, because the private
 * constructor is called only from bind after every lookup has succeeded.
 */
public final class DialogTopicPosterAddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The two containers are typed as ConstraintLayout; the background views vGenerateBg and
   * vImageBg are separate views held as plain View.
   */
  @NonNull
  public final ConstraintLayout clGenerate;

  @NonNull
  public final ConstraintLayout clImage;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatTextView tvCamera;

  @NonNull
  public final AppCompatTextView tvGallery;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final View vGenerateBg;

  @NonNull
  public final View vImageBg;

  private DialogTopicPosterAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clGenerate, @NonNull ConstraintLayout clImage,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatTextView tvCamera,
      @NonNull AppCompatTextView tvGallery, @NonNull AppCompatTextView tvTitle,
      @NonNull View vGenerateBg, @NonNull View vImageBg) {
    this.rootView = rootView;
    this.clGenerate = clGenerate;
    this.clImage = clImage;
    this.ivClose = ivClose;
    this.tvCamera = tvCamera;
    this.tvGallery = tvGallery;
    this.tvTitle = tvTitle;
    this.vGenerateBg = vGenerateBg;
    this.vImageBg = vImageBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTopicPosterAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate; attaching getRoot() is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTopicPosterAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the layout root instead of the parent, and bind needs
    // that root; the parent only supplies layout params and must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(LayoutIds.dialogTopicPosterAdd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTopicPosterAddBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ViewIds.clGenerate;
      // clGenerate is checked first, so a layout missing every child reports ViewIds.clGenerate.
      ConstraintLayout clGenerate = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clGenerate == null) {
        break missingId;
      }

      id = ViewIds.clImage;
      ConstraintLayout clImage = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clImage == null) {
        break missingId;
      }

      id = ViewIds.ivClose;
      AppCompatImageView ivClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewIds.tvCamera;
      AppCompatTextView tvCamera = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCamera == null) {
        break missingId;
      }

      id = ViewIds.tvGallery;
      AppCompatTextView tvGallery = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGallery == null) {
        break missingId;
      }

      id = ViewIds.tvTitle;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.vGenerateBg;
      // Both background views are plain View fields, so no cast is applied and any widget type
      // under these ids is accepted.
      View vGenerateBg = ViewBindings.findChildViewById(rootView, id);
      if (vGenerateBg == null) {
        break missingId;
      }

      id = ViewIds.vImageBg;
      View vImageBg = ViewBindings.findChildViewById(rootView, id);
      if (vImageBg == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the root must also be a ConstraintLayout, and
      // the arguments must follow the constructor's parameter order, because the same-typed views
      // would otherwise land in the wrong fields.
      return new DialogTopicPosterAddBinding((ConstraintLayout) rootView, clGenerate, clImage,
          ivClose, tvCamera, tvGallery, tvTitle, vGenerateBg, vImageBg);
    }
    // For example, if only vImageBg is absent, all seven earlier lookups pass and id equals
    // ViewIds.vImageBg when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
