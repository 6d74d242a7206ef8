/*
 * Binds the activity_topic_video layout, which holds a media3 PlayerView, a WebView, a Material
 * TabLayout and a NoScrollViewPager alongside title and container views. The inflate overloads
 * create the view tree and pass it to bind. bind resolves the thirteen required children in a
 * fixed order and throws a NullPointerException that names the first id it cannot find. When all
 * are present, bind stores them with the ConstraintLayout root through the private constructor.
 * Ids such as cl_title and iv_share come from the shared ViewIds class and are also used by other
 * bindings, but each bind searches only under its own root.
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
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;
import com.dalrarix.view.NoScrollViewPager;

public final class ActivityTopicVideoBinding implements ViewBinding {
  /**
   * The root handed to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTitle;

  /**
   * flContainer and flFullContainer are separate required views, and bind fails if either one is
   * absent.
   */
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final FrameLayout flFullContainer;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivFull;

  @NonNull
  public final AppCompatImageView ivFullBack;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final LinearLayout llTab;

  @NonNull
  public final PlayerView pvVideo;

  @NonNull
  public final TabLayout tlCategories;

  @NonNull
  public final AppCompatTextView tvScript;

  @NonNull
  public final NoScrollViewPager vpCategories;

  @NonNull
  public final WebView wvVideo;

  private ActivityTopicVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTitle, @NonNull FrameLayout flContainer,
      @NonNull FrameLayout flFullContainer, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivFull, @NonNull AppCompatImageView ivFullBack,
      @NonNull AppCompatImageView ivShare, @NonNull LinearLayout llTab,
      @NonNull PlayerView pvVideo, @NonNull TabLayout tlCategories,
      @NonNull AppCompatTextView tvScript, @NonNull NoScrollViewPager vpCategories,
      @NonNull WebView wvVideo) {
    // Every argument is non-null by the time this runs, because bind returns only after every
    // lookup has succeeded.
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.flContainer = flContainer;
    this.flFullContainer = flFullContainer;
    this.ivBack = ivBack;
    this.ivFull = ivFull;
    this.ivFullBack = ivFullBack;
    this.ivShare = ivShare;
    this.llTab = llTab;
    this.pvVideo = pvVideo;
    this.tlCategories = tlCategories;
    this.tvScript = tvScript;
    this.vpCategories = vpCategories;
    this.wvVideo = wvVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTopicVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root comes back detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopicVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the parent, if any, only supplies layout params, and the addView below
    // attaches the root. attachToParent true requires a non-null parent.
    View root = inflater.inflate(LayoutIds.activity_topic_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTopicVideoBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its lookup, so a break leaves id on the missing view. If
    // fl_container is found but fl_full_container is not, the exception names fl_full_container
    // and the later ten lookups are skipped.
    missingId: {
      id = ViewIds.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = ViewIds.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = ViewIds.fl_full_container;
      FrameLayout flFullContainer = ViewBindings.findChildViewById(rootView, id);
      if (flFullContainer == null) {
        break missingId;
      }

      id = ViewIds.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.iv_full;
      AppCompatImageView ivFull = ViewBindings.findChildViewById(rootView, id);
      if (ivFull == null) {
        break missingId;
      }

      id = ViewIds.iv_full_back;
      AppCompatImageView ivFullBack = ViewBindings.findChildViewById(rootView, id);
      if (ivFullBack == null) {
        break missingId;
      }

      id = ViewIds.iv_share;
      AppCompatImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = ViewIds.ll_tab;
      LinearLayout llTab = ViewBindings.findChildViewById(rootView, id);
      if (llTab == null) {
        break missingId;
      }

      id = ViewIds.pv_video;
      // The result is cast on assignment, so the view at pv_video must be the media3 PlayerView
      // imported here, not another player view class.
      PlayerView pvVideo = ViewBindings.findChildViewById(rootView, id);
      if (pvVideo == null) {
        break missingId;
      }

      id = ViewIds.tl_categories;
      // Must be the Material TabLayout; any other class at tl_categories throws ClassCastException
      // here.
      TabLayout tlCategories = ViewBindings.findChildViewById(rootView, id);
      if (tlCategories == null) {
        break missingId;
      }

      id = ViewIds.tv_script;
      AppCompatTextView tvScript = ViewBindings.findChildViewById(rootView, id);
      if (tvScript == null) {
        break missingId;
      }

      id = ViewIds.vp_categories;
      // Requires the app's NoScrollViewPager or a subclass at vp_categories.
      NoScrollViewPager vpCategories = ViewBindings.findChildViewById(rootView, id);
      if (vpCategories == null) {
        break missingId;
      }

      id = ViewIds.wv_video;
      WebView wvVideo = ViewBindings.findChildViewById(rootView, id);
      if (wvVideo == null) {
        break missingId;
      }

      // Arguments match the constructor's parameter order one to one, and the root is cast to
      // ConstraintLayout at this point.
      return new ActivityTopicVideoBinding((ConstraintLayout) rootView, clTitle, flContainer,
          flFullContainer, ivBack, ivFull, ivFullBack, ivShare, llTab, pvVideo, tlCategories,
          tvScript, vpCategories, wvVideo);
    }
    // Turns the failing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
