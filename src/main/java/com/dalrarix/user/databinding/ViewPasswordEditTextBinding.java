/*
 * Binds the view_password_edit_text layout, a ConstraintLayout root holding an input field, a
 * clear image, a visibility image, a divider and a Group. Creation goes through bind, which finds
 * all five by id in declared order and throws if any is absent. The resulting fields are final and
 * non-null.
 */
package com.dalrarix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrarix.user.R;

public final class ViewPasswordEditTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText etInput;

  /**
   * A ConstraintLayout Group: changing its visibility changes the visibility of every view it
   * references, so one call can show or hide several views together.
   */
  @NonNull
  public final Group groupClear;

  @NonNull
  public final AppCompatImageView ivClear;

  @NonNull
  public final AppCompatImageView ivVisibility;

  @NonNull
  public final View vDivider;

  private ViewPasswordEditTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText etInput, @NonNull Group groupClear,
      @NonNull AppCompatImageView ivClear, @NonNull AppCompatImageView ivVisibility,
      @NonNull View vDivider) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.groupClear = groupClear;
    this.ivClear = ivClear;
    this.ivVisibility = ivVisibility;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPasswordEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPasswordEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params, with attachToRoot false.
    // Attaching follows from the flag, and a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.view_password_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPasswordEditTextBinding bind(@NonNull View rootView) {
    // Leaves the missingId block with the id of the first required view that is absent.
    int id;
    missingId: {
      id = R.id.et_input;
      AppCompatEditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      // The Group is found by id like any other child. If the layout omits it, bind fails here
      // even when the input field exists.
      id = R.id.group_clear;
      Group groupClear = ViewBindings.findChildViewById(rootView, id);
      if (groupClear == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      AppCompatImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_visibility;
      AppCompatImageView ivVisibility = ViewBindings.findChildViewById(rootView, id);
      if (ivVisibility == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // The root is cast only after all five children are found. A root of another type throws
      // ClassCastException instead of the missing-view error.
      return new ViewPasswordEditTextBinding((ConstraintLayout) rootView, etInput, groupClear,
          ivClear, ivVisibility, vDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
