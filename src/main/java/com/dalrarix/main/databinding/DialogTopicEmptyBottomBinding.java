/*
 * Binds the root and six required children of the LayoutIds.dialog_topic_empty_bottom layout to
 * final fields. Callers obtain an instance either from inflate, which builds the tree from the
 * layout resource, or by passing an already inflated root to bind. bind walks the six ids in order
 * and throws on the first one it cannot find. Every public field of a returned object is therefore
 * set.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

public final class DialogTopicEmptyBottomBinding implements ViewBinding {
  /**
   * Returned by getRoot; not exposed as a public field like the children.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvUploadFile;

  @NonNull
  public final AppCompatTextView tvUploadFolder;

  @NonNull
  public final AppCompatTextView tvWebOpen;

  @NonNull
  public final View vDivider;

  private DialogTopicEmptyBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvCancel, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvUploadFile, @NonNull AppCompatTextView tvUploadFolder,
      @NonNull AppCompatTextView tvWebOpen, @NonNull View vDivider) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvTitle = tvTitle;
    this.tvUploadFile = tvUploadFile;
    this.tvUploadFolder = tvUploadFolder;
    this.tvWebOpen = tvWebOpen;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTopicEmptyBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent layout params, for callers that attach the root
    // themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTopicEmptyBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.dialog_topic_empty_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTopicEmptyBottomBinding bind(@NonNull View rootView) {
    int id;
    // The order of the steps decides which id is reported when several views are absent. If both
    // tv_title and tv_web_open are missing, only tv_title is named, because the break happens at
    // the first failure.
    missingId: {
      id = ViewIds.tv_cancel;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_upload_file;
      AppCompatTextView tvUploadFile = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadFile == null) {
        break missingId;
      }

      id = ViewIds.tv_upload_folder;
      AppCompatTextView tvUploadFolder = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadFolder == null) {
        break missingId;
      }

      id = ViewIds.tv_web_open;
      AppCompatTextView tvWebOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvWebOpen == null) {
        break missingId;
      }

      id = ViewIds.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // Runs only when all six lookups succeeded. It throws ClassCastException if the root is not
      // a ConstraintLayout.
      return new DialogTopicEmptyBottomBinding((ConstraintLayout) rootView, tvCancel, tvTitle,
          tvUploadFile, tvUploadFolder, tvWebOpen, vDivider);
    }
    // getResourceName maps the stored int back to a name, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
