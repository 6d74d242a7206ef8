/*
 * Inflates or wraps the activityEditor layout and exposes nine of its child views, including the
 * app's ControlBar and EasyInteractWebView, as typed, non-null public fields next to a
 * ConstraintLayout root. inflate creates the view tree and passes it to bind. bind looks up each
 * child by the matching ViewIds constant and builds the instance only after every lookup succeeds.
 * The first missing view ends bind with a NullPointerException that carries its resource name.
 * Each call returns a new, independent binding.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrarix.main.editor.controlbar.ControlBar;
import com.dalrarix.main.editor.easyinteract.EasyInteractWebView;
import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

public final class ActivityEditorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ControlBar controlBar;

  @NonNull
  public final EasyInteractWebView editor;

  @NonNull
  public final AppCompatImageView ivLeftIcon;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final ProgressBar pbPageLoading;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvPublish;

  /**
   * Private, so instances come only from bind after every lookup has returned a view; the fields
   * are final and are set once here.
   */
  private ActivityEditorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ControlBar controlBar, @NonNull EasyInteractWebView editor,
      @NonNull AppCompatImageView ivLeftIcon, @NonNull LinearLayout llProgress,
      @NonNull ProgressBar pbLoading, @NonNull ProgressBar pbPageLoading,
      @NonNull LinearLayout titleBar, @NonNull TextView tvProgress, @NonNull TextView tvPublish) {
    this.rootView = rootView;
    this.controlBar = controlBar;
    this.editor = editor;
    this.ivLeftIcon = ivLeftIcon;
    this.llProgress = llProgress;
    this.pbLoading = pbLoading;
    this.pbPageLoading = pbPageLoading;
    this.titleBar = titleBar;
    this.tvProgress = tvProgress;
    this.tvPublish = tvPublish;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds an unattached view; the null parent means the root's layout attributes produce no
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so that LayoutParams are built for the root; attaching is left to
    // addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.activityEditor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Reads only the descendants of rootView, so it can also wrap a view inflated elsewhere;
   * rootView itself must be a ConstraintLayout for the final cast.
   */
  @NonNull
  public static ActivityEditorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = ViewIds.controlBar;
      // findChildViewById takes its return type from the variable, so a view with this id that is
      // not a ControlBar fails with a ClassCastException here instead of giving null.
      ControlBar controlBar = ViewBindings.findChildViewById(rootView, id);
      if (controlBar == null) {
        break missingId;
      }

      id = ViewIds.editor;
      EasyInteractWebView editor = ViewBindings.findChildViewById(rootView, id);
      if (editor == null) {
        break missingId;
      }

      id = ViewIds.ivLeftIcon;
      AppCompatImageView ivLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftIcon == null) {
        break missingId;
      }

      id = ViewIds.llProgress;
      LinearLayout llProgress = ViewBindings.findChildViewById(rootView, id);
      if (llProgress == null) {
        break missingId;
      }

      id = ViewIds.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = ViewIds.pbPageLoading;
      ProgressBar pbPageLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbPageLoading == null) {
        break missingId;
      }

      id = ViewIds.titleBar;
      // Typed as LinearLayout here, unlike the ConstraintLayout titleBar in the other bindings, so
      // this layout's titleBar view must be a LinearLayout.
      LinearLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = ViewIds.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = ViewIds.tvPublish;
      TextView tvPublish = ViewBindings.findChildViewById(rootView, id);
      if (tvPublish == null) {
        break missingId;
      }

      return new ActivityEditorBinding((ConstraintLayout) rootView, controlBar, editor, ivLeftIcon,
          llProgress, pbLoading, pbPageLoading, titleBar, tvProgress, tvPublish);
    }
    // Reached only through a break, with id holding the lookup that failed; if tvProgress is
    // missing after the seven lookups before it succeed, the message names tvProgress's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
