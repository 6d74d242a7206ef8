/*
 * Holds typed references to five views under a ConstraintLayout root: a frame, a back image, a
 * RecyclerView, a title text and a divider. inflate creates the view tree and then delegates to
 * bind, while bind alone can wrap a tree inflated elsewhere. In both cases every view must be
 * present or construction fails. All fields are final and set once in the private constructor, so
 * a binding always reflects the tree it was built from.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentScholarFilterBinding implements ViewBinding {
  /**
   * Returned by getRoot; the public fields below are descendants of it, found by ID.
   */
  private final ConstraintLayout rootView;

  public final FrameLayout flTitle;

  public final AppCompatImageView ivBack;

  public final RecyclerView rvScholarConfig;

  public final AppCompatTextView tvTitle;

  public final View vDivider;

  private FragmentScholarFilterBinding(ConstraintLayout rootView,
      FrameLayout flTitle, AppCompatImageView ivBack,
      RecyclerView rvScholarConfig, AppCompatTextView tvTitle,
      View vDivider) {
    this.rootView = rootView;
    this.flTitle = flTitle;
    this.ivBack = ivBack;
    this.rvScholarConfig = rvScholarConfig;
    this.tvTitle = tvTitle;
    this.vDivider = vDivider;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentScholarFilterBinding inflate(LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  public static FragmentScholarFilterBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. The root is added manually, so bind works on
    // the root the same way either way, and a non-null parent is required when attaching.
    View root = inflater.inflate(LayoutIds.fragment_scholar_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentScholarFilterBinding bind(View rootView) {
    int id;
    // Checks run in the order the fields are declared, so when several views are absent the
    // exception names the first, e.g. fl_title before iv_back.
    missingId: {
      id = ViewIds.fl_title;
      FrameLayout flTitle = ViewBindings.findChildViewById(rootView, id);
      if (flTitle == null) {
        break missingId;
      }

      id = ViewIds.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.rv_scholar_config;
      RecyclerView rvScholarConfig = ViewBindings.findChildViewById(rootView, id);
      if (rvScholarConfig == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // This unchecked cast throws ClassCastException if rootView is not a ConstraintLayout, and
      // only after all five lookups have passed.
      return new FragmentScholarFilterBinding((ConstraintLayout) rootView, flTitle, ivBack,
          rvScholarConfig, tvTitle, vDivider);
    }
    // Reached only via break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
