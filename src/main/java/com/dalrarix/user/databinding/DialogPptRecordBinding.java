/*
 * Binds the record dialog layout, whose ConstraintLayout root also serves as the content view and
 * holds a close icon, an item row, a progress bar, a list, a title and a top view. inflate builds
 * the tree from LayoutIds.dialogPptRecord and passes it to bind. bind takes the root directly for
 * contentView and finds the other six children by ViewIds in a fixed order. A missing child ends
 * in a NullPointerException that names its resource id.
 */
package com.dalrarix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.ViewIds;
import res.LayoutIds;

public final class DialogPptRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llItems;

  @NonNull
  public final ProgressBar progressBarParent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewTop;

  /**
   * Both rootView and contentView receive the same object from bind.
   */
  private DialogPptRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentView, @NonNull ImageView ivClose,
      @NonNull LinearLayout llItems, @NonNull ProgressBar progressBarParent,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvTitle, @NonNull View viewTop) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.ivClose = ivClose;
    this.llItems = llItems;
    this.progressBarParent = progressBarParent;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPptRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so root layout_* attributes are not applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPptRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching, if requested, is done by addView next,
    // which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.dialogPptRecord, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPptRecordBinding bind(@NonNull View rootView) {
    // Keeps the id of the search in progress so the throw below can name it.
    int id;
    missingId: {
      // contentView is the root itself, and findChildViewById only searches descendants, so it is
      // taken by cast instead of lookup. A non-ConstraintLayout root fails here before any child
      // is checked.
      ConstraintLayout contentView = (ConstraintLayout) rootView;

      id = ViewIds.ivClose;
      // Returns null if no descendant has the id. A descendant with the id but a class other than
      // ImageView fails the cast.
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewIds.llItems;
      LinearLayout llItems = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llItems == null) {
        break missingId;
      }

      id = ViewIds.progressBarParent;
      ProgressBar progressBarParent = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBarParent == null) {
        break missingId;
      }

      id = ViewIds.recyclerView;
      // RecyclerView here is the androidx class, so the layout must use it or a subclass for this
      // cast to succeed.
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.viewTop;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // The same root object is passed twice, once as the binding root and once as contentView.
      return new DialogPptRecordBinding((ConstraintLayout) rootView, contentView, ivClose, llItems,
          progressBarParent, recyclerView, tvTitle, viewTop);
    }
    // Reached only from a break. id then still holds the first missing child, for example
    // ViewIds.recyclerView if the list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
