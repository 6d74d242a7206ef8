/*
 * Holds typed references to the views of the fragment_mindandmark layout, whose root is a
 * ConstraintLayout holding a TabLayout, a NoScrollViewPager, a FrameLayout, a LinearLayout and a
 * plain View. inflate builds the tree and passes the root to bind. bind finds each child by id and
 * stops at the first one missing. The root is not looked up: it fills both the private rootView
 * and the public rlHeaderStyle.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.tabs.TabLayout;
import com.dalrarix.main.R;
import com.dalrarix.view.NoScrollViewPager;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentMindandmarkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final LinearLayout llTab;

  /**
   * Not a separate child: bind passes the cast root for this parameter, so it is the same object
   * that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rlHeaderStyle;

  @NonNull
  public final TabLayout tlCategories;

  /**
   * Plain View, so any view class under view_bg is accepted without a cast.
   */
  @NonNull
  public final View viewBg;

  /**
   * NoScrollViewPager is from com.dalrarix.view; the view under vp_categories must be that class
   * or a subclass.
   */
  @NonNull
  public final NoScrollViewPager vpCategories;

  private FragmentMindandmarkBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull LinearLayout llTab,
      @NonNull ConstraintLayout rlHeaderStyle, @NonNull TabLayout tlCategories,
      @NonNull View viewBg, @NonNull NoScrollViewPager vpCategories) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.llTab = llTab;
    this.rlHeaderStyle = rlHeaderStyle;
    this.tlCategories = tlCategories;
    this.viewBg = viewBg;
    this.vpCategories = vpCategories;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMindandmarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMindandmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so bind receives the layout root itself; it is added to
    // parent only when asked, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_mindandmark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMindandmarkBinding bind(@NonNull View rootView) {
    // The first required view that is missing ends the lookup and is reported by its id.
    int id;
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.ll_tab;
      LinearLayout llTab = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTab == null) {
        break missingId;
      }

      // The root is cast here, between the ll_tab and tl_categories lookups, so a root that is not
      // a ConstraintLayout throws ClassCastException after only two lookups have run.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.tl_categories;
      TabLayout tlCategories = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tlCategories == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.vp_categories;
      NoScrollViewPager vpCategories = (NoScrollViewPager) ViewBindings.findChildViewById(rootView, id);
      if (vpCategories == null) {
        break missingId;
      }

      // rootView_ fills the rlHeaderStyle slot; the two root arguments are the same view cast
      // twice.
      return new FragmentMindandmarkBinding((ConstraintLayout) rootView, fragmentContainer, llTab,
          rootView_, tlCategories, viewBg, vpCategories);
    }
    // The failed step's id is turned into its package:type/name form for the message, e.g. one
    // ending in id/tl_categories.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
