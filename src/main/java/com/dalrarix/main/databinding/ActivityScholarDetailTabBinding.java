/*
 * Binds the tabbed scholar-detail screen's views, a title bar with back and share icons above a
 * tab strip and a pager, to typed fields. inflate builds the tree from
 * LayoutIds.activity_scholar_detail_tab and hands its root to bind. bind looks up each required
 * child by id, casts it and passes them all to the private constructor. The first missing child
 * aborts the bind with an exception naming its id.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

public final class ActivityScholarDetailTabBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout clTitle;

  public final AppCompatImageView ivBack;

  public final AppCompatImageView ivShare;

  /**
   * Holds the root itself, so main and getRoot() return the same object.
   */
  public final ConstraintLayout main;

  public final TabLayout tabLayout;

  public final AppCompatTextView tvPageTitle;

  public final ViewPager2 viewPager;

  private ActivityScholarDetailTabBinding(ConstraintLayout rootView, ConstraintLayout clTitle,
      AppCompatImageView ivBack, AppCompatImageView ivShare, ConstraintLayout main,
      TabLayout tabLayout, AppCompatTextView tvPageTitle, ViewPager2 viewPager) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.ivBack = ivBack;
    this.ivShare = ivShare;
    this.main = main;
    this.tabLayout = tabLayout;
    this.tvPageTitle = tvPageTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScholarDetailTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: no parent-derived layout params, nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScholarDetailTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params suited to parent without
    // attaching it; attachToParent true needs a non-null parent since addView is called on it.
    View root = inflater.inflate(LayoutIds.activity_scholar_detail_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScholarDetailTabBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // A break skips the return and reaches the throw with id left at the failed lookup; e.g. a
    // tree lacking tab_layout breaks with id equal to ViewIds.tab_layout.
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

      id = ViewIds.iv_share;
      AppCompatImageView ivShare = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      // The root is taken directly instead of searched for, so this entry can never be missing;
      // the cast still requires the root to be a ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = ViewIds.tab_layout;
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = ViewIds.tv_page_title;
      AppCompatTextView tvPageTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPageTitle == null) {
        break missingId;
      }

      id = ViewIds.view_pager;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityScholarDetailTabBinding((ConstraintLayout) rootView, clTitle, ivBack,
          ivShare, main, tabLayout, tvPageTitle, viewPager);
    }
    // Turns the numeric id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
