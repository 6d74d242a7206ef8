/*
 * Holds typed references to the views of the LayoutIds.dialog_topic_cover layout, so callers do
 * not repeat id lookups. Both inflate overloads build the view tree and pass its root to bind.
 * bind finds five required children by id, casts the root to ConstraintLayout and calls the
 * private constructor. If any child is missing, bind throws instead of returning a partial object,
 * so every public field of a built instance is non-null.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

public final class DialogTopicCoverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvCover;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpload;

  @NonNull
  public final View vDivider;

  private DialogTopicCoverBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvCover, @NonNull TextView tvDelete, @NonNull TextView tvTitle,
      @NonNull TextView tvUpload, @NonNull View vDivider) {
    this.rootView = rootView;
    this.rvCover = rvCover;
    this.tvDelete = tvDelete;
    this.tvTitle = tvTitle;
    this.tvUpload = tvUpload;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTopicCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTopicCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater: it always gets false, and the root is added by
    // hand below. Passing parent still lets the inflater build the root's layout params from that
    // container. When attachToParent is true, parent is dereferenced, so it must not be null then.
    View root = inflater.inflate(LayoutIds.dialog_topic_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTopicCoverBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id before searching, so a break leaves id holding the first view that
    // was not found. For example, if rv_cover is found but tv_delete is not, id equals
    // ViewIds.tv_delete and the remaining lookups never run.
    missingId: {
      id = ViewIds.rv_cover;
      RecyclerView rvCover = ViewBindings.findChildViewById(rootView, id);
      if (rvCover == null) {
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

      id = ViewIds.tv_upload;
      TextView tvUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvUpload == null) {
        break missingId;
      }

      id = ViewIds.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      return new DialogTopicCoverBinding((ConstraintLayout) rootView, rvCover, tvDelete, tvTitle,
          tvUpload, vDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
