/*
 * Binds dialog_bookshelf_choose: a ConstraintLayout root with four AppCompatTextView children and
 * a plain View. inflate builds the tree and passes it to bind, which finds each child by id in the
 * order tvCancel, tvSearch, tvUpload, tvUploadWx, vDivider. bind returns a binding only when all
 * five exist. A missing child ends bind with a NullPointerException whose message carries that
 * id's resource name.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogBookshelfChooseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvSearch;

  @NonNull
  public final AppCompatTextView tvUpload;

  @NonNull
  public final AppCompatTextView tvUploadWx;

  /**
   * Typed as a plain View, so any view class with the v_divider id satisfies bind.
   */
  @NonNull
  public final View vDivider;

  private DialogBookshelfChooseBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvCancel, @NonNull AppCompatTextView tvSearch,
      @NonNull AppCompatTextView tvUpload, @NonNull AppCompatTextView tvUploadWx,
      @NonNull View vDivider) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvSearch = tvSearch;
    this.tvUpload = tvUpload;
    this.tvUploadWx = tvUploadWx;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBookshelfChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left detached and gets no container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBookshelfChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout's own root rather than the parent.
    View root = inflater.inflate(LayoutIds.dialog_bookshelf_choose, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBookshelfChooseBinding bind(@NonNull View rootView) {
    // Keeps the id under lookup so the error path can name it.
    int id;
    // Any null lookup breaks out to the throw after this block. The return inside the block is
    // reached only when all five views were found.
    missingId: {
      id = ViewIds.tv_cancel;
      AppCompatTextView tvCancel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = ViewIds.tv_search;
      AppCompatTextView tvSearch = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = ViewIds.tv_upload;
      AppCompatTextView tvUpload = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUpload == null) {
        break missingId;
      }

      // tv_upload_wx is a separate id from tv_upload, and both must be present.
      id = ViewIds.tv_upload_wx;
      AppCompatTextView tvUploadWx = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUploadWx == null) {
        break missingId;
      }

      id = ViewIds.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      return new DialogBookshelfChooseBinding((ConstraintLayout) rootView, tvCancel, tvSearch,
          tvUpload, tvUploadWx, vDivider);
    }
    // With tv_search found and tv_upload missing, for example, id holds tv_upload here, so that is
    // the name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
