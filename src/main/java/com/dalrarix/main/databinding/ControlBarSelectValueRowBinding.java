/*
 * Holds typed references to the views of the control_bar_select_value_row layout: a LinearLayout
 * root, two AppCompatButton views, an ImageView and two TextView views. Both inflate overloads end
 * in bind, which looks up each child by id and calls the private constructor only after every
 * lookup succeeds, so a returned instance has all fields set. If any lookup returns null, bind
 * throws a NullPointerException naming that id, and no instance is made.
 * ControlBarTypesettingPanelBinding also calls bind on its ll_line_height child, so these lookups
 * run there as well.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ControlBarSelectValueRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final AppCompatButton btnPrev;

  /**
   * This is the same object as rootView and getRoot(). It is set by a cast rather than an id
   * lookup, so it can never trigger the missing-view error.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvValue;

  private ControlBarSelectValueRowBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnNext, @NonNull AppCompatButton btnPrev,
      @NonNull LinearLayout container, @NonNull ImageView imgLogo, @NonNull TextView tvName,
      @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnPrev = btnPrev;
    this.container = container;
    this.imgLogo = imgLogo;
    this.tvName = tvName;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControlBarSelectValueRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row gets no LayoutParams from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControlBarSelectValueRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated row itself, which bind needs; with true
    // the inflater would return the parent. A non-null parent is still used to build the row's
    // LayoutParams.
    View root = inflater.inflate(LayoutIds.control_bar_select_value_row, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControlBarSelectValueRowBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. After a break it still names the view that was not
    // found, and the error message below relies on that.
    int id;
    // A null lookup breaks out of this block past the return, so the code after the block runs
    // only on failure. Lookups run in field order and the first absent id ends the search: with
    // btn_next present and btn_prev absent, the message names btn_prev even if img_logo is also
    // absent.
    missingId: {
      id = ViewIds.btn_next;
      AppCompatButton btnNext = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = ViewIds.btn_prev;
      AppCompatButton btnPrev = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnPrev == null) {
        break missingId;
      }

      // The root layout itself serves as the container.
      LinearLayout container = (LinearLayout) rootView;

      id = ViewIds.img_logo;
      ImageView imgLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = ViewIds.tv_name;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = ViewIds.tv_value;
      TextView tvValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // A root that is not a LinearLayout would already have thrown ClassCastException at the
      // container cast above.
      return new ControlBarSelectValueRowBinding((LinearLayout) rootView, btnNext, btnPrev,
          container, imgLogo, tvName, tvValue);
    }
    // getResourceName turns the numeric id into its full resource name, which makes the exception
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
