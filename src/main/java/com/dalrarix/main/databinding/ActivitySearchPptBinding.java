/*
 * Binds the views of the activity_search_ppt layout to final fields, using the same path: inflate,
 * then bind, then a private constructor that only stores the views. Most fields are @Nullable.
 * bind looks each of them up but accepts a null result. It fails only when one of five required
 * views is absent: ivLoading, rvIndicator, tvPage, wvContent or wvLoading. The root must be a
 * ConstraintLayout and is exposed only through getRoot.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

public final class ActivitySearchPptBinding implements ViewBinding {
  /**
   * Returned by getRoot; it has no public counterpart, so getRoot is the only way to reach the
   * root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @Nullable
  public final View centerClick;

  @Nullable
  public final ConstraintLayout clBarContainer;

  @Nullable
  public final ConstraintLayout clTitle;

  @Nullable
  public final ConstraintLayout clTopBar;

  @Nullable
  public final FrameLayout flIndicator;

  @Nullable
  public final FrameLayout flToolContainer;

  @Nullable
  public final AppCompatImageView ivDown;

  @Nullable
  public final AppCompatImageView ivExport;

  @Nullable
  public final AppCompatImageView ivLandSpace;

  /**
   * One of the five views bind insists on; a layout without it cannot be bound at all.
   */
  @NonNull
  public final AppCompatImageView ivLoading;

  @Nullable
  public final AppCompatImageView ivPptGoNext;

  @Nullable
  public final AppCompatImageView ivPptGoPrev;

  @Nullable
  public final AppCompatImageView ivShare;

  @Nullable
  public final LinearLayout llLandscape;

  @NonNull
  public final RecyclerView rvIndicator;

  @Nullable
  public final View space1;

  @Nullable
  public final View space2;

  @NonNull
  public final AppCompatTextView tvPage;

  @Nullable
  public final View vMask;

  @Nullable
  public final View viewEndClick;

  @Nullable
  public final View viewStartClick;

  @NonNull
  public final WebView wvContent;

  @NonNull
  public final WebView wvLoading;

  private ActivitySearchPptBinding(@NonNull ConstraintLayout rootView, @Nullable View centerClick,
      @Nullable ConstraintLayout clBarContainer, @Nullable ConstraintLayout clTitle,
      @Nullable ConstraintLayout clTopBar, @Nullable FrameLayout flIndicator,
      @Nullable FrameLayout flToolContainer, @Nullable AppCompatImageView ivDown,
      @Nullable AppCompatImageView ivExport, @Nullable AppCompatImageView ivLandSpace,
      @NonNull AppCompatImageView ivLoading, @Nullable AppCompatImageView ivPptGoNext,
      @Nullable AppCompatImageView ivPptGoPrev, @Nullable AppCompatImageView ivShare,
      @Nullable LinearLayout llLandscape, @NonNull RecyclerView rvIndicator, @Nullable View space1,
      @Nullable View space2, @NonNull AppCompatTextView tvPage, @Nullable View vMask,
      @Nullable View viewEndClick, @Nullable View viewStartClick, @NonNull WebView wvContent,
      @NonNull WebView wvLoading) {
    this.rootView = rootView;
    this.centerClick = centerClick;
    this.clBarContainer = clBarContainer;
    this.clTitle = clTitle;
    this.clTopBar = clTopBar;
    this.flIndicator = flIndicator;
    this.flToolContainer = flToolContainer;
    this.ivDown = ivDown;
    this.ivExport = ivExport;
    this.ivLandSpace = ivLandSpace;
    this.ivLoading = ivLoading;
    this.ivPptGoNext = ivPptGoNext;
    this.ivPptGoPrev = ivPptGoPrev;
    this.ivShare = ivShare;
    this.llLandscape = llLandscape;
    this.rvIndicator = rvIndicator;
    this.space1 = space1;
    this.space2 = space2;
    this.tvPage = tvPage;
    this.vMask = vMask;
    this.viewEndClick = viewEndClick;
    this.viewStartClick = viewStartClick;
    this.wvContent = wvContent;
    this.wvLoading = wvLoading;
  }

  /**
   * Returns the ConstraintLayout type so callers get constraint-layout methods on the root without
   * a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchPptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchPptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and then adding the view keeps the inflated root as the return value, while
    // still giving it the parent's layout params; parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(LayoutIds.activity_search_ppt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchPptBinding bind(@NonNull View rootView) {
    // Views that are only present in some layout variants may be null.
    int id;
    // id is set only before the five required lookups, so after a break it always names one of
    // them. For example, if tvPage is absent, id is ViewIds.tvPage, and the lookups of vMask
    // through wvLoading never run.
    missingId: {
      // Optional lookups pass the id straight in and skip the null check, leaving id untouched, so
      // an absent optional view never triggers the exception.
      View centerClick = ViewBindings.findChildViewById(rootView, ViewIds.centerClick);

      ConstraintLayout clBarContainer = ViewBindings.findChildViewById(rootView, ViewIds.clBarContainer);

      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, ViewIds.clTitle);

      ConstraintLayout clTopBar = ViewBindings.findChildViewById(rootView, ViewIds.clTopBar);

      FrameLayout flIndicator = ViewBindings.findChildViewById(rootView, ViewIds.flIndicator);

      FrameLayout flToolContainer = ViewBindings.findChildViewById(rootView, ViewIds.flToolContainer);

      AppCompatImageView ivDown = ViewBindings.findChildViewById(rootView, ViewIds.ivDown);

      AppCompatImageView ivExport = ViewBindings.findChildViewById(rootView, ViewIds.ivExport);

      AppCompatImageView ivLandSpace = ViewBindings.findChildViewById(rootView, ViewIds.ivLandSpace);

      id = ViewIds.ivLoading;
      AppCompatImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      AppCompatImageView ivPptGoNext = ViewBindings.findChildViewById(rootView, ViewIds.ivPptGoNext);

      AppCompatImageView ivPptGoPrev = ViewBindings.findChildViewById(rootView, ViewIds.ivPptGoPrev);

      AppCompatImageView ivShare = ViewBindings.findChildViewById(rootView, ViewIds.ivShare);

      LinearLayout llLandscape = ViewBindings.findChildViewById(rootView, ViewIds.llLandscape);

      id = ViewIds.rvIndicator;
      RecyclerView rvIndicator = ViewBindings.findChildViewById(rootView, id);
      if (rvIndicator == null) {
        break missingId;
      }

      View space1 = ViewBindings.findChildViewById(rootView, ViewIds.space1);

      View space2 = ViewBindings.findChildViewById(rootView, ViewIds.space2);

      id = ViewIds.tvPage;
      AppCompatTextView tvPage = ViewBindings.findChildViewById(rootView, id);
      if (tvPage == null) {
        break missingId;
      }

      View vMask = ViewBindings.findChildViewById(rootView, ViewIds.vMask);

      View viewEndClick = ViewBindings.findChildViewById(rootView, ViewIds.viewEndClick);

      View viewStartClick = ViewBindings.findChildViewById(rootView, ViewIds.viewStartClick);

      id = ViewIds.wvContent;
      WebView wvContent = ViewBindings.findChildViewById(rootView, id);
      if (wvContent == null) {
        break missingId;
      }

      id = ViewIds.wvLoading;
      WebView wvLoading = ViewBindings.findChildViewById(rootView, id);
      if (wvLoading == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root fails here with a
      // ClassCastException, even though all required views were found.
      return new ActivitySearchPptBinding((ConstraintLayout) rootView, centerClick, clBarContainer,
          clTitle, clTopBar, flIndicator, flToolContainer, ivDown, ivExport, ivLandSpace, ivLoading,
          ivPptGoNext, ivPptGoPrev, ivShare, llLandscape, rvIndicator, space1, space2, tvPage, vMask,
          viewEndClick, viewStartClick, wvContent, wvLoading);
    }
    // getResourceName turns the recorded id into its full resource name for the message, so the
    // exception can only name one of the five required views.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
