/*
 * Holds typed references to the views of the search result screen so callers reach them without
 * searching again. Either inflate overload builds the layout and hands its root to bind, which
 * looks up each required child in turn, wraps four of them in their own nested binding objects,
 * and passes everything to the private constructor. The references are final and fixed once bind
 * returns, and bind can also be used on a root that was inflated elsewhere.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrarix.common.view.DraggableConstraintLayout;
import com.dalrarix.common.view.ShimmerLayout;
import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;
import com.dalrarix.view.CustomNestedScrollView;

/**
 * Instances come only from bind, because the constructor is private, so a caller can never hold
 * one with a reference left unset.
 */
public final class ActivitySearchResultBinding implements ViewBinding {
  /**
   * The top view of the layout; getRoot returns it, and clRoot refers to the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a binding built from the view found under cl_bottom_view, not that view itself, so the
   * children inside it are reached through this object's fields.
   */
  @NonNull
  public final BottomBarBinding clBottomView;

  @NonNull
  public final ConstraintLayout clLoginBanner;

  @NonNull
  public final ViewPptPlayerPanelBinding clPptPanel;

  /**
   * Same object as rootView, taken by casting the root in bind rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final DraggableConstraintLayout dclDeepThink;

  @NonNull
  public final DraggableConstraintLayout dclMind;

  @NonNull
  public final FrameLayout flDeepThinkConsole;

  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final AppCompatImageView icMind;

  /**
   * Typed as FrameLayout, and bind expects exactly that class under iv_back_to_bottom.
   */
  @NonNull
  public final FrameLayout ivBackToBottom;

  @NonNull
  public final AppCompatImageView ivCloseBannerLogin;

  /**
   * Typed as a text view, and bind expects that class under iv_to_login.
   */
  @NonNull
  public final AppCompatTextView ivToLogin;

  @NonNull
  public final LinearLayout llFragment;

  @NonNull
  public final SearchLayoutBinding llSearchLayout;

  @NonNull
  public final TitleLayoutBinding llTitleLayout;

  @NonNull
  public final CustomNestedScrollView ntdScroll;

  @NonNull
  public final ShimmerLayout shimmerLayout;

  @NonNull
  public final AppCompatTextView tvBannerCard;

  @NonNull
  public final TextView tvCatalog;

  /**
   * Only stores what bind has already resolved; all checks for missing views happen before this
   * runs.
   */
  private ActivitySearchResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomBarBinding clBottomView, @NonNull ConstraintLayout clLoginBanner,
      @NonNull ViewPptPlayerPanelBinding clPptPanel, @NonNull ConstraintLayout clRoot,
      @NonNull DraggableConstraintLayout dclDeepThink, @NonNull DraggableConstraintLayout dclMind,
      @NonNull FrameLayout flDeepThinkConsole, @NonNull FrameLayout flTop,
      @NonNull FrameLayout fragmentContainer, @NonNull AppCompatImageView icMind,
      @NonNull FrameLayout ivBackToBottom, @NonNull AppCompatImageView ivCloseBannerLogin,
      @NonNull AppCompatTextView ivToLogin, @NonNull LinearLayout llFragment,
      @NonNull SearchLayoutBinding llSearchLayout, @NonNull TitleLayoutBinding llTitleLayout,
      @NonNull CustomNestedScrollView ntdScroll, @NonNull ShimmerLayout shimmerLayout,
      @NonNull AppCompatTextView tvBannerCard, @NonNull TextView tvCatalog) {
    this.rootView = rootView;
    this.clBottomView = clBottomView;
    this.clLoginBanner = clLoginBanner;
    this.clPptPanel = clPptPanel;
    this.clRoot = clRoot;
    this.dclDeepThink = dclDeepThink;
    this.dclMind = dclMind;
    this.flDeepThinkConsole = flDeepThinkConsole;
    this.flTop = flTop;
    this.fragmentContainer = fragmentContainer;
    this.icMind = icMind;
    this.ivBackToBottom = ivBackToBottom;
    this.ivCloseBannerLogin = ivCloseBannerLogin;
    this.ivToLogin = ivToLogin;
    this.llFragment = llFragment;
    this.llSearchLayout = llSearchLayout;
    this.llTitleLayout = llTitleLayout;
    this.ntdScroll = ntdScroll;
    this.shimmerLayout = shimmerLayout;
    this.tvBannerCard = tvBannerCard;
    this.tvCatalog = tvCatalog;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers get the root's real class
   * without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout params for it; attaching is left
    // false and done by hand below.
    View root = inflater.inflate(LayoutIds.activity_search_result, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing child still throws even though the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySearchResultBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // Each step sets id before its lookup, so when a break leaves this block id still holds the
    // view that was not found; if ll_fragment is absent, id holds ViewIds.ll_fragment and the
    // message below carries that resource's name.
    missingId: {
      id = ViewIds.cl_bottom_view;
      // findChildViewById returns null when no view under the root has this id, which is what
      // triggers the break.
      View clBottomView = ViewBindings.findChildViewById(rootView, id);
      if (clBottomView == null) {
        break missingId;
      }
      // The nested bind runs as soon as its view is found and can throw its own missing-view error
      // before the later ids here are checked.
      BottomBarBinding binding_clBottomView = BottomBarBinding.bind(clBottomView);

      id = ViewIds.cl_login_banner;
      ConstraintLayout clLoginBanner = ViewBindings.findChildViewById(rootView, id);
      if (clLoginBanner == null) {
        break missingId;
      }

      id = ViewIds.cl_ppt_panel;
      View clPptPanel = ViewBindings.findChildViewById(rootView, id);
      if (clPptPanel == null) {
        break missingId;
      }
      ViewPptPlayerPanelBinding binding_clPptPanel = ViewPptPlayerPanelBinding.bind(clPptPanel);

      // The root is cast rather than looked up; a root of another class fails here with
      // ClassCastException.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = ViewIds.dcl_deep_think;
      // The type is taken from the assignment, so a view with this id but another class throws
      // ClassCastException instead of breaking out.
      DraggableConstraintLayout dclDeepThink = ViewBindings.findChildViewById(rootView, id);
      if (dclDeepThink == null) {
        break missingId;
      }

      id = ViewIds.dcl_mind;
      DraggableConstraintLayout dclMind = ViewBindings.findChildViewById(rootView, id);
      if (dclMind == null) {
        break missingId;
      }

      id = ViewIds.fl_deep_think_console;
      FrameLayout flDeepThinkConsole = ViewBindings.findChildViewById(rootView, id);
      if (flDeepThinkConsole == null) {
        break missingId;
      }

      id = ViewIds.fl_top;
      FrameLayout flTop = ViewBindings.findChildViewById(rootView, id);
      if (flTop == null) {
        break missingId;
      }

      id = ViewIds.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = ViewIds.ic_mind;
      AppCompatImageView icMind = ViewBindings.findChildViewById(rootView, id);
      if (icMind == null) {
        break missingId;
      }

      id = ViewIds.iv_back_to_bottom;
      FrameLayout ivBackToBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivBackToBottom == null) {
        break missingId;
      }

      id = ViewIds.iv_close_banner_login;
      AppCompatImageView ivCloseBannerLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseBannerLogin == null) {
        break missingId;
      }

      id = ViewIds.iv_to_login;
      AppCompatTextView ivToLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivToLogin == null) {
        break missingId;
      }

      id = ViewIds.ll_fragment;
      LinearLayout llFragment = ViewBindings.findChildViewById(rootView, id);
      if (llFragment == null) {
        break missingId;
      }

      id = ViewIds.ll_search_layout;
      View llSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (llSearchLayout == null) {
        break missingId;
      }
      // Bound right away like the other nested layouts, so the fields of SearchLayoutBinding are
      // ready when this object is built.
      SearchLayoutBinding binding_llSearchLayout = SearchLayoutBinding.bind(llSearchLayout);

      id = ViewIds.ll_title_layout;
      View llTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (llTitleLayout == null) {
        break missingId;
      }
      TitleLayoutBinding binding_llTitleLayout = TitleLayoutBinding.bind(llTitleLayout);

      id = ViewIds.ntd_scroll;
      CustomNestedScrollView ntdScroll = ViewBindings.findChildViewById(rootView, id);
      if (ntdScroll == null) {
        break missingId;
      }

      id = ViewIds.shimmer_layout;
      ShimmerLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = ViewIds.tv_banner_card;
      AppCompatTextView tvBannerCard = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerCard == null) {
        break missingId;
      }

      id = ViewIds.tv_catalog;
      TextView tvCatalog = ViewBindings.findChildViewById(rootView, id);
      if (tvCatalog == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is passed twice, as rootView and as
      // clRoot.
      return new ActivitySearchResultBinding((ConstraintLayout) rootView, binding_clBottomView,
          clLoginBanner, binding_clPptPanel, clRoot, dclDeepThink, dclMind, flDeepThinkConsole,
          flTop, fragmentContainer, icMind, ivBackToBottom, ivCloseBannerLogin, ivToLogin,
          llFragment, binding_llSearchLayout, binding_llTitleLayout, ntdScroll, shimmerLayout,
          tvBannerCard, tvCatalog);
    }
    // getResourceName turns the numeric id into its full resource name for the message, and throws
    // Resources.NotFoundException if the id has no entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so bind never returns an object for a layout that lacks any
    // of the required ids.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
