/*
 * Binds the dialog_study_plan_time layout, whose root is a ConstraintLayout, to a container, a
 * RecyclerView of options and a top View. inflate builds the tree unattached and passes it to
 * bind, which resolves the three children in order and then constructs the binding. A missing
 * child ends binding with a NullPointerException carrying its resource name. contentView and
 * getRoot return the same root object.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

public final class DialogStudyPlanTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final LinearLayout llSearchStrong;

  @NonNull
  public final RecyclerView rvTimeOptions;

  @NonNull
  public final View viewTop;

  private DialogStudyPlanTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentView, @NonNull LinearLayout llSearchStrong,
      @NonNull RecyclerView rvTimeOptions, @NonNull View viewTop) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.llSearchStrong = llSearchStrong;
    this.rvTimeOptions = rvTimeOptions;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStudyPlanTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStudyPlanTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view equal to the layout root. When attachToParent
    // is true, parent is then required to be non-null for addView.
    View root = inflater.inflate(LayoutIds.dialog_study_plan_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStudyPlanTimeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is reused as contentView rather than searched for, so a non-ConstraintLayout root
      // fails here with ClassCastException.
      ConstraintLayout contentView = (ConstraintLayout) rootView;
      id = ViewIds.ll_search_strong;
      LinearLayout llSearchStrong = ViewBindings.findChildViewById(rootView, id);
      if (llSearchStrong == null) {
        break missingId;
      }

      // The binding only stores this RecyclerView; it sets neither an adapter nor a layout
      // manager.
      id = ViewIds.rv_time_options;
      RecyclerView rvTimeOptions = ViewBindings.findChildViewById(rootView, id);
      if (rvTimeOptions == null) {
        break missingId;
      }

      id = ViewIds.viewTop;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      return new DialogStudyPlanTimeBinding((ConstraintLayout) rootView, contentView, llSearchStrong,
          rvTimeOptions, viewTop);
    }
    // id still holds the value from the failed lookup, which keeps the message pointing at the
    // right view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
