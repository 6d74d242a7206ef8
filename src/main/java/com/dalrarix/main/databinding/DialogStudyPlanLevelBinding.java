/*
 * Binds the dialog_study_plan_level layout, whose root is a ConstraintLayout, to typed references
 * for a container, three RadioButtons, their RadioGroup and a top View. inflate creates the tree
 * unattached and delegates to bind, which checks each required child in a fixed order. It throws a
 * NullPointerException naming the first one missing. The root is exposed twice, through getRoot
 * and through the public contentView field, and both refer to the same object.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

public final class DialogStudyPlanLevelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final LinearLayout llSearchStrong;

  @NonNull
  public final RadioButton rbLevel1;

  @NonNull
  public final RadioButton rbLevel2;

  @NonNull
  public final RadioButton rbLevel3;

  @NonNull
  public final RadioGroup rgLevel;

  @NonNull
  public final View viewTop;

  private DialogStudyPlanLevelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentView, @NonNull LinearLayout llSearchStrong,
      @NonNull RadioButton rbLevel1, @NonNull RadioButton rbLevel2, @NonNull RadioButton rbLevel3,
      @NonNull RadioGroup rgLevel, @NonNull View viewTop) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.llSearchStrong = llSearchStrong;
    this.rbLevel1 = rbLevel1;
    this.rbLevel2 = rbLevel2;
    this.rbLevel3 = rbLevel3;
    this.rgLevel = rgLevel;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStudyPlanLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStudyPlanLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout root itself, which is what bind
    // expects. An attaching inflate would return parent, and bind would then search the wrong
    // tree.
    View root = inflater.inflate(LayoutIds.dialog_study_plan_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStudyPlanLevelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // contentView is just the root cast to ConstraintLayout, not a looked-up child, so it can
      // never be the missing view. A root of another type fails here with ClassCastException
      // before any lookup runs.
      ConstraintLayout contentView = (ConstraintLayout) rootView;
      id = ViewIds.ll_search_strong;
      LinearLayout llSearchStrong = ViewBindings.findChildViewById(rootView, id);
      if (llSearchStrong == null) {
        break missingId;
      }

      id = ViewIds.rb_level_1;
      RadioButton rbLevel1 = ViewBindings.findChildViewById(rootView, id);
      if (rbLevel1 == null) {
        break missingId;
      }

      id = ViewIds.rb_level_2;
      RadioButton rbLevel2 = ViewBindings.findChildViewById(rootView, id);
      if (rbLevel2 == null) {
        break missingId;
      }

      id = ViewIds.rb_level_3;
      RadioButton rbLevel3 = ViewBindings.findChildViewById(rootView, id);
      if (rbLevel3 == null) {
        break missingId;
      }

      // The group is looked up after its three buttons. This order only decides which id is
      // reported when several views are missing, and has no effect on the layout.
      id = ViewIds.rg_level;
      RadioGroup rgLevel = ViewBindings.findChildViewById(rootView, id);
      if (rgLevel == null) {
        break missingId;
      }

      // viewTop is typed as plain View, so any view kind with this id satisfies the lookup.
      id = ViewIds.viewTop;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      return new DialogStudyPlanLevelBinding((ConstraintLayout) rootView, contentView,
          llSearchStrong, rbLevel1, rbLevel2, rbLevel3, rgLevel, viewTop);
    }
    // Reached only through a break, so id always holds the id of the lookup that just returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
