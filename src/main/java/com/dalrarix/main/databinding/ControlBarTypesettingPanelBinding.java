/*
 * Binds the control_bar_typesetting_panel layout: a LinearLayout root with three LinearLayout
 * children and one nested row that has its own binding class. inflate builds the view tree and
 * hands it to bind, which looks up each child by id in a fixed order and returns an instance only
 * when all of them are found. The ll_line_height child is not stored as a view; bind passes it to
 * ControlBarSelectValueRowBinding.bind. That means the nested row's own lookups must also succeed,
 * or that inner call throws with the inner id.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ControlBarTypesettingPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAligns;

  /**
   * This field is a binding for the nested row rather than a View. Its getRoot() is the
   * ll_line_height view found in bind.
   */
  @NonNull
  public final ControlBarSelectValueRowBinding llLineHeight;

  @NonNull
  public final LinearLayout llList;

  @NonNull
  public final LinearLayout llParagraphStartIndention;

  private ControlBarTypesettingPanelBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAligns, @NonNull ControlBarSelectValueRowBinding llLineHeight,
      @NonNull LinearLayout llList, @NonNull LinearLayout llParagraphStartIndention) {
    this.rootView = rootView;
    this.llAligns = llAligns;
    this.llLineHeight = llLineHeight;
    this.llList = llList;
    this.llParagraphStartIndention = llParagraphStartIndention;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControlBarTypesettingPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControlBarTypesettingPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here. Attaching happens below, so bind always receives the
    // panel root and not the parent.
    View root = inflater.inflate(LayoutIds.control_bar_typesetting_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControlBarTypesettingPanelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.ll_aligns;
      LinearLayout llAligns = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAligns == null) {
        break missingId;
      }

      id = ViewIds.ll_line_height;
      // Fetched as a plain View because it is only handed on to the nested bind, which does its
      // own cast to LinearLayout.
      View llLineHeight = ViewBindings.findChildViewById(rootView, id);
      if (llLineHeight == null) {
        break missingId;
      }
      // This runs before ll_list and ll_paragraph_start_indention are checked, so a broken nested
      // row is reported ahead of a missing outer child. Its exception leaves this method directly
      // and does not go through the failure path below.
      ControlBarSelectValueRowBinding binding_llLineHeight = ControlBarSelectValueRowBinding.bind(llLineHeight);

      id = ViewIds.ll_list;
      LinearLayout llList = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llList == null) {
        break missingId;
      }

      id = ViewIds.ll_paragraph_start_indention;
      LinearLayout llParagraphStartIndention = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llParagraphStartIndention == null) {
        break missingId;
      }

      return new ControlBarTypesettingPanelBinding((LinearLayout) rootView, llAligns,
          binding_llLineHeight, llList, llParagraphStartIndention);
    }
    // Reached only after a break. id then holds the outer view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
