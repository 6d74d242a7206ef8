/*
 * Typed view binding for the editor screen layout: a FrameLayout root holding the canvas view and
 * the operation switcher. bind looks up each child in turn and records the id being searched, so
 * the first missing one is named in the thrown NullPointerException. The root is cast and the
 * binding built only when both children are found.
 */
package com.lib.picture_editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lib.picture_editor.IMGView;
import com.lib.picture_editor.LayoutIds;
import com.lib.picture_editor.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PeEditActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final IMGView pcCanvas;

  @NonNull
  public final ViewSwitcher vsOp;

  private PeEditActivityBinding(@NonNull FrameLayout rootView, @NonNull IMGView pcCanvas,
      @NonNull ViewSwitcher vsOp) {
    this.rootView = rootView;
    this.pcCanvas = pcCanvas;
    this.vsOp = vsOp;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PeEditActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PeEditActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.editActivityLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PeEditActivityBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump past the return to a single error path, with
    // id still holding the lookup that failed.
    missingId: {
      id = ViewIds.pcCanvas;
      IMGView pcCanvas = (IMGView) ViewBindings.findChildViewById(rootView, id);
      if (pcCanvas == null) {
        break missingId;
      }

      id = ViewIds.vsOp;
      ViewSwitcher vsOp = (ViewSwitcher) ViewBindings.findChildViewById(rootView, id);
      if (vsOp == null) {
        break missingId;
      }

      // The root cast comes only after both lookups succeed, so a root of the wrong type shows up
      // as a ClassCastException rather than as a missing-id message.
      return new PeEditActivityBinding((FrameLayout) rootView, pcCanvas, vsOp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
