/*
 * Maps the LayoutIds.dialog_topic_file layout's ConstraintLayout root and eight required children
 * onto typed final fields. An instance is created only by bind, which inflate calls after building
 * the tree. bind checks each id in turn, assigning each result to a local of the field's type, and
 * builds the object only after all succeed. Callers can therefore use any field without null
 * checks.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

public final class DialogTopicFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final AppCompatImageView ivBack;

  /**
   * This layout holds two separate RecyclerViews, rv_dir and rv_file, each bound to its own field.
   * Both must exist for bind to return.
   */
  @NonNull
  public final RecyclerView rvDir;

  @NonNull
  public final RecyclerView rvFile;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvCreate;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvTitle;

  private DialogTopicFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull AppCompatImageView ivBack,
      @NonNull RecyclerView rvDir, @NonNull RecyclerView rvFile, @NonNull TextView tvConfirm,
      @NonNull TextView tvCreate, @NonNull TextView tvDelete, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.ivBack = ivBack;
    this.rvDir = rvDir;
    this.rvFile = rvFile;
    this.tvConfirm = tvConfirm;
    this.tvCreate = tvCreate;
    this.tvDelete = tvDelete;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTopicFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTopicFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attachment, if requested, happens through addView so bind
    // always receives the layout's own root. With attachToParent true, a non-null parent is
    // required.
    View root = inflater.inflate(LayoutIds.dialog_topic_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTopicFileBinding bind(@NonNull View rootView) {
    int id;
    // A break from any step jumps past the constructor call with id set to the view just searched.
    // For a tree missing only rv_file, the lookups of cl_bottom, iv_back and rv_dir succeed and
    // the exception names rv_file.
    missingId: {
      id = ViewIds.cl_bottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = ViewIds.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.rv_dir;
      RecyclerView rvDir = ViewBindings.findChildViewById(rootView, id);
      if (rvDir == null) {
        break missingId;
      }

      id = ViewIds.rv_file;
      RecyclerView rvFile = ViewBindings.findChildViewById(rootView, id);
      if (rvFile == null) {
        break missingId;
      }

      id = ViewIds.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = ViewIds.tv_create;
      TextView tvCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreate == null) {
        break missingId;
      }

      id = ViewIds.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All eight children are non-null here. The cast requires the passed root to be a
      // ConstraintLayout.
      return new DialogTopicFileBinding((ConstraintLayout) rootView, clBottom, ivBack, rvDir,
          rvFile, tvConfirm, tvCreate, tvDelete, tvTitle);
    }
    // Reports the first missing view by its resource name instead of its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
