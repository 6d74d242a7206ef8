/*
 * Binds the dialog_study_progress layout to typed references for a close icon, a type image, two
 * containers, a CircleProgressBar and a title. The root is a ConstraintLayout and is exposed both
 * by getRoot and as contentView. Both inflate overloads inflate unattached and hand the result to
 * bind. bind resolves the six children in a fixed order, builds the binding only when all are
 * present, and otherwise throws a NullPointerException naming the first missing id.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrarix.common.view.CircleProgressBar;
import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

public final class DialogStudyProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final LinearLayout llCenter;

  @NonNull
  public final ConstraintLayout llTitle;

  @NonNull
  public final CircleProgressBar progressBar;

  @NonNull
  public final TextView tvTitle;

  private DialogStudyProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentView, @NonNull AppCompatImageView ivClose,
      @NonNull ImageView ivType, @NonNull LinearLayout llCenter, @NonNull ConstraintLayout llTitle,
      @NonNull CircleProgressBar progressBar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.ivClose = ivClose;
    this.ivType = ivType;
    this.llCenter = llCenter;
    this.llTitle = llTitle;
    this.progressBar = progressBar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStudyProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStudyProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching so that bind receives the layout root; attaching
    // afterwards needs a non-null parent, or addView throws.
    View root = inflater.inflate(LayoutIds.dialog_study_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStudyProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast happens before any lookup. A root that is not a ConstraintLayout therefore fails
      // with ClassCastException rather than the missing-view message.
      ConstraintLayout contentView = (ConstraintLayout) rootView;
      id = ViewIds.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewIds.iv_type;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = ViewIds.ll_center;
      LinearLayout llCenter = ViewBindings.findChildViewById(rootView, id);
      if (llCenter == null) {
        break missingId;
      }

      // llTitle is declared as a ConstraintLayout. findChildViewById returns its generic type
      // unchecked, so a view with this id but a different class fails at this assignment with
      // ClassCastException rather than being treated as missing.
      id = ViewIds.llTitle;
      ConstraintLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = ViewIds.progressBar;
      // The custom CircleProgressBar is bound like any other view; a view with this id but another
      // class fails on assignment, the same way as llTitle.
      CircleProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogStudyProgressBinding((ConstraintLayout) rootView, contentView, ivClose, ivType,
          llCenter, llTitle, progressBar, tvTitle);
    }
    // Only reached after a null lookup, with id set to the view that was not found;
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
