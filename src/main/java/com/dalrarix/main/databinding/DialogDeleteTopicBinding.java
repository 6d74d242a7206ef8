/*
 * Binds the dialog_delete_topic layout to typed fields: four AppCompatTextViews and two plain
 * Views. bind looks up each of the six ids in a fixed order under the given root and calls the
 * private constructor only after all are found. A miss throws a NullPointerException carrying the
 * resource name of that id. It has the same fields and lookup order as DialogDeleteBinding but
 * inflates R.layout.dialog_delete_topic, so each layout must define all six ids on its own.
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

import com.dalrarix.main.R;

public final class DialogDeleteTopicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvApplyReturn;

  @NonNull
  public final AppCompatTextView tvApplyReturnTitle;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final View viewLineMiddle;

  @NonNull
  public final View viewLineTop;

  /**
   * Private, so instances exist only once bind has confirmed every view.
   */
  private DialogDeleteTopicBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvApplyReturn, @NonNull AppCompatTextView tvApplyReturnTitle,
      @NonNull AppCompatTextView tvCancel, @NonNull AppCompatTextView tvTitle,
      @NonNull View viewLineMiddle, @NonNull View viewLineTop) {
    this.rootView = rootView;
    this.tvApplyReturn = tvApplyReturn;
    this.tvApplyReturnTitle = tvApplyReturnTitle;
    this.tvCancel = tvCancel;
    this.tvTitle = tvTitle;
    this.viewLineMiddle = viewLineMiddle;
    this.viewLineTop = viewLineTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeleteTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is created detached, without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, then adds the root to parent by hand when attachToParent
    // is true; in that case parent must not be null.
    View root = inflater.inflate(R.layout.dialog_delete_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteTopicBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    // Lookups follow this order, and only the first missing id is reported. For example, with
    // tvCancel and viewLineTop both absent, tvCancel is named.
    missingId: {
      id = R.id.tvApplyReturn;
      AppCompatTextView tvApplyReturn = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyReturn == null) {
        break missingId;
      }

      id = R.id.tvApplyReturnTitle;
      AppCompatTextView tvApplyReturnTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyReturnTitle == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewLineMiddle;
      View viewLineMiddle = ViewBindings.findChildViewById(rootView, id);
      if (viewLineMiddle == null) {
        break missingId;
      }

      id = R.id.viewLineTop;
      View viewLineTop = ViewBindings.findChildViewById(rootView, id);
      if (viewLineTop == null) {
        break missingId;
      }

      // The cast of rootView is deferred to this point, after the six views were found.
      return new DialogDeleteTopicBinding((ConstraintLayout) rootView, tvApplyReturn,
          tvApplyReturnTitle, tvCancel, tvTitle, viewLineMiddle, viewLineTop);
    }
    // Maps the id of the failed lookup to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
