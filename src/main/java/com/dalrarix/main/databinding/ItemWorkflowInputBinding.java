/*
 * Wraps the item_workflow_input layout: a NestedEditText input, found under a ConstraintLayout
 * root together with description, limit and title text views. inflate creates the tree and passes
 * it to bind, which searches for the four children in order. bind builds the binding only if all
 * four are present, and otherwise throws naming the first one absent. The final fields let callers
 * reach the input and its labels without searching again.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrarix.common.view.NestedEditText;
import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemWorkflowInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NestedEditText etInput;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvLimit;

  @NonNull
  public final TextView tvTitle;

  private ItemWorkflowInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedEditText etInput, @NonNull TextView tvDescription, @NonNull TextView tvLimit,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.tvDescription = tvDescription;
    this.tvLimit = tvLimit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkflowInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkflowInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters for the root without attaching it. The addView call
    // that follows needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.item_workflow_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkflowInputBinding bind(@NonNull View rootView) {
    int id;
    // Order is input, description, limit, title, and id is set before each search. Trace: if
    // et_input is present but tv_description is not, the message names tv_description, and
    // tv_limit and tv_title are never searched for.
    missingId: {
      id = ViewIds.et_input;
      // The child must be a NestedEditText. A plain EditText with this ID throws
      // ClassCastException here.
      NestedEditText etInput = (NestedEditText) ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = ViewIds.tv_description;
      TextView tvDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = ViewIds.tv_limit;
      TextView tvLimit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLimit == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the root must be a ConstraintLayout for the
      // cast to pass.
      return new ItemWorkflowInputBinding((ConstraintLayout) rootView, etInput, tvDescription,
          tvLimit, tvTitle);
    }
    // The resource name makes the message show which child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
