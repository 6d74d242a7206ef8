/*
 * Wraps the item_scholar_filter layout, giving typed fields for a LinearLayout, two text views and
 * an underline view beneath a ConstraintLayout root. Both inflate overloads inflate the layout
 * detached and pass it to bind. bind resolves the four children in order and builds the binding
 * only when all are found, and getRoot returns the root stored there.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemScholarFilterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout llSubitem;

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvLabel;

  @NonNull
  public final AppCompatTextView tvSubitem;

  /**
   * Plain View type, so bind applies no cast to it.
   */
  @NonNull
  public final View vUnderline;

  private ItemScholarFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llSubitem, @NonNull AppCompatTextView tvLabel,
      @NonNull AppCompatTextView tvSubitem, @NonNull View vUnderline) {
    this.rootView = rootView;
    this.llSubitem = llSubitem;
    this.tvLabel = tvLabel;
    this.tvSubitem = tvSubitem;
    this.vUnderline = vUnderline;
  }

  @NonNull
  public static ItemScholarFilterBinding bind(@NonNull View view) {
    // Order is ll_subitem, tv_label, tv_subitem, v_underline, and each step runs only after the
    // previous one succeeded. So with ll_subitem absent, id stays ll_subitem and nothing else is
    // searched.
    int id = ViewIds.ll_subitem;
    LinearLayout llSubitem = (LinearLayout) ViewBindings.findChildViewById(view, id);
    if (llSubitem != null) {
      id = ViewIds.tv_label;
      AppCompatTextView tvLabel = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
      if (tvLabel != null) {
        id = ViewIds.tv_subitem;
        AppCompatTextView tvSubitem = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (tvSubitem != null) {
          id = ViewIds.v_underline;
          View vUnderline = ViewBindings.findChildViewById(view, id);
          if (vUnderline != null)
            return new ItemScholarFilterBinding((ConstraintLayout)view, llSubitem, tvLabel, tvSubitem, vUnderline);
        }
      }
    }
    // For a missing child, the NullPointerException carries the resource name of the id that
    // failed.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public static ItemScholarFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, (ViewGroup)null, false);
  }

  @NonNull
  public static ItemScholarFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    int i = LayoutIds.item_scholar_filter;
    // parent feeds layout params only. inflate returns the detached item root, which is attached
    // afterwards only when attachToParent is true.
    View view = inflater.inflate(i, parent, false);
    if (attachToParent)
      parent.addView(view);
    return bind(view);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return this.rootView;
  }
}
