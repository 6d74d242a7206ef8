/*
 * Binds the activity_history layout to five typed, non-null references: a search bar exposed
 * through its own binding, a RecyclerView, a SmartRefreshLayout, a TitleBar and a LinearLayout.
 * inflate builds the tree from the resource and passes its root to bind. bind checks all five
 * children in order and either returns a complete binding or throws on the first one that is
 * missing.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrarix.common.databinding.LayoutTopSearchBinding;
import com.dalrarix.common.view.TitleBar;
import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the nested binding built over the view found under cl_search, not that view itself.
   */
  @NonNull
  public final LayoutTopSearchBinding clSearch;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final LinearLayout tvEmpty;

  private ActivityHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutTopSearchBinding clSearch, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TitleBar titleBar,
      @NonNull LinearLayout tvEmpty) {
    this.rootView = rootView;
    this.clSearch = clSearch;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.activity_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Unlike the other children, the search view is fetched as a bare View and null-checked
      // before LayoutTopSearchBinding.bind ever sees it.
      id = ViewIds.cl_search;
      View clSearch = ViewBindings.findChildViewById(rootView, id);
      if (clSearch == null) {
        break missingId;
      }
      LayoutTopSearchBinding binding_clSearch = LayoutTopSearchBinding.bind(clSearch);

      // The field is named recyclerView but its id is recycle_view; renaming one does not rename
      // the other.
      id = ViewIds.recycle_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = ViewIds.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = ViewIds.tv_empty;
      LinearLayout tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // All five views are non-null at this point. rootView must be a LinearLayout, or this cast
      // throws a ClassCastException.
      return new ActivityHistoryBinding((LinearLayout) rootView, binding_clSearch, recyclerView,
          refreshLayout, titleBar, tvEmpty);
    }
    // id holds the last value assigned before the break, which is the id whose lookup returned
    // null. getResourceName turns it into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
