/*
 * Binds the fragment_learn_circle layout, whose ConstraintLayout root holds ten required views,
 * among them a TabLayout, a ViewPager2, an EditText and several containers. inflate builds the
 * tree and delegates to bind, which finds each view by ID in a fixed order and passes them all to
 * the private constructor. A binding exists only when every view was found; otherwise bind throws
 * with the resource name of the first missing one. Callers use the public fields and getRoot.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

public final class FragmentLearnCircleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout buttonsLayout;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final FrameLayout ivCloseContainer;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout llSearch;

  /**
   * tlCategories and viewPager are exposed as separate views. This class does not link them, so
   * any pairing of tabs to pages is left to its callers.
   */
  @NonNull
  public final TabLayout tlCategories;

  @NonNull
  public final EditText tvSearchText;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, because bind is the only caller and passes all ten views after null checks, in field
   * order.
   */
  private FragmentLearnCircleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout buttonsLayout, @NonNull ConstraintLayout clTitle,
      @NonNull TextView headerTitle, @NonNull AppCompatImageView ivClose,
      @NonNull FrameLayout ivCloseContainer, @NonNull ImageView ivSearch,
      @NonNull LinearLayout llSearch, @NonNull TabLayout tlCategories,
      @NonNull EditText tvSearchText, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.buttonsLayout = buttonsLayout;
    this.clTitle = clTitle;
    this.headerTitle = headerTitle;
    this.ivClose = ivClose;
    this.ivCloseContainer = ivCloseContainer;
    this.ivSearch = ivSearch;
    this.llSearch = llSearch;
    this.tlCategories = tlCategories;
    this.tvSearchText = tvSearchText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLearnCircleBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate with a null parent and no attaching, so the root then has no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLearnCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here so the inflater returns this layout's root, which bind needs. A
    // parent, if given, still supplies layout params, and attachToParent true needs it to be
    // non-null.
    View root = inflater.inflate(LayoutIds.fragment_learn_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLearnCircleBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each of the ten lookups, and the first null result breaks out of this
    // labeled block with id still naming that view, skipping the return. For example, if
    // buttons_layout, cl_title and header_title are found but iv_close is not, id is
    // ViewIds.iv_close and the remaining six lookups never run.
    missingId: {
      id = ViewIds.buttons_layout;
      ConstraintLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = ViewIds.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = ViewIds.header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = ViewIds.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewIds.iv_close_container;
      FrameLayout ivCloseContainer = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseContainer == null) {
        break missingId;
      }

      id = ViewIds.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = ViewIds.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = ViewIds.tl_categories;
      TabLayout tlCategories = ViewBindings.findChildViewById(rootView, id);
      if (tlCategories == null) {
        break missingId;
      }

      id = ViewIds.tv_search_text;
      EditText tvSearchText = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchText == null) {
        break missingId;
      }

      id = ViewIds.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed, and the root must be a ConstraintLayout for
      // the cast.
      return new FragmentLearnCircleBinding((ConstraintLayout) rootView, buttonsLayout, clTitle,
          headerTitle, ivClose, ivCloseContainer, ivSearch, llSearch, tlCategories, tvSearchText,
          viewPager);
    }
    // Turns the missing view's numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
