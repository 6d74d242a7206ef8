/*
 * Binds the views of the dialog_voice_pc layout to typed final fields. inflate inflates the
 * layout, attaches the result to a parent if asked, and passes the root to bind. bind finds each
 * child by id in declaration order and constructs the binding only when none is missing. The first
 * absent id stops the process with an exception naming it, so a returned instance has every field
 * set.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogVoicePcBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clOptions;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * Declared as a plain ImageView, so the cast in bind also accepts AppCompatImageView or any
   * other ImageView subclass under this id.
   */
  @NonNull
  public final ImageView ivText;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvSave;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so any view class with this id satisfies bind; only its absence fails.
   */
  @NonNull
  public final View viewCopy;

  private DialogVoicePcBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clOptions, @NonNull ConstraintLayout clTitle,
      @NonNull AppCompatImageView ivClose, @NonNull ImageView ivText,
      @NonNull AppCompatTextView tvCancel, @NonNull AppCompatTextView tvSave,
      @NonNull TextView tvText, @NonNull TextView tvTitle, @NonNull View viewCopy) {
    this.rootView = rootView;
    this.clOptions = clOptions;
    this.clTitle = clTitle;
    this.ivClose = ivClose;
    this.ivText = ivText;
    this.tvCancel = tvCancel;
    this.tvSave = tvSave;
    this.tvText = tvText;
    this.tvTitle = tvTitle;
    this.viewCopy = viewCopy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVoicePcBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent-derived layout params; the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVoicePcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides LayoutParams here. Attaching happens separately below, so bind gets the
    // inflated root rather than the parent that LayoutInflater returns when it attaches.
    View root = inflater.inflate(LayoutIds.dialog_voice_pc, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVoicePcBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing one is reported by its resource name.
    int id;
    // id is set before each lookup, and a null result leaves the block early. The code after the
    // block runs only on a miss, and id then holds the first missing id in this order.
    missingId: {
      id = ViewIds.cl_options;
      ConstraintLayout clOptions = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clOptions == null) {
        break missingId;
      }

      id = ViewIds.cl_title;
      ConstraintLayout clTitle = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = ViewIds.iv_close;
      AppCompatImageView ivClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewIds.iv_text;
      ImageView ivText = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivText == null) {
        break missingId;
      }

      id = ViewIds.tv_cancel;
      AppCompatTextView tvCancel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = ViewIds.tv_save;
      AppCompatTextView tvSave = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = ViewIds.tv_text;
      TextView tvText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.view_copy;
      // The one lookup without a cast, so a wrong view type here cannot throw ClassCastException.
      View viewCopy = ViewBindings.findChildViewById(rootView, id);
      if (viewCopy == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, which throws if the layout's top element is any other
      // class.
      return new DialogVoicePcBinding((ConstraintLayout) rootView, clOptions, clTitle, ivClose,
          ivText, tvCancel, tvSave, tvText, tvTitle, viewCopy);
    }
    // Resolves the numeric id to its package:type/entry name so the error says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
