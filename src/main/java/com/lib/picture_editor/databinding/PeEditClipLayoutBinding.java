/*
 * Typed view binding for the clip toolbar layout, which has a ConstraintLayout root. bind finds
 * cancel, done, rotate and reset in that order and stops at the first one that is absent, throwing
 * a NullPointerException that carries its resource name. ibClipCancel and ibClipDone are held as
 * TextView and tvClipReset as ImageButton, so code using these fields must match those types.
 */
package com.lib.picture_editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lib.picture_editor.LayoutIds;
import com.lib.picture_editor.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PeEditClipLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ibClipCancel;

  @NonNull
  public final TextView ibClipDone;

  @NonNull
  public final ImageButton ibClipRotate;

  @NonNull
  public final ImageButton tvClipReset;

  private PeEditClipLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ibClipCancel, @NonNull TextView ibClipDone,
      @NonNull ImageButton ibClipRotate, @NonNull ImageButton tvClipReset) {
    this.rootView = rootView;
    this.ibClipCancel = ibClipCancel;
    this.ibClipDone = ibClipDone;
    this.ibClipRotate = ibClipRotate;
    this.tvClipReset = tvClipReset;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PeEditClipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PeEditClipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only supplies layout params; attaching happens separately below when
    // requested, and that step requires a non-null parent.
    View root = inflater.inflate(LayoutIds.editClipLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PeEditClipLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup sets id first, so the error path after the block reports exactly the view that
      // was missing.
      id = ViewIds.ibClipCancel;
      TextView ibClipCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ibClipCancel == null) {
        break missingId;
      }

      id = ViewIds.ibClipDone;
      TextView ibClipDone = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ibClipDone == null) {
        break missingId;
      }

      id = ViewIds.ibClipRotate;
      ImageButton ibClipRotate = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (ibClipRotate == null) {
        break missingId;
      }

      id = ViewIds.tvClipReset;
      ImageButton tvClipReset = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (tvClipReset == null) {
        break missingId;
      }

      return new PeEditClipLayoutBinding((ConstraintLayout) rootView, ibClipCancel, ibClipDone,
          ibClipRotate, tvClipReset);
    }
    // getResourceName turns the numeric id into its resource name for the message; it throws on
    // its own if the resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
