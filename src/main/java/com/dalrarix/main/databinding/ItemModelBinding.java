/*
 * Binds the item_model layout, a LinearLayout root, to five typed child fields. Those fields cover
 * a ConstraintLayout block, an image, two text views and a plain divider view. inflate creates the
 * tree from LayoutIds.item_model and passes it to bind. bind resolves the children in a fixed
 * order and builds the holder only when each is found.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemModelBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ConstraintLayout clFast;

  /**
   * The view under tv_fast_check is typed and cast as an ImageView, not a TextView.
   */
  public final ImageView tvFastCheck;

  public final TextView tvFastContent;

  public final TextView tvFastTitle;

  /**
   * Kept as a plain View with no cast, so any view class under view_line is accepted.
   */
  public final View viewLine;

  private ItemModelBinding(LinearLayout rootView, ConstraintLayout clFast,
      ImageView tvFastCheck, TextView tvFastContent,
      TextView tvFastTitle, View viewLine) {
    this.rootView = rootView;
    this.clFast = clFast;
    this.tvFastCheck = tvFastCheck;
    this.tvFastContent = tvFastContent;
    this.tvFastTitle = tvFastTitle;
    this.viewLine = viewLine;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemModelBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches through the inflater; addView does it afterwards, and needs a
   * non-null parent when attachToParent is true.
   */
  public static ItemModelBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemModelBinding bind(View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Checks run in declaration order, and id is overwritten just before each one. For example, if
    // cl_fast and view_line are both absent, only cl_fast is reported, because the first break
    // ends the search.
    missingId: {
      id = ViewIds.cl_fast;
      ConstraintLayout clFast = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clFast == null) {
        break missingId;
      }

      id = ViewIds.tv_fast_check;
      ImageView tvFastCheck = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tvFastCheck == null) {
        break missingId;
      }

      id = ViewIds.tv_fast_content;
      TextView tvFastContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFastContent == null) {
        break missingId;
      }

      id = ViewIds.tv_fast_title;
      TextView tvFastTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFastTitle == null) {
        break missingId;
      }

      id = ViewIds.view_line;
      // This lookup has no cast, so only absence, not the view's class, can fail it.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only after all five children are found; the root must be a LinearLayout or the
      // cast throws.
      return new ItemModelBinding((LinearLayout) rootView, clFast, tvFastCheck, tvFastContent,
          tvFastTitle, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
