/*
 * Gives typed access to the topicSubscription layout, whose search area is bound in turn by
 * LayoutTopSearchBinding. bind finds the clSearch view and wraps it in that nested binding. It
 * then finds the six other children by id and passes them all, with the root, to the constructor.
 * Callers reach the search area's children through the clSearch binding instead of a raw view. A
 * missing child throws with its resource name.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrarix.common.databinding.LayoutTopSearchBinding;
import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentTopicSubscriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding, not a view; its root is the view found under the clSearch id.
   */
  @NonNull
  public final LayoutTopSearchBinding clSearch;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final RecyclerView rvTopics;

  /**
   * A SmartRefreshLayout from the scwang refresh library; the view under srlTopics must be that
   * class or the cast in bind fails.
   */
  @NonNull
  public final SmartRefreshLayout srlTopics;

  @NonNull
  public final TextView tvCreate;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so every instance comes from bind after each view has been found.
   */
  private FragmentTopicSubscriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutTopSearchBinding clSearch, @NonNull AppCompatImageView ivBack,
      @NonNull LinearLayout llSearch, @NonNull RecyclerView rvTopics,
      @NonNull SmartRefreshLayout srlTopics, @NonNull TextView tvCreate,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clSearch = clSearch;
    this.ivBack = ivBack;
    this.llSearch = llSearch;
    this.rvTopics = rvTopics;
    this.srlTopics = srlTopics;
    this.tvCreate = tvCreate;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopicSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopicSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null for addView. The inflater never
    // attaches on its own.
    View root = inflater.inflate(LayoutIds.topicSubscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopicSubscriptionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // id is updated before each lookup, so a break leaves it naming the first missing child.
    missingId: {
      id = ViewIds.clSearch;
      // Fetched as a plain View, because LayoutTopSearchBinding.bind handles its typing.
      View clSearch = ViewBindings.findChildViewById(rootView, id);
      if (clSearch == null) {
        break missingId;
      }
      // The nested bind runs before ivBack and the rest are looked up, so an exception from it is
      // raised before their checks.
      LayoutTopSearchBinding binding_clSearch = LayoutTopSearchBinding.bind(clSearch);

      id = ViewIds.ivBack;
      AppCompatImageView ivBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.llSearch;
      LinearLayout llSearch = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = ViewIds.rvTopics;
      RecyclerView rvTopics = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvTopics == null) {
        break missingId;
      }

      id = ViewIds.srlTopics;
      SmartRefreshLayout srlTopics = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (srlTopics == null) {
        break missingId;
      }

      id = ViewIds.tvCreate;
      TextView tvCreate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCreate == null) {
        break missingId;
      }

      id = ViewIds.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast happens only after every child is found; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new FragmentTopicSubscriptionBinding((ConstraintLayout) rootView, binding_clSearch,
          ivBack, llSearch, rvTopics, srlTopics, tvCreate, tvTitle);
    }
    // Turns the id of the failed lookup into its resource name for the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
