/*
 * Binds the font panel's five rows. Two rows are plain layouts. Three rows carry bindings of their
 * own: two use the color-row type and one uses the value-row type. bind finds the rows by id in
 * order, wraps the nested ones through their own bind calls, and casts the root to LinearLayout
 * only after that. The inflate overloads build the panel on its own, optionally add it to a
 * parent, and then hand it to bind.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

public final class ControlBarFontPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBIUS;

  /**
   * llBgColor and llTextColor share the ControlBarRowColorBinding type but are bound from
   * different ids, so each holds its own instance.
   */
  @NonNull
  public final ControlBarRowColorBinding llBgColor;

  @NonNull
  public final ControlBarSelectValueRowBinding llFontSize;

  @NonNull
  public final LinearLayout llPattern;

  @NonNull
  public final ControlBarRowColorBinding llTextColor;

  private ControlBarFontPanelBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llBIUS,
      @NonNull ControlBarRowColorBinding llBgColor,
      @NonNull ControlBarSelectValueRowBinding llFontSize, @NonNull LinearLayout llPattern,
      @NonNull ControlBarRowColorBinding llTextColor) {
    this.rootView = rootView;
    this.llBIUS = llBIUS;
    this.llBgColor = llBgColor;
    this.llFontSize = llFontSize;
    this.llPattern = llPattern;
    this.llTextColor = llTextColor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControlBarFontPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the panel unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControlBarFontPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is done by addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.controlBarFontPanel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControlBarFontPanelBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    // Lookups run in field order and stop at the first miss. Example: if llBIUS and the background
    // row are found but llFontSize is not, id ends as ViewIds.llFontSize and the pattern and text
    // color rows are never searched.
    missingId: {
      id = ViewIds.llBIUS;
      LinearLayout llBIUS = ViewBindings.findChildViewById(rootView, id);
      if (llBIUS == null) {
        break missingId;
      }

      id = ViewIds.llBgColor;
      View llBgColor = ViewBindings.findChildViewById(rootView, id);
      if (llBgColor == null) {
        break missingId;
      }
      // Binds the row as soon as it is found, so a view missing inside the background color row is
      // reported before llFontSize or any later id is searched.
      ControlBarRowColorBinding binding_llBgColor = ControlBarRowColorBinding.bind(llBgColor);

      id = ViewIds.llFontSize;
      View llFontSize = ViewBindings.findChildViewById(rootView, id);
      if (llFontSize == null) {
        break missingId;
      }
      ControlBarSelectValueRowBinding binding_llFontSize = ControlBarSelectValueRowBinding.bind(llFontSize);

      id = ViewIds.llPattern;
      LinearLayout llPattern = ViewBindings.findChildViewById(rootView, id);
      if (llPattern == null) {
        break missingId;
      }

      id = ViewIds.llTextColor;
      View llTextColor = ViewBindings.findChildViewById(rootView, id);
      if (llTextColor == null) {
        break missingId;
      }
      ControlBarRowColorBinding binding_llTextColor = ControlBarRowColorBinding.bind(llTextColor);

      // The root is cast only after all rows are found; a root that is not a LinearLayout fails
      // here with ClassCastException.
      return new ControlBarFontPanelBinding((LinearLayout) rootView, llBIUS, binding_llBgColor,
          binding_llFontSize, llPattern, binding_llTextColor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
