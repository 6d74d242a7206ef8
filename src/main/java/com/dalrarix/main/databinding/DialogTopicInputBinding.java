/*
 * Holds typed references to the topic input layout's widgets: a PLEditText, mic and send icons, a
 * buttons row, a search container and a background view. Either inflate overload produces the view
 * tree and hands it to bind. Bind resolves each of the six child ids in a fixed order and builds
 * the holder only when all of them are present; otherwise it throws, naming the first id it could
 * not find.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;
import com.dalrarix.view.PLEditText;

public final class DialogTopicInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final ConstraintLayout clSearch;

  @NonNull
  public final PLEditText editText;

  @NonNull
  public final AppCompatImageView ivMic;

  @NonNull
  public final AppCompatImageView ivSend;

  @NonNull
  public final View viewBg;

  private DialogTopicInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttonsLayout, @NonNull ConstraintLayout clSearch,
      @NonNull PLEditText editText, @NonNull AppCompatImageView ivMic,
      @NonNull AppCompatImageView ivSend, @NonNull View viewBg) {
    this.rootView = rootView;
    this.buttonsLayout = buttonsLayout;
    this.clSearch = clSearch;
    this.editText = editText;
    this.ivMic = ivMic;
    this.ivSend = ivSend;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTopicInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTopicInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards returns the layout root itself, while a
    // non-null parent still supplies layout params; attachToParent true with a null parent throws
    // when addView is called.
    View root = inflater.inflate(LayoutIds.dialogTopicInput, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTopicInputBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ViewIds.buttonsLayout;
      LinearLayout buttonsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = ViewIds.clSearch;
      ConstraintLayout clSearch = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clSearch == null) {
        break missingId;
      }

      id = ViewIds.editText;
      // The view under this id must be a PLEditText or a subclass, otherwise this cast throws
      // ClassCastException before the null check runs.
      PLEditText editText = (PLEditText) ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = ViewIds.ivMic;
      AppCompatImageView ivMic = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMic == null) {
        break missingId;
      }

      id = ViewIds.ivSend;
      AppCompatImageView ivSend = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = ViewIds.viewBg;
      // No cast is needed because the field is typed as plain View, so a widget of any kind with
      // this id is accepted.
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // The root is cast only after all children are found, so a missing child is reported before
      // a wrong root type would be.
      return new DialogTopicInputBinding((ConstraintLayout) rootView, buttonsLayout, clSearch,
          editText, ivMic, ivSend, viewBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
