/*
 * Wraps an inflated activity_country_code layout in typed references to its search bar, title bar,
 * back icon and two RecyclerViews. Callers either call inflate, which ends in bind, or call bind
 * on a root that is already inflated. bind looks up each required child in a fixed order and
 * throws on the first one that is missing, so an instance exists only when every reference is
 * non-null. The search bar child is wrapped in its own LayoutTopSearchBinding, built from the view
 * that was found.
 */
package com.dalrarix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;
import app.resources.LayoutIds;

public final class ActivityCountryCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding for the included search layout, not a raw view.
   */
  @NonNull
  public final LayoutTopSearchBinding clSearch;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final RecyclerView rvCountryCode;

  @NonNull
  public final RecyclerView rvLetter;

  private ActivityCountryCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutTopSearchBinding clSearch, @NonNull ConstraintLayout clTitle,
      @NonNull AppCompatImageView ivBack, @NonNull RecyclerView rvCountryCode,
      @NonNull RecyclerView rvLetter) {
    this.rootView = rootView;
    this.clSearch = clSearch;
    this.clTitle = clTitle;
    this.ivBack = ivBack;
    this.rvCountryCode = rvCountryCode;
    this.rvLetter = rvLetter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCountryCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCountryCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and the view is added by hand below. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(LayoutIds.activity_country_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCountryCodeBinding bind(@NonNull View rootView) {
    // Holds the id of the first required view that is missing.
    int id;
    // Each failed lookup stores its id and breaks to the shared error path. A full match returns
    // from inside the block.
    missingId: {
      View clSearch;
      clSearch = ViewBindings.findChildViewById(rootView, ViewIds.cl_search);
      if (clSearch != null) {
        // The found child is bound as the included search layout before the later lookups run.
        LayoutTopSearchBinding bindingClSearch = LayoutTopSearchBinding.bind(clSearch);
        ConstraintLayout clTitle = (ConstraintLayout) ViewBindings.findChildViewById(rootView, ViewIds.cl_title);
        if (clTitle == null) {
          id = ViewIds.cl_title;
          break missingId;
        }
        AppCompatImageView ivBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, ViewIds.iv_back);
        if (ivBack == null) {
          id = ViewIds.iv_back;
          break missingId;
        }
        RecyclerView rvCountryCode = (RecyclerView) ViewBindings.findChildViewById(rootView, ViewIds.rv_country_code);
        if (rvCountryCode == null) {
          id = ViewIds.rv_country_code;
          break missingId;
        }
        RecyclerView rvLetter = (RecyclerView) ViewBindings.findChildViewById(rootView, ViewIds.rv_letter);
        if (rvLetter == null) {
          id = ViewIds.rv_letter;
          break missingId;
        }
        // The cast requires the layout's top element to be a ConstraintLayout; any other root
        // throws ClassCastException.
        return new ActivityCountryCodeBinding((ConstraintLayout) rootView, bindingClSearch,
            clTitle, ivBack, rvCountryCode, rvLetter);
      }
      // Reached only when cl_search itself was not found.
      id = ViewIds.cl_search;
    }
    // Turns the numeric id into its package:type/entry resource name for the message. For example,
    // a layout that lacks only rv_letter reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
