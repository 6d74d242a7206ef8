/*
 * Gives typed access to the permission-description layout: a LinearLayout container and two text
 * views under a FrameLayout root. inflate creates the tree from the layout resource and hands it
 * to bind. bind looks up the three children in order and returns a binding only if all are
 * present, otherwise throwing with the first missing id's resource name.
 */
package com.dalrarix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class LayoutPermissionDescBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llPermissionInstructionRoot;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvPermission;

  private LayoutPermissionDescBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llPermissionInstructionRoot, @NonNull TextView tvDescription,
      @NonNull TextView tvPermission) {
    this.rootView = rootView;
    this.llPermissionInstructionRoot = llPermissionInstructionRoot;
    this.tvDescription = tvDescription;
    this.tvPermission = tvPermission;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPermissionDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPermissionDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation even when not attached; attaching is done
    // separately, so a true attachToParent requires a non-null parent.
    View root = inflater.inflate(LayoutIds.layout_permission_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPermissionDescBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out to the error below.
    int id;
    missingId: {
      // Lookups run ll_permission_instruction_root, tv_description, tv_permission, and id keeps
      // the last one tried. With only tv_permission absent, the message names tv_permission.
      id = ViewIds.ll_permission_instruction_root;
      LinearLayout llPermissionInstructionRoot = ViewBindings.findChildViewById(rootView, id);
      if (llPermissionInstructionRoot == null) {
        break missingId;
      }

      id = ViewIds.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = ViewIds.tv_permission;
      TextView tvPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvPermission == null) {
        break missingId;
      }

      // The root is cast, not looked up, because findChildViewById searches only the root's
      // descendants; a root that is not a FrameLayout fails with a ClassCastException.
      return new LayoutPermissionDescBinding((FrameLayout) rootView,
          llPermissionInstructionRoot, tvDescription, tvPermission);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
