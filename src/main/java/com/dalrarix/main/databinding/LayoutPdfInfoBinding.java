/*
 * Gives typed access to the views of the PDF information layout, so callers need not look each
 * child up again. The inflate overloads build the layout from LayoutIds.layout_pdf_info and may
 * add it to a parent. Either way they pass the new root to bind, which finds each required child
 * by id in a fixed order. If all are found, bind creates the binding through the private
 * constructor; if one is missing, it throws an error naming that view's id.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutPdfInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the root view itself, cast in bind, so this field and getRoot() return the same object.
   */
  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final LinearLayout llAuthor;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvFileAuthor;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final TextView tvFileSource;

  @NonNull
  public final TextView tvFileTime;

  @NonNull
  public final TextView tvFileType;

  /**
   * Reached only from bind after every lookup has returned a view, so every field is non-null and
   * is set exactly once.
   */
  private LayoutPdfInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentView, @NonNull LinearLayout llAuthor,
      @NonNull LinearLayout llTime, @NonNull TextView tvCopy, @NonNull TextView tvFileAuthor,
      @NonNull TextView tvFileName, @NonNull TextView tvFileSize, @NonNull TextView tvFileSource,
      @NonNull TextView tvFileTime, @NonNull TextView tvFileType) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.llAuthor = llAuthor;
    this.llTime = llTime;
    this.tvCopy = tvCopy;
    this.tvFileAuthor = tvFileAuthor;
    this.tvFileName = tvFileName;
    this.tvFileSize = tvFileSize;
    this.tvFileSource = tvFileSource;
    this.tvFileTime = tvFileTime;
    this.tvFileType = tvFileType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPdfInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated view gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPdfInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive layout parameters from the parent without
    // adding the view. Attaching by hand below keeps bind receiving the layout's own root rather
    // than the parent.
    View root = inflater.inflate(LayoutIds.layout_pdf_info, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, since addView is
    // called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPdfInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    ConstraintLayout contentView = (ConstraintLayout) rootView;

    // Declared outside the labelled block so that the code after it can still read the id of the
    // failed lookup.
    int id;
    missingId: {
      // findChildViewById returns null when no child has this id, which sends control past the
      // block.
      id = ViewIds.ll_author;
      LinearLayout llAuthor = ViewBindings.findChildViewById(rootView, id);
      if (llAuthor == null) {
        break missingId;
      }

      id = ViewIds.ll_time;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = ViewIds.tv_copy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = ViewIds.tv_file_author;
      TextView tvFileAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvFileAuthor == null) {
        break missingId;
      }

      id = ViewIds.tv_file_name;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = ViewIds.tv_file_size;
      TextView tvFileSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSize == null) {
        break missingId;
      }

      id = ViewIds.tv_file_source;
      TextView tvFileSource = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSource == null) {
        break missingId;
      }

      id = ViewIds.tv_file_time;
      TextView tvFileTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFileTime == null) {
        break missingId;
      }

      id = ViewIds.tv_file_type;
      TextView tvFileType = ViewBindings.findChildViewById(rootView, id);
      if (tvFileType == null) {
        break missingId;
      }

      // Runs only when all nine lookups succeeded; rootView is passed twice, once as the root and
      // once as contentView.
      return new LayoutPdfInfoBinding((ConstraintLayout) rootView, contentView, llAuthor, llTime,
          tvCopy, tvFileAuthor, tvFileName, tvFileSize, tvFileSource, tvFileTime, tvFileType);
    }
    // Example: if ll_author and ll_time exist but tv_copy does not, id still holds ViewIds.tv_copy
    // here, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
