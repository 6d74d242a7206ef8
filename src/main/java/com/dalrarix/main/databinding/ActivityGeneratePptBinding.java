/*
 * Binds the activity_generate_ppt layout to typed view references for a screen built around two
 * WebViews plus page, thumbnail and toolbar controls. Either inflate overload builds the view tree
 * from the layout resource and hands its root to bind. bind looks up every child by id and passes
 * the results to the private constructor in one fixed order. Four views are required and make bind
 * throw when they are missing; the other twenty-nine are stored as null when the bound layout
 * lacks them. Every field is final, so a binding never changes after creation and always reflects
 * the tree it was bound to.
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

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. The constructor is
 * private, so an instance comes only from inflate or bind.
 */
public final class ActivityGeneratePptBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the view it is given to ConstraintLayout, so a root of any
   * other type fails with a ClassCastException before this field is ever set.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field and every other one marked Nullable is null when the bound layout has no view with
   * that id. Callers must check it before use, for example before setting a click listener.
   */
  @Nullable
  public final View centerClick;

  @Nullable
  public final ConstraintLayout clBarContainer;

  @Nullable
  public final ConstraintLayout clBottom;

  @Nullable
  public final ConstraintLayout clTitle;

  @Nullable
  public final ConstraintLayout clTopBar;

  @Nullable
  public final FrameLayout flIndicator;

  @Nullable
  public final FrameLayout flToolContainer;

  @Nullable
  public final AppCompatImageView ivBackward;

  @Nullable
  public final AppCompatImageView ivDown;

  @Nullable
  public final AppCompatImageView ivDownloadIcon;

  @Nullable
  public final AppCompatImageView ivForward;

  @Nullable
  public final AppCompatImageView ivLandSpace;

  /**
   * One of the four required views, along with tvPage, wvContent and wvLoading. bind throws
   * instead of returning when any of them is absent, so this field is never null on a returned
   * binding.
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
  public final LinearLayout llAddOutline;

  @Nullable
  public final LinearLayout llDownload;

  @Nullable
  public final LinearLayout llEditOutline;

  @Nullable
  public final LinearLayout llLandscape;

  @Nullable
  public final LinearLayout llRandomOutline;

  @Nullable
  public final RecyclerView rvIndicator;

  @Nullable
  public final RecyclerView rvThumbnail;

  @Nullable
  public final View space1;

  @Nullable
  public final View space2;

  @Nullable
  public final AppCompatTextView tvDownload;

  @NonNull
  public final AppCompatTextView tvPage;

  @Nullable
  public final AppCompatTextView tvTitle;

  @Nullable
  public final View vDivider1;

  @Nullable
  public final View viewEndClick;

  @Nullable
  public final View viewStartClick;

  @NonNull
  public final WebView wvContent;

  @NonNull
  public final WebView wvLoading;

  /**
   * Only stores its arguments. The argument order must match the call in bind position for
   * position, and because many neighbouring parameters share a type, a swapped pair would still
   * compile.
   */
  private ActivityGeneratePptBinding(@NonNull ConstraintLayout rootView, @Nullable View centerClick,
      @Nullable ConstraintLayout clBarContainer, @Nullable ConstraintLayout clBottom,
      @Nullable ConstraintLayout clTitle, @Nullable ConstraintLayout clTopBar,
      @Nullable FrameLayout flIndicator, @Nullable FrameLayout flToolContainer,
      @Nullable AppCompatImageView ivBackward, @Nullable AppCompatImageView ivDown,
      @Nullable AppCompatImageView ivDownloadIcon, @Nullable AppCompatImageView ivForward,
      @Nullable AppCompatImageView ivLandSpace, @NonNull AppCompatImageView ivLoading,
      @Nullable AppCompatImageView ivPptGoNext, @Nullable AppCompatImageView ivPptGoPrev,
      @Nullable AppCompatImageView ivShare, @Nullable LinearLayout llAddOutline,
      @Nullable LinearLayout llDownload, @Nullable LinearLayout llEditOutline,
      @Nullable LinearLayout llLandscape, @Nullable LinearLayout llRandomOutline,
      @Nullable RecyclerView rvIndicator, @Nullable RecyclerView rvThumbnail, @Nullable View space1,
      @Nullable View space2, @Nullable AppCompatTextView tvDownload, @NonNull AppCompatTextView tvPage,
      @Nullable AppCompatTextView tvTitle, @Nullable View vDivider1, @Nullable View viewEndClick,
      @Nullable View viewStartClick, @NonNull WebView wvContent, @NonNull WebView wvLoading) {
    this.rootView = rootView;
    this.centerClick = centerClick;
    this.clBarContainer = clBarContainer;
    this.clBottom = clBottom;
    this.clTitle = clTitle;
    this.clTopBar = clTopBar;
    this.flIndicator = flIndicator;
    this.flToolContainer = flToolContainer;
    this.ivBackward = ivBackward;
    this.ivDown = ivDown;
    this.ivDownloadIcon = ivDownloadIcon;
    this.ivForward = ivForward;
    this.ivLandSpace = ivLandSpace;
    this.ivLoading = ivLoading;
    this.ivPptGoNext = ivPptGoNext;
    this.ivPptGoPrev = ivPptGoPrev;
    this.ivShare = ivShare;
    this.llAddOutline = llAddOutline;
    this.llDownload = llDownload;
    this.llEditOutline = llEditOutline;
    this.llLandscape = llLandscape;
    this.llRandomOutline = llRandomOutline;
    this.rvIndicator = rvIndicator;
    this.rvThumbnail = rvThumbnail;
    this.space1 = space1;
    this.space2 = space2;
    this.tvDownload = tvDownload;
    this.tvPage = tvPage;
    this.tvTitle = tvTitle;
    this.vDivider1 = vDivider1;
    this.viewEndClick = viewEndClick;
    this.viewStartClick = viewStartClick;
    this.wvContent = wvContent;
    this.wvLoading = wvLoading;
  }

  /**
   * Returns the same root view the binding was created from, which an activity can pass to
   * setContentView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGeneratePptBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container shapes the root's layout params. Use the
    // three-argument form when the parent's params matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGeneratePptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the inflater can build layout params that suit it, but always with
    // attachToRoot false. Attaching is done by hand below, so the root is inflated the same way
    // whether or not it ends up attached.
    View root = inflater.inflate(LayoutIds.activity_generate_ppt, parent, false);
    // Requires a non-null parent whenever attachToParent is true; with a null parent, addView is
    // called on null and throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so the lookups see the finished tree; bind itself does not
    // use the parent.
    return bind(root);
  }

  /**
   * Looks up each id beneath rootView, keeps optional views exactly as found, and stops at the
   * first required view that is missing. It can also be called on a tree inflated elsewhere, as
   * long as that tree's root is a ConstraintLayout.
   */
  @NonNull
  public static ActivityGeneratePptBinding bind(@NonNull View rootView) {
    // Only some views are required; the others may be absent in layout variants.
    int id;
    // Labeled block: a break jumps straight to the exception code after it, while the successful
    // path returns from inside. The code after the block therefore runs only when a required view
    // is missing.
    missingId: {
      // findChildViewById returns null rather than throwing when no matching child exists.
      // Optional lookups like this one never write id.
      View centerClick = ViewBindings.findChildViewById(rootView, ViewIds.center_click);

      ConstraintLayout clBarContainer = ViewBindings.findChildViewById(rootView, ViewIds.clBarContainer);

      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, ViewIds.clBottom);

      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, ViewIds.clTitle);

      ConstraintLayout clTopBar = ViewBindings.findChildViewById(rootView, ViewIds.clTopBar);

      FrameLayout flIndicator = ViewBindings.findChildViewById(rootView, ViewIds.flIndicator);

      FrameLayout flToolContainer = ViewBindings.findChildViewById(rootView, ViewIds.flToolContainer);

      AppCompatImageView ivBackward = ViewBindings.findChildViewById(rootView, ViewIds.ivBackward);

      AppCompatImageView ivDown = ViewBindings.findChildViewById(rootView, ViewIds.ivDown);

      AppCompatImageView ivDownloadIcon = ViewBindings.findChildViewById(rootView, ViewIds.ivDownloadIcon);

      AppCompatImageView ivForward = ViewBindings.findChildViewById(rootView, ViewIds.ivForward);

      AppCompatImageView ivLandSpace = ViewBindings.findChildViewById(rootView, ViewIds.ivLandSpace);

      // id is set just before each required lookup so that, after a break, it still names the view
      // that failed.
      id = ViewIds.ivLoading;
      AppCompatImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      AppCompatImageView ivPptGoNext = ViewBindings.findChildViewById(rootView, ViewIds.ivPptGoNext);

      AppCompatImageView ivPptGoPrev = ViewBindings.findChildViewById(rootView, ViewIds.ivPptGoPrev);

      AppCompatImageView ivShare = ViewBindings.findChildViewById(rootView, ViewIds.ivShare);

      LinearLayout llAddOutline = ViewBindings.findChildViewById(rootView, ViewIds.llAddOutline);

      LinearLayout llDownload = ViewBindings.findChildViewById(rootView, ViewIds.llDownload);

      LinearLayout llEditOutline = ViewBindings.findChildViewById(rootView, ViewIds.llEditOutline);

      LinearLayout llLandscape = ViewBindings.findChildViewById(rootView, ViewIds.llLandscape);

      LinearLayout llRandomOutline = ViewBindings.findChildViewById(rootView, ViewIds.llRandomOutline);

      RecyclerView rvIndicator = ViewBindings.findChildViewById(rootView, ViewIds.rvIndicator);

      RecyclerView rvThumbnail = ViewBindings.findChildViewById(rootView, ViewIds.rvThumbnail);

      View space1 = ViewBindings.findChildViewById(rootView, ViewIds.space1);

      View space2 = ViewBindings.findChildViewById(rootView, ViewIds.space2);

      AppCompatTextView tvDownload = ViewBindings.findChildViewById(rootView, ViewIds.tvDownload);

      id = ViewIds.tvPage;
      AppCompatTextView tvPage = ViewBindings.findChildViewById(rootView, id);
      // Required checks run in declaration order and stop at the first failure. For example, with
      // ivLoading present but tvPage and wvContent both missing, the break fires here, and the
      // message names tvPage only.
      if (tvPage == null) {
        break missingId;
      }

      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, ViewIds.tvTitle);

      View vDivider1 = ViewBindings.findChildViewById(rootView, ViewIds.vDivider1);

      View viewEndClick = ViewBindings.findChildViewById(rootView, ViewIds.viewEndClick);

      View viewStartClick = ViewBindings.findChildViewById(rootView, ViewIds.viewStartClick);

      // Each check directly follows its lookup, so a missing wvContent stops bind before wvLoading
      // is even searched for.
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

      // Reached only when all four required views were found. This cast of rootView is where a
      // root that is not a ConstraintLayout fails.
      return new ActivityGeneratePptBinding((ConstraintLayout) rootView, centerClick, clBarContainer,
          clBottom, clTitle, clTopBar, flIndicator, flToolContainer, ivBackward, ivDown,
          ivDownloadIcon, ivForward, ivLandSpace, ivLoading, ivPptGoNext, ivPptGoPrev, ivShare,
          llAddOutline, llDownload, llEditOutline, llLandscape, llRandomOutline, rvIndicator,
          rvThumbnail, space1, space2, tvDownload, tvPage, tvTitle, vDivider1, viewEndClick,
          viewStartClick, wvContent, wvLoading);
    }
    // Turns the failing id into its full resource name, of the form package:type/entry, for the
    // message. This line runs only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view surfaces as a NullPointerException carrying that name, never as a
    // null required field on a returned binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
