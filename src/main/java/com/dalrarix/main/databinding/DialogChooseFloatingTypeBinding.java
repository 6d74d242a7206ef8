/*
 * Binds the dialog_choose_floating_type layout to typed fields for two LinearLayout rows, a cancel
 * text and a title. Its root is itself the content view. inflate builds the tree and calls bind,
 * which checks the four children in order and throws on the first one absent. A returned binding
 * therefore never holds a null field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

public final class DialogChooseFloatingTypeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final LinearLayout llLine;

  @NonNull
  public final LinearLayout llWindow;

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvTitle;

  private DialogChooseFloatingTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentView, @NonNull LinearLayout llLine,
      @NonNull LinearLayout llWindow, @NonNull TextView tvCancel, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.llLine = llLine;
    this.llWindow = llWindow;
    this.tvCancel = tvCancel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseFloatingTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseFloatingTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.dialog_choose_floating_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseFloatingTypeBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing ends the block with its id.
    int id;
    missingId: {
      // contentView is the root itself, not a searched child, so it and rootView are the same
      // object. The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      ConstraintLayout contentView = (ConstraintLayout) rootView;

      // From here each id is searched among the root's children, in the order that decides which
      // id the error reports.
      id = ViewIds.ll_line;
      LinearLayout llLine = ViewBindings.findChildViewById(rootView, id);
      if (llLine == null) {
        break missingId;
      }

      id = ViewIds.ll_window;
      LinearLayout llWindow = ViewBindings.findChildViewById(rootView, id);
      if (llWindow == null) {
        break missingId;
      }

      id = ViewIds.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogChooseFloatingTypeBinding((ConstraintLayout) rootView, contentView, llLine,
          llWindow, tvCancel, tvTitle);
    }
    // Reached only through a break. If ll_line and ll_window exist but tv_cancel does not, id
    // holds tv_cancel and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
