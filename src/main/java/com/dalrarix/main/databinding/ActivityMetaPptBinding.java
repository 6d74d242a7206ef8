/*
 * Holds typed references to the views of the activity_meta_ppt layout, so callers reach them
 * through fields instead of repeated id lookups. Control enters through inflate, which inflates
 * the layout and hands its root to bind, or directly through bind on a root that is already
 * inflated. bind looks up each id under the root and insists on the views whose fields are
 * @NonNull, while the @Nullable ones may stay null. It then passes everything to the private
 * constructor. getRoot returns that same root, which the caller attaches or installs itself.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

public final class ActivityMetaPptBinding implements ViewBinding {
  /**
   * The view passed to bind, kept after a cast to ConstraintLayout; it is private and exposed only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @Nullable
  public final View centerClick;

  /**
   * Required: if no descendant of the root carries this id, bind throws instead of building a
   * binding.
   */
  @NonNull
  public final View clAsk;

  @Nullable
  public final ConstraintLayout clBarContainer;

  @Nullable
  public final ConstraintLayout clBottom;

  @Nullable
  public final ConstraintLayout clBottomBar;

  @Nullable
  public final ConstraintLayout clGuide;

  @Nullable
  public final ConstraintLayout clPlayerBar;

  @Nullable
  public final ConstraintLayout clTitle;

  @Nullable
  public final ConstraintLayout clTopBar;

  @Nullable
  public final View doubleClick;

  @NonNull
  public final FrameLayout flAnim;

  @Nullable
  public final FrameLayout flContent;

  @Nullable
  public final FrameLayout flIndicator;

  @Nullable
  public final FrameLayout flPraise;

  @Nullable
  public final FrameLayout flToolContainer;

  @NonNull
  public final AppCompatImageView ivBackward;

  @Nullable
  public final AppCompatImageView ivComment;

  @Nullable
  public final AppCompatImageView ivDown;

  @Nullable
  public final AppCompatImageView ivExport;

  @Nullable
  public final AppCompatImageView ivFinger;

  @NonNull
  public final AppCompatImageView ivForward;

  @Nullable
  public final ImageView ivGuider;

  @NonNull
  public final AppCompatImageView ivLoading;

  @NonNull
  public final AppCompatImageView ivPlay;

  @Nullable
  public final AppCompatImageView ivPptGoNext;

  @Nullable
  public final AppCompatImageView ivPptGoPrev;

  /**
   * Declared as a plain View, so the caller needs a cast to use anything beyond View methods.
   */
  @NonNull
  public final View ivPptSetting;

  @NonNull
  public final AppCompatImageView ivPraise;

  @NonNull
  public final AppCompatImageView ivShare;

  @Nullable
  public final LottieAnimationView lavPlay;

  @NonNull
  public final LinearLayout llAudience;

  @NonNull
  public final LinearLayout llLandscape;

  @NonNull
  public final LinearLayout llOrigin;

  @NonNull
  public final ProgressBar pbPlay;

  @NonNull
  public final RecyclerView rvIndicator;

  /**
   * The space fields are all optional lookups and are stored as plain Views, so any view class
   * under these ids is accepted.
   */
  @Nullable
  public final View space1;

  @Nullable
  public final View space2;

  @Nullable
  public final View space3;

  @Nullable
  public final View space4;

  @Nullable
  public final View space5;

  @Nullable
  public final View space6;

  @Nullable
  public final View space7;

  @Nullable
  public final View space8;

  @Nullable
  public final TextView tvAsk;

  @Nullable
  public final AppCompatImageView tvAsk2;

  @NonNull
  public final AppCompatTextView tvAudience;

  @Nullable
  public final AppCompatTextView tvAuthor;

  @NonNull
  public final AppCompatTextView tvCaption;

  @NonNull
  public final AppCompatTextView tvChapter;

  @Nullable
  public final AppCompatTextView tvComment;

  @Nullable
  public final AppCompatTextView tvCreatePoster;

  @Nullable
  public final TextView tvGuideBtn;

  @Nullable
  public final TextView tvGuideText;

  @NonNull
  public final AppCompatTextView tvOrigin;

  @Nullable
  public final AppCompatTextView tvPage;

  @Nullable
  public final AppCompatTextView tvPageLand;

  @Nullable
  public final TextView tvPageLand2;

  @Nullable
  public final AppCompatTextView tvRevert;

  @NonNull
  public final AppCompatTextView tvSpeed;

  @Nullable
  public final TextView tvSubtitlesLand;

  @NonNull
  public final AppCompatTextView tvTitle;

  @Nullable
  public final View vTitleShadow;

  @Nullable
  public final View viewBottomClick;

  @Nullable
  public final View viewEndClick;

  @Nullable
  public final View viewStartClick;

  @Nullable
  public final View viewTopClick;

  /**
   * Required, and the last view bind checks; a layout lacking it fails only after every other
   * lookup has already run.
   */
  @NonNull
  public final WebView wvContent;

  private ActivityMetaPptBinding(@NonNull ConstraintLayout rootView, @Nullable View centerClick,
      @NonNull View clAsk, @Nullable ConstraintLayout clBarContainer,
      @Nullable ConstraintLayout clBottom, @Nullable ConstraintLayout clBottomBar,
      @Nullable ConstraintLayout clGuide, @Nullable ConstraintLayout clPlayerBar,
      @Nullable ConstraintLayout clTitle, @Nullable ConstraintLayout clTopBar,
      @Nullable View doubleClick, @NonNull FrameLayout flAnim, @Nullable FrameLayout flContent,
      @Nullable FrameLayout flIndicator, @Nullable FrameLayout flPraise,
      @Nullable FrameLayout flToolContainer, @NonNull AppCompatImageView ivBackward,
      @Nullable AppCompatImageView ivComment, @Nullable AppCompatImageView ivDown,
      @Nullable AppCompatImageView ivExport, @Nullable AppCompatImageView ivFinger,
      @NonNull AppCompatImageView ivForward, @Nullable ImageView ivGuider,
      @NonNull AppCompatImageView ivLoading, @NonNull AppCompatImageView ivPlay,
      @Nullable AppCompatImageView ivPptGoNext, @Nullable AppCompatImageView ivPptGoPrev,
      @NonNull View ivPptSetting, @NonNull AppCompatImageView ivPraise,
      @NonNull AppCompatImageView ivShare, @Nullable LottieAnimationView lavPlay,
      @NonNull LinearLayout llAudience, @NonNull LinearLayout llLandscape,
      @NonNull LinearLayout llOrigin, @NonNull ProgressBar pbPlay,
      @NonNull RecyclerView rvIndicator, @Nullable View space1, @Nullable View space2,
      @Nullable View space3, @Nullable View space4, @Nullable View space5, @Nullable View space6,
      @Nullable View space7, @Nullable View space8, @Nullable TextView tvAsk,
      @Nullable AppCompatImageView tvAsk2, @NonNull AppCompatTextView tvAudience,
      @Nullable AppCompatTextView tvAuthor, @NonNull AppCompatTextView tvCaption,
      @NonNull AppCompatTextView tvChapter, @Nullable AppCompatTextView tvComment,
      @Nullable AppCompatTextView tvCreatePoster, @Nullable TextView tvGuideBtn,
      @Nullable TextView tvGuideText, @NonNull AppCompatTextView tvOrigin,
      @Nullable AppCompatTextView tvPage, @Nullable AppCompatTextView tvPageLand,
      @Nullable TextView tvPageLand2, @Nullable AppCompatTextView tvRevert,
      @NonNull AppCompatTextView tvSpeed, @Nullable TextView tvSubtitlesLand,
      @NonNull AppCompatTextView tvTitle, @Nullable View vTitleShadow,
      @Nullable View viewBottomClick, @Nullable View viewEndClick, @Nullable View viewStartClick,
      @Nullable View viewTopClick, @NonNull WebView wvContent) {
    // Only stores the references; all lookup and validation happen in bind before this runs.
    this.rootView = rootView;
    this.centerClick = centerClick;
    this.clAsk = clAsk;
    this.clBarContainer = clBarContainer;
    this.clBottom = clBottom;
    this.clBottomBar = clBottomBar;
    this.clGuide = clGuide;
    this.clPlayerBar = clPlayerBar;
    this.clTitle = clTitle;
    this.clTopBar = clTopBar;
    this.doubleClick = doubleClick;
    this.flAnim = flAnim;
    this.flContent = flContent;
    this.flIndicator = flIndicator;
    this.flPraise = flPraise;
    this.flToolContainer = flToolContainer;
    this.ivBackward = ivBackward;
    this.ivComment = ivComment;
    this.ivDown = ivDown;
    this.ivExport = ivExport;
    this.ivFinger = ivFinger;
    this.ivForward = ivForward;
    this.ivGuider = ivGuider;
    this.ivLoading = ivLoading;
    this.ivPlay = ivPlay;
    this.ivPptGoNext = ivPptGoNext;
    this.ivPptGoPrev = ivPptGoPrev;
    this.ivPptSetting = ivPptSetting;
    this.ivPraise = ivPraise;
    this.ivShare = ivShare;
    this.lavPlay = lavPlay;
    this.llAudience = llAudience;
    this.llLandscape = llLandscape;
    this.llOrigin = llOrigin;
    this.pbPlay = pbPlay;
    this.rvIndicator = rvIndicator;
    this.space1 = space1;
    this.space2 = space2;
    this.space3 = space3;
    this.space4 = space4;
    this.space5 = space5;
    this.space6 = space6;
    this.space7 = space7;
    this.space8 = space8;
    this.tvAsk = tvAsk;
    this.tvAsk2 = tvAsk2;
    this.tvAudience = tvAudience;
    this.tvAuthor = tvAuthor;
    this.tvCaption = tvCaption;
    this.tvChapter = tvChapter;
    this.tvComment = tvComment;
    this.tvCreatePoster = tvCreatePoster;
    this.tvGuideBtn = tvGuideBtn;
    this.tvGuideText = tvGuideText;
    this.tvOrigin = tvOrigin;
    this.tvPage = tvPage;
    this.tvPageLand = tvPageLand;
    this.tvPageLand2 = tvPageLand2;
    this.tvRevert = tvRevert;
    this.tvSpeed = tvSpeed;
    this.tvSubtitlesLand = tvSubtitlesLand;
    this.tvTitle = tvTitle;
    this.vTitleShadow = vTitleShadow;
    this.viewBottomClick = viewBottomClick;
    this.viewEndClick = viewEndClick;
    this.viewStartClick = viewStartClick;
    this.viewTopClick = viewTopClick;
    this.wvContent = wvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root object bind received; after the one-argument inflate it has no parent
    // until the caller attaches it.
    return rootView;
  }

  @NonNull
  public static ActivityMetaPptBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's own layout attributes are not
    // turned into LayoutParams until the caller places the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMetaPptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the layout root itself and
    // parent only supplies LayoutParams. Attaching happens separately below.
    View root = inflater.inflate(LayoutIds.activity_meta_ppt, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a required lookup fails, the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMetaPptBinding bind(@NonNull View rootView) {
    // Views missing from some layout variants are optional; only the rest are checked.
    int id;
    // The labeled block gives one exit for every failed required check. break jumps past the
    // return to the throw at the end, and id still holds the id of the view that was not found.
    missingId: {
      // Optional lookups pass the id constant directly and leave id untouched. So id only ever
      // changes to a required view's id, and the error message can never name an optional view.
      View centerClick = ViewBindings.findChildViewById(rootView, ViewIds.centerClick);

      // Required lookups set id first, so that if the check below breaks out, the message names
      // this view. Checks run in this order, so when several required views are absent only the
      // first one met is reported. For example, with both ivPlay and tvTitle missing, the error
      // names ivPlay.
      id = ViewIds.clAsk;
      View clAsk = ViewBindings.findChildViewById(rootView, id);
      if (clAsk == null) {
        break missingId;
      }

      // The generic lookup is cast to the declared type at this assignment. A view of a different
      // class under this id therefore throws ClassCastException here rather than yielding null.
      ConstraintLayout clBarContainer = ViewBindings.findChildViewById(rootView, ViewIds.clBarContainer);

      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, ViewIds.clBottom);

      ConstraintLayout clBottomBar = ViewBindings.findChildViewById(rootView, ViewIds.clBottomBar);

      ConstraintLayout clGuide = ViewBindings.findChildViewById(rootView, ViewIds.clGuide);

      ConstraintLayout clPlayerBar = ViewBindings.findChildViewById(rootView, ViewIds.clPlayerBar);

      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, ViewIds.clTitle);

      ConstraintLayout clTopBar = ViewBindings.findChildViewById(rootView, ViewIds.clTopBar);

      View doubleClick = ViewBindings.findChildViewById(rootView, ViewIds.doubleClick);

      id = ViewIds.flAnim;
      FrameLayout flAnim = ViewBindings.findChildViewById(rootView, id);
      if (flAnim == null) {
        break missingId;
      }

      FrameLayout flContent = ViewBindings.findChildViewById(rootView, ViewIds.flContent);

      FrameLayout flIndicator = ViewBindings.findChildViewById(rootView, ViewIds.flIndicator);

      FrameLayout flPraise = ViewBindings.findChildViewById(rootView, ViewIds.flPraise);

      FrameLayout flToolContainer = ViewBindings.findChildViewById(rootView, ViewIds.flToolContainer);

      id = ViewIds.ivBackward;
      AppCompatImageView ivBackward = ViewBindings.findChildViewById(rootView, id);
      if (ivBackward == null) {
        break missingId;
      }

      AppCompatImageView ivComment = ViewBindings.findChildViewById(rootView, ViewIds.ivComment);

      AppCompatImageView ivDown = ViewBindings.findChildViewById(rootView, ViewIds.ivDown);

      AppCompatImageView ivExport = ViewBindings.findChildViewById(rootView, ViewIds.ivExport);

      AppCompatImageView ivFinger = ViewBindings.findChildViewById(rootView, ViewIds.ivFinger);

      id = ViewIds.ivForward;
      AppCompatImageView ivForward = ViewBindings.findChildViewById(rootView, id);
      if (ivForward == null) {
        break missingId;
      }

      ImageView ivGuider = ViewBindings.findChildViewById(rootView, ViewIds.ivGuider);

      id = ViewIds.ivLoading;
      AppCompatImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = ViewIds.ivPlay;
      AppCompatImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      AppCompatImageView ivPptGoNext = ViewBindings.findChildViewById(rootView, ViewIds.ivPptGoNext);

      AppCompatImageView ivPptGoPrev = ViewBindings.findChildViewById(rootView, ViewIds.ivPptGoPrev);

      // Checked only for presence and kept as a View, so any view class under this id passes.
      id = ViewIds.ivPptSetting;
      View ivPptSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivPptSetting == null) {
        break missingId;
      }

      id = ViewIds.ivPraise;
      AppCompatImageView ivPraise = ViewBindings.findChildViewById(rootView, id);
      if (ivPraise == null) {
        break missingId;
      }

      id = ViewIds.ivShare;
      AppCompatImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      LottieAnimationView lavPlay = ViewBindings.findChildViewById(rootView, ViewIds.lavPlay);

      id = ViewIds.llAudience;
      LinearLayout llAudience = ViewBindings.findChildViewById(rootView, id);
      if (llAudience == null) {
        break missingId;
      }

      id = ViewIds.llLandscape;
      LinearLayout llLandscape = ViewBindings.findChildViewById(rootView, id);
      if (llLandscape == null) {
        break missingId;
      }

      id = ViewIds.llOrigin;
      LinearLayout llOrigin = ViewBindings.findChildViewById(rootView, id);
      if (llOrigin == null) {
        break missingId;
      }

      id = ViewIds.pbPlay;
      ProgressBar pbPlay = ViewBindings.findChildViewById(rootView, id);
      if (pbPlay == null) {
        break missingId;
      }

      id = ViewIds.rvIndicator;
      RecyclerView rvIndicator = ViewBindings.findChildViewById(rootView, id);
      if (rvIndicator == null) {
        break missingId;
      }

      View space1 = ViewBindings.findChildViewById(rootView, ViewIds.space1);

      View space2 = ViewBindings.findChildViewById(rootView, ViewIds.space2);

      View space3 = ViewBindings.findChildViewById(rootView, ViewIds.space3);

      View space4 = ViewBindings.findChildViewById(rootView, ViewIds.space4);

      View space5 = ViewBindings.findChildViewById(rootView, ViewIds.space5);

      View space6 = ViewBindings.findChildViewById(rootView, ViewIds.space6);

      View space7 = ViewBindings.findChildViewById(rootView, ViewIds.space7);

      View space8 = ViewBindings.findChildViewById(rootView, ViewIds.space8);

      TextView tvAsk = ViewBindings.findChildViewById(rootView, ViewIds.tvAsk);

      AppCompatImageView tvAsk2 = ViewBindings.findChildViewById(rootView, ViewIds.tvAsk2);

      id = ViewIds.tvAudience;
      AppCompatTextView tvAudience = ViewBindings.findChildViewById(rootView, id);
      if (tvAudience == null) {
        break missingId;
      }

      AppCompatTextView tvAuthor = ViewBindings.findChildViewById(rootView, ViewIds.tvAuthor);

      id = ViewIds.tvCaption;
      AppCompatTextView tvCaption = ViewBindings.findChildViewById(rootView, id);
      if (tvCaption == null) {
        break missingId;
      }

      id = ViewIds.tvChapter;
      AppCompatTextView tvChapter = ViewBindings.findChildViewById(rootView, id);
      if (tvChapter == null) {
        break missingId;
      }

      AppCompatTextView tvComment = ViewBindings.findChildViewById(rootView, ViewIds.tvComment);

      AppCompatTextView tvCreatePoster = ViewBindings.findChildViewById(rootView, ViewIds.tvCreatePoster);

      TextView tvGuideBtn = ViewBindings.findChildViewById(rootView, ViewIds.tvGuideBtn);

      TextView tvGuideText = ViewBindings.findChildViewById(rootView, ViewIds.tvGuideText);

      id = ViewIds.tvOrigin;
      AppCompatTextView tvOrigin = ViewBindings.findChildViewById(rootView, id);
      if (tvOrigin == null) {
        break missingId;
      }

      AppCompatTextView tvPage = ViewBindings.findChildViewById(rootView, ViewIds.tvPage);

      AppCompatTextView tvPageLand = ViewBindings.findChildViewById(rootView, ViewIds.tvPageLand);

      TextView tvPageLand2 = ViewBindings.findChildViewById(rootView, ViewIds.tvPageLand2);

      AppCompatTextView tvRevert = ViewBindings.findChildViewById(rootView, ViewIds.tvRevert);

      id = ViewIds.tvSpeed;
      AppCompatTextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      TextView tvSubtitlesLand = ViewBindings.findChildViewById(rootView, ViewIds.tvSubtitlesLand);

      id = ViewIds.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      View vTitleShadow = ViewBindings.findChildViewById(rootView, ViewIds.vTitleShadow);

      View viewBottomClick = ViewBindings.findChildViewById(rootView, ViewIds.viewBottomClick);

      View viewEndClick = ViewBindings.findChildViewById(rootView, ViewIds.viewEndClick);

      View viewStartClick = ViewBindings.findChildViewById(rootView, ViewIds.viewStartClick);

      View viewTopClick = ViewBindings.findChildViewById(rootView, ViewIds.viewTopClick);

      // Last required check; passing it means every @NonNull argument to the constructor below is
      // non-null.
      id = ViewIds.wvContent;
      WebView wvContent = ViewBindings.findChildViewById(rootView, id);
      if (wvContent == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. bind on any other kind of root
      // throws ClassCastException here, after all lookups have succeeded.
      return new ActivityMetaPptBinding((ConstraintLayout) rootView, centerClick, clAsk,
          clBarContainer, clBottom, clBottomBar, clGuide, clPlayerBar, clTitle, clTopBar,
          doubleClick, flAnim, flContent, flIndicator, flPraise, flToolContainer, ivBackward,
          ivComment, ivDown, ivExport, ivFinger, ivForward, ivGuider, ivLoading, ivPlay,
          ivPptGoNext, ivPptGoPrev, ivPptSetting, ivPraise, ivShare, lavPlay, llAudience,
          llLandscape, llOrigin, pbPlay, rvIndicator, space1, space2, space3, space4, space5,
          space6, space7, space8, tvAsk, tvAsk2, tvAudience, tvAuthor, tvCaption, tvChapter,
          tvComment, tvCreatePoster, tvGuideBtn, tvGuideText, tvOrigin, tvPage, tvPageLand,
          tvPageLand2, tvRevert, tvSpeed, tvSubtitlesLand, tvTitle, vTitleShadow, viewBottomClick,
          viewEndClick, viewStartClick, viewTopClick, wvContent);
    }
    // Reached only through a break. getResourceName turns the id into its full package:type/entry
    // name for the message, and itself throws Resources.NotFoundException if those resources do
    // not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so callers of inflate and bind get no
    // compile-time signal that a layout without a required view fails at runtime.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
