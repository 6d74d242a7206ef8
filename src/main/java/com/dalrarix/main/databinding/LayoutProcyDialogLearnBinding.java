/*
 * Binds a second dialog layout with the same shape as the plain dialog binding: a ConstraintLayout
 * root, three AppCompatTextViews and one TextView under the same ids. Only the inflated layout
 * resource differs. Inflation feeds the root to bind, which looks the four children up in order
 * and throws, naming the first one not found.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

public final class LayoutProcyDialogLearnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvAgree;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final AppCompatTextView tvDisagree;

  @NonNull
  public final AppCompatTextView tvTitle;

  private LayoutProcyDialogLearnBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvAgree, @NonNull TextView tvContent,
      @NonNull AppCompatTextView tvDisagree, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.tvAgree = tvAgree;
    this.tvContent = tvContent;
    this.tvDisagree = tvDisagree;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProcyDialogLearnBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProcyDialogLearnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the result is always the dialog's root. Any
    // attachment is done by addView afterwards, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(LayoutIds.layout_procy_dialog_learn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProcyDialogLearnBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // Order is tv_agree, tv_content, tv_disagree, tv_title. If tv_content is missing, id still
    // holds ViewIds.tv_content when the block is left, so that name appears in the exception.
    missingId: {
      id = ViewIds.tv_agree;
      AppCompatTextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = ViewIds.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = ViewIds.tv_disagree;
      AppCompatTextView tvDisagree = ViewBindings.findChildViewById(rootView, id);
      if (tvDisagree == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Built only when no lookup broke out of the block; a root that is not a ConstraintLayout
      // fails at this cast.
      return new LayoutProcyDialogLearnBinding((ConstraintLayout) rootView, tvAgree, tvContent,
          tvDisagree, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
