/*
 * Holds the ConstraintLayout root and seven required children of the
 * LayoutIds.dialog_topic_file_bottom layout in final fields. inflate turns the layout into views,
 * optionally adds the root to a parent, and hands the root to bind. bind searches below the root
 * for each id in a fixed order. It returns a complete binding or throws a NullPointerException
 * naming the first id it could not find.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

public final class DialogTopicFileBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A LinearLayout; the view under ll_button1 must be of that class, or the typed assignment in
   * bind fails.
   */
  @NonNull
  public final LinearLayout llButton1;

  @NonNull
  public final AppCompatTextView tvCopy;

  @NonNull
  public final AppCompatTextView tvDelete;

  @NonNull
  public final AppCompatTextView tvDownload;

  @NonNull
  public final AppCompatTextView tvEmpty;

  @NonNull
  public final AppCompatTextView tvMove;

  @NonNull
  public final AppCompatTextView tvRename;

  private DialogTopicFileBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llButton1, @NonNull AppCompatTextView tvCopy,
      @NonNull AppCompatTextView tvDelete, @NonNull AppCompatTextView tvDownload,
      @NonNull AppCompatTextView tvEmpty, @NonNull AppCompatTextView tvMove,
      @NonNull AppCompatTextView tvRename) {
    this.rootView = rootView;
    this.llButton1 = llButton1;
    this.tvCopy = tvCopy;
    this.tvDelete = tvDelete;
    this.tvDownload = tvDownload;
    this.tvEmpty = tvEmpty;
    this.tvMove = tvMove;
    this.tvRename = tvRename;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTopicFileBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTopicFileBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view, so bind gets the layout root itself rather than the
    // parent. Attachment is done afterward with addView, and that path needs a non-null parent.
    View root = inflater.inflate(LayoutIds.dialog_topic_file_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTopicFileBottomBinding bind(@NonNull View rootView) {
    int id;
    // Writing id before each search is what lets the shared error path after the block report the
    // right view. If only tv_move is absent, five lookups pass and id is left as ViewIds.tv_move.
    missingId: {
      id = ViewIds.ll_button1;
      LinearLayout llButton1 = ViewBindings.findChildViewById(rootView, id);
      if (llButton1 == null) {
        break missingId;
      }

      id = ViewIds.tv_copy;
      AppCompatTextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = ViewIds.tv_delete;
      AppCompatTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = ViewIds.tv_download;
      AppCompatTextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = ViewIds.tv_empty;
      AppCompatTextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = ViewIds.tv_move;
      AppCompatTextView tvMove = ViewBindings.findChildViewById(rootView, id);
      if (tvMove == null) {
        break missingId;
      }

      id = ViewIds.tv_rename;
      AppCompatTextView tvRename = ViewBindings.findChildViewById(rootView, id);
      if (tvRename == null) {
        break missingId;
      }

      // Constructed only after all seven lookups succeeded. The root cast fails if the layout's
      // top view is not a ConstraintLayout.
      return new DialogTopicFileBottomBinding((ConstraintLayout) rootView, llButton1, tvCopy,
          tvDelete, tvDownload, tvEmpty, tvMove, tvRename);
    }
    // Uses the resource name of the failing id so the message points at a specific view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
