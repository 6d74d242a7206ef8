/*
 * Binds the views of the activity_ppt_outline layout to typed fields. inflate inflates the layout
 * without attaching it, optionally adds it to a parent, and passes the root to bind. Every field
 * is @NonNull, and bind checks each of its twelve lookups, throwing on the first id it cannot find
 * under the root.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

/**
 * The constructor is private, so a caller can obtain an instance only from bind, with every field
 * already checked non-null.
 */
public final class ActivityPptOutlineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final ConstraintLayout clOptions;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final LinearLayout llGenerate;

  @NonNull
  public final RecyclerView rvOutline;

  @NonNull
  public final Space spaceAnchor;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvSave;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final View vShadow;

  private ActivityPptOutlineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clHeader,
      @NonNull ConstraintLayout clOptions, @NonNull FrameLayout flContainer,
      @NonNull AppCompatImageView ivBack, @NonNull LinearLayout llGenerate,
      @NonNull RecyclerView rvOutline, @NonNull Space spaceAnchor, @NonNull AppCompatTextView tvCancel,
      @NonNull AppCompatTextView tvSave, @NonNull AppCompatTextView tvTitle, @NonNull View vShadow) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.clHeader = clHeader;
    this.clOptions = clOptions;
    this.flContainer = flContainer;
    this.ivBack = ivBack;
    this.llGenerate = llGenerate;
    this.rvOutline = rvOutline;
    this.spaceAnchor = spaceAnchor;
    this.tvCancel = tvCancel;
    this.tvSave = tvSave;
    this.tvTitle = tvTitle;
    this.vShadow = vShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPptOutlineBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the caller is responsible for placing the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPptOutlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root and parent, if given, only
    // supplies LayoutParams. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(LayoutIds.activity_ppt_outline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws with the root already inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPptOutlineBinding bind(@NonNull View rootView) {
    int id;
    // Every failed check breaks out of this block to the throw below, with id left at the view
    // that was missing. Lookup order decides which id is reported when several are absent; for
    // example, missing clHeader and tvSave reports clHeader.
    missingId: {
      id = ViewIds.clBottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = ViewIds.clHeader;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = ViewIds.clOptions;
      ConstraintLayout clOptions = ViewBindings.findChildViewById(rootView, id);
      if (clOptions == null) {
        break missingId;
      }

      id = ViewIds.flContainer;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = ViewIds.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.llGenerate;
      LinearLayout llGenerate = ViewBindings.findChildViewById(rootView, id);
      if (llGenerate == null) {
        break missingId;
      }

      id = ViewIds.rvOutline;
      RecyclerView rvOutline = ViewBindings.findChildViewById(rootView, id);
      if (rvOutline == null) {
        break missingId;
      }

      id = ViewIds.spaceAnchor;
      // Typed as android.widget.Space; a view of another class under this id throws
      // ClassCastException at this assignment instead of yielding null.
      Space spaceAnchor = ViewBindings.findChildViewById(rootView, id);
      if (spaceAnchor == null) {
        break missingId;
      }

      id = ViewIds.tvCancel;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = ViewIds.tvSave;
      AppCompatTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = ViewIds.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.vShadow;
      View vShadow = ViewBindings.findChildViewById(rootView, id);
      if (vShadow == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws after every lookup has
      // passed.
      return new ActivityPptOutlineBinding((ConstraintLayout) rootView, clBottom, clHeader,
          clOptions, flContainer, ivBack, llGenerate, rvOutline, spaceAnchor, tvCancel, tvSave,
          tvTitle, vShadow);
    }
    // Only reached via break. The full resource name of the missing id, in package:type/entry
    // form, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
