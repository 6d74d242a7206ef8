/*
 * Binds the views of the PPT generate-type bottom sheet layout, including an included indicator
 * layout that gets its own binding. inflate builds the tree from
 * LayoutIds.dialog_ppt_generate_type and passes it to bind. bind checks each required child in
 * order and throws NullPointerException naming the first one absent.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrarix.common.databinding.LayoutBottomSheetDialogIndicatorBinding;
import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

public final class DialogPptGenerateTypeBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Not a view but the binding of the included indicator layout; its root and inner views are
   * reached through that binding.
   */
  public final LayoutBottomSheetDialogIndicatorBinding clIndicator;

  public final LinearLayout llGame;

  public final LinearLayout llPoster;

  public final AppCompatTextView tvCancel;

  public final View vDivider;

  private DialogPptGenerateTypeBinding(ConstraintLayout rootView,
      LayoutBottomSheetDialogIndicatorBinding clIndicator,
      LinearLayout llGame, LinearLayout llPoster,
      AppCompatTextView tvCancel, View vDivider) {
    this.rootView = rootView;
    this.clIndicator = clIndicator;
    this.llGame = llGame;
    this.llPoster = llPoster;
    this.tvCancel = tvCancel;
    this.vDivider = vDivider;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogPptGenerateTypeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogPptGenerateTypeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned root the layout itself. A given parent only supplies
    // layout params until it is added below.
    View root = inflater.inflate(LayoutIds.dialog_ppt_generate_type, parent, false);
    // Requires a non-null parent when true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogPptGenerateTypeBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.cl_indicator;
      // Looked up as a plain View because it is passed to the nested binding's bind rather than
      // cast.
      View clIndicator = ViewBindings.findChildViewById(rootView, id);
      if (clIndicator == null) {
        break missingId;
      }
      // Runs before the remaining checks, so anything this nested bind throws surfaces ahead of a
      // missing ll_game or later view.
      LayoutBottomSheetDialogIndicatorBinding binding_clIndicator = LayoutBottomSheetDialogIndicatorBinding.bind(clIndicator);

      id = ViewIds.ll_game;
      LinearLayout llGame = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llGame == null) {
        break missingId;
      }

      id = ViewIds.ll_poster;
      LinearLayout llPoster = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPoster == null) {
        break missingId;
      }

      id = ViewIds.tv_cancel;
      AppCompatTextView tvCancel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = ViewIds.v_divider;
      // The divider is only checked for presence and kept as a plain View.
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      return new DialogPptGenerateTypeBinding((ConstraintLayout) rootView, binding_clIndicator,
          llGame, llPoster, tvCancel, vDivider);
    }
    // id still holds the last value assigned, which is the id whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
