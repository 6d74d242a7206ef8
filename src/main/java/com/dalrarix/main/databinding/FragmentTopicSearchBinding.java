/*
 * Gives typed access to the topicSearch layout: a list, two text views and the root. inflate
 * passes the inflated root to bind. bind finds the three children by id and stores the root twice,
 * privately for getRoot and publicly as rootView. A missing child ends in an exception naming its
 * resource.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentTopicSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The same object as root. bind fills it from the root view itself, not from an id lookup.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvBottomLine;

  @NonNull
  public final AppCompatTextView tvEmpty;

  private FragmentTopicSearchBinding(@NonNull ConstraintLayout root,
      @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvBottomLine, @NonNull AppCompatTextView tvEmpty) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.rootView = rootView;
    this.tvBottomLine = tvBottomLine;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentTopicSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopicSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. When attachToParent is true, parent must be non-null for the
    // addView call below.
    View root = inflater.inflate(LayoutIds.topicSearch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopicSearchBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // Children are checked in order, so only the first missing one is reported.
    missingId: {
      id = ViewIds.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Casts the root once recyclerView is found. A root that is not a ConstraintLayout throws
      // ClassCastException here, before the text views are checked.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = ViewIds.tvBottomLine;
      AppCompatTextView tvBottomLine = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBottomLine == null) {
        break missingId;
      }

      id = ViewIds.tvEmpty;
      AppCompatTextView tvEmpty = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // rootView and rootView2 are the same view, so getRoot and the public rootView field agree.
      return new FragmentTopicSearchBinding((ConstraintLayout) rootView, recyclerView, rootView2,
          tvBottomLine, tvEmpty);
    }
    // Names the id of the failed lookup in the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
