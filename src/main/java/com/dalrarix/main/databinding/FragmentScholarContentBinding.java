/*
 * Wraps a layout whose root is a SmartRefreshLayout holding one RecyclerView, so callers get both
 * views typed, with no repeated lookups. Either inflate overload builds the view tree and passes
 * it to bind, and bind can also wrap a tree inflated elsewhere. bind checks that the RecyclerView
 * exists, then casts the root before building the holder.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentScholarContentBinding implements ViewBinding {
  /**
   * Same object as swipeRefreshLayout, so configuring either one affects the view that getRoot
   * returns.
   */
  private final SmartRefreshLayout rootView;

  public final RecyclerView recyclerView;

  public final SmartRefreshLayout swipeRefreshLayout;

  private FragmentScholarContentBinding(SmartRefreshLayout rootView,
      RecyclerView recyclerView, SmartRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  public static FragmentScholarContentBinding inflate(LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  public static FragmentScholarContentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params. Attaching
    // happens by hand below, so attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(LayoutIds.fragment_scholar_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentScholarContentBinding bind(View rootView) {
    int id;
    // Labeled block: a missing view breaks out with id still holding that view's ID, and the code
    // after the block turns it into a resource name for the error.
    missingId: {
      id = ViewIds.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root view doubles as the refresh layout.
      SmartRefreshLayout swipeRefreshLayout = (SmartRefreshLayout) rootView;

      // Throws ClassCastException if the given root is not a SmartRefreshLayout.
      return new FragmentScholarContentBinding((SmartRefreshLayout) rootView, recyclerView,
          swipeRefreshLayout);
    }
    // Reached only through break, after the RecyclerView lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
