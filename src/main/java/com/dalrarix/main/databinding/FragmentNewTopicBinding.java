/*
 * Binds the fragment_new_topic layout to typed fields so callers reach its views without repeated
 * lookups. Both inflate methods end in bind, and bind can also be given a root that was inflated
 * elsewhere. bind looks up twelve required child views under the root in a fixed order. It then
 * builds an instance whose fields are all final, or throws an exception naming the first child it
 * could not find.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentNewTopicBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same view object that bind received,
   * cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSearch;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final AppCompatEditText etSearch;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final AppCompatImageView ivClear;

  @NonNull
  public final AppCompatImageView ivSearch;

  @NonNull
  public final AppCompatImageView ivSearchTop;

  @NonNull
  public final LinearLayout llVersionSwitch;

  @NonNull
  public final RecyclerView rvTopics;

  @NonNull
  public final SmartRefreshLayout srlContainer;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vTopEmpty;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument; the
   * constructor stores them as given with no further checks.
   */
  private FragmentNewTopicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSearch, @NonNull ConstraintLayout clTitle,
      @NonNull AppCompatEditText etSearch, @NonNull FrameLayout fragmentContainer,
      @NonNull AppCompatImageView ivClear, @NonNull AppCompatImageView ivSearch,
      @NonNull AppCompatImageView ivSearchTop, @NonNull LinearLayout llVersionSwitch,
      @NonNull RecyclerView rvTopics, @NonNull SmartRefreshLayout srlContainer,
      @NonNull TextView tvTitle, @NonNull View vTopEmpty) {
    this.rootView = rootView;
    this.clSearch = clSearch;
    this.clTitle = clTitle;
    this.etSearch = etSearch;
    this.fragmentContainer = fragmentContainer;
    this.ivClear = ivClear;
    this.ivSearch = ivSearch;
    this.ivSearchTop = ivSearchTop;
    this.llVersionSwitch = llVersionSwitch;
    this.rvTopics = rvTopics;
    this.srlContainer = srlContainer;
    this.tvTitle = tvTitle;
    this.vTopEmpty = vTopEmpty;
  }

  /**
   * Returns the root that bind received; the return type can be narrowed to ConstraintLayout
   * because bind has already cast the root to that class.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent with attachToRoot false lets it build layout params from that
    // parent without adding the view; any attaching is done separately below.
    View root = inflater.inflate(LayoutIds.fragment_new_topic, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewTopicBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing the error names the earliest;
      // with both cl_search and tv_title absent, id still holds cl_search at the break.
      id = ViewIds.cl_search;
      // findChildViewById searches the root's children and their descendants but not the root
      // itself; a view of another class under this ID throws ClassCastException on assignment
      // rather than breaking out.
      ConstraintLayout clSearch = ViewBindings.findChildViewById(rootView, id);
      if (clSearch == null) {
        break missingId;
      }

      id = ViewIds.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = ViewIds.et_search;
      AppCompatEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = ViewIds.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = ViewIds.iv_clear;
      AppCompatImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = ViewIds.iv_search;
      AppCompatImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = ViewIds.ivSearch_top;
      AppCompatImageView ivSearchTop = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchTop == null) {
        break missingId;
      }

      id = ViewIds.ll_versionSwitch;
      LinearLayout llVersionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (llVersionSwitch == null) {
        break missingId;
      }

      id = ViewIds.rv_topics;
      RecyclerView rvTopics = ViewBindings.findChildViewById(rootView, id);
      if (rvTopics == null) {
        break missingId;
      }

      id = ViewIds.srl_container;
      SmartRefreshLayout srlContainer = ViewBindings.findChildViewById(rootView, id);
      if (srlContainer == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.v_top_empty;
      View vTopEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vTopEmpty == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout; any other root type
      // throws ClassCastException here, after every lookup has succeeded.
      return new FragmentNewTopicBinding((ConstraintLayout) rootView, clSearch, clTitle, etSearch,
          fragmentContainer, ivClear, ivSearch, ivSearchTop, llVersionSwitch, rvTopics, srlContainer,
          tvTitle, vTopEmpty);
    }
    // Reached only through a break, so id holds the ID of the missing view; getResourceName turns
    // it into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException reports a layout that lacks a required view, not a null argument
    // passed by the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
