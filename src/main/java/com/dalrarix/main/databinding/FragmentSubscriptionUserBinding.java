/*
 * Connects the fragment_subscription_user layout to typed references for six child views and its
 * ConstraintLayout root. The inflate overloads create the view tree and pass its root to bind.
 * bind resolves each id from ViewIds, casts the result and builds the binding only when every
 * lookup succeeded; otherwise it throws naming the first missing id.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentSubscriptionUserBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout clTitle;

  public final AppCompatImageView ivBack;

  public final LinearLayout llFilter;

  public final RecyclerView rvUser;

  public final AppCompatTextView tvTitle;

  public final TextView tvTopicName;

  /**
   * Called only from bind after every child has been found, so none of the arguments is null.
   */
  private FragmentSubscriptionUserBinding(ConstraintLayout rootView,
      ConstraintLayout clTitle, AppCompatImageView ivBack,
      LinearLayout llFilter, RecyclerView rvUser,
      AppCompatTextView tvTitle, TextView tvTopicName) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.ivBack = ivBack;
    this.llFilter = llFilter;
    this.rvUser = rvUser;
    this.tvTitle = tvTitle;
    this.tvTopicName = tvTopicName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentSubscriptionUserBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater for layout params only; the view is added separately, so
   * the return value stays the inflated root. A null parent with attachToParent set to true fails
   * at addView.
   */
  public static FragmentSubscriptionUserBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_subscription_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * tvTitle here is cast to AppCompatTextView and ivBack to AppCompatImageView, so the views under
   * those ids in this layout must be of those classes or subclasses.
   */
  public static FragmentSubscriptionUserBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ViewIds.cl_title;
      ConstraintLayout clTitle = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = ViewIds.iv_back;
      AppCompatImageView ivBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.ll_filter;
      LinearLayout llFilter = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llFilter == null) {
        break missingId;
      }

      id = ViewIds.rv_user;
      // The RecyclerView is returned as found; no adapter or layout manager is attached here,
      // which is left to the code that uses the binding.
      RecyclerView rvUser = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvUser == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_topic_name;
      TextView tvTopicName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTopicName == null) {
        break missingId;
      }

      return new FragmentSubscriptionUserBinding((ConstraintLayout) rootView, clTitle, ivBack,
          llFilter, rvUser, tvTitle, tvTopicName);
    }
    // id still holds the constant of the failed lookup, since each step assigns it before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
