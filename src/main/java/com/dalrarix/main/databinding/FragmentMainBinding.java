/*
 * Holds typed references to the views of the fragment_main layout, whose root is a
 * ConstraintLayout. inflate builds the tree and hands the root to bind. bind walks a fixed list of
 * ids, casting each found view to its field type. A required id that is absent stops the walk and
 * raises an error naming it. Five views are optional: they are fetched without that check, so
 * their fields may be null. The public rootView field is a descendant with id root_view, a
 * different view from the outer root returned by getRoot.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrarix.main.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final AppCompatTextView atvSetting;

  @NonNull
  public final ConstraintLayout buttonsLayout;

  @NonNull
  public final ConstraintLayout buttonsLayoutLeft;

  @NonNull
  public final LinearLayout buttonsLayoutRight;

  @NonNull
  public final ConstraintLayout clBanner;

  @NonNull
  public final ConstraintLayout cvSearch;

  @NonNull
  public final AppCompatTextView editText;

  /**
   * Typed as plain View, so bind accepts any kind of view under empty_example_view without a cast.
   */
  @NonNull
  public final View emptyExampleView;

  @NonNull
  public final AppCompatImageView ivBeauty;

  @NonNull
  public final ImageView ivCloseBanner;

  @NonNull
  public final ImageView ivDot;

  @NonNull
  public final ImageView ivDown;

  @NonNull
  public final ImageView ivFocus;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final AppCompatImageView ivMode;

  @NonNull
  public final AppCompatImageView ivModeClose;

  @Nullable
  public final ImageView ivOfficialIcon;

  @Nullable
  public final ImageView ivOfficialLinkIcon;

  @NonNull
  public final AppCompatImageView ivPhoto;

  @NonNull
  public final FrameLayout ivSearchBeautify;

  @NonNull
  public final AppCompatImageView ivSearchSetting;

  @NonNull
  public final AppCompatImageView ivSend;

  @NonNull
  public final LinearLayout llGeneratePpt;

  @NonNull
  public final LinearLayout llMode;

  @Nullable
  public final LinearLayout llOfficial;

  @NonNull
  public final LinearLayout llSetting;

  @NonNull
  public final LinearLayout llUploadTopic;

  @NonNull
  public final LinearLayout llVoiceAnswer;

  /**
   * A descendant found by bind under root_view, not the layout root; findChildViewById never
   * returns the view it searches from, so this and getRoot are always different objects.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvBanner;

  @NonNull
  public final AppCompatTextView tvDpMode;

  @NonNull
  public final TextView tvGeneratePpt;

  @NonNull
  public final AppCompatTextView tvHistory;

  @NonNull
  public final AppCompatTextView tvLogin;

  @NonNull
  public final AppCompatTextView tvMode;

  @Nullable
  public final TextView tvOfficialLink;

  @Nullable
  public final TextView tvOfficialTitle;

  /**
   * 38 positional parameters, many sharing a type; bind must pass them in exactly this order,
   * since swapping two ImageViews or two LinearLayouts still compiles but binds the wrong views.
   */
  private FragmentMainBinding(@NonNull ConstraintLayout rootView_,
      @NonNull AppCompatTextView atvSetting, @NonNull ConstraintLayout buttonsLayout,
      @NonNull ConstraintLayout buttonsLayoutLeft, @NonNull LinearLayout buttonsLayoutRight,
      @NonNull ConstraintLayout clBanner, @NonNull ConstraintLayout cvSearch,
      @NonNull AppCompatTextView editText, @NonNull View emptyExampleView,
      @NonNull AppCompatImageView ivBeauty, @NonNull ImageView ivCloseBanner,
      @NonNull ImageView ivDot, @NonNull ImageView ivDown, @NonNull ImageView ivFocus,
      @NonNull AppCompatImageView ivLogo, @NonNull AppCompatImageView ivMode,
      @NonNull AppCompatImageView ivModeClose, @Nullable ImageView ivOfficialIcon,
      @Nullable ImageView ivOfficialLinkIcon, @NonNull AppCompatImageView ivPhoto,
      @NonNull FrameLayout ivSearchBeautify, @NonNull AppCompatImageView ivSearchSetting,
      @NonNull AppCompatImageView ivSend, @NonNull LinearLayout llGeneratePpt,
      @NonNull LinearLayout llMode, @Nullable LinearLayout llOfficial,
      @NonNull LinearLayout llSetting, @NonNull LinearLayout llUploadTopic,
      @NonNull LinearLayout llVoiceAnswer, @NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvBanner, @NonNull AppCompatTextView tvDpMode,
      @NonNull TextView tvGeneratePpt, @NonNull AppCompatTextView tvHistory,
      @NonNull AppCompatTextView tvLogin, @NonNull AppCompatTextView tvMode,
      @Nullable TextView tvOfficialLink, @Nullable TextView tvOfficialTitle) {
    this.rootView_ = rootView_;
    this.atvSetting = atvSetting;
    this.buttonsLayout = buttonsLayout;
    this.buttonsLayoutLeft = buttonsLayoutLeft;
    this.buttonsLayoutRight = buttonsLayoutRight;
    this.clBanner = clBanner;
    this.cvSearch = cvSearch;
    this.editText = editText;
    this.emptyExampleView = emptyExampleView;
    this.ivBeauty = ivBeauty;
    this.ivCloseBanner = ivCloseBanner;
    this.ivDot = ivDot;
    this.ivDown = ivDown;
    this.ivFocus = ivFocus;
    this.ivLogo = ivLogo;
    this.ivMode = ivMode;
    this.ivModeClose = ivModeClose;
    this.ivOfficialIcon = ivOfficialIcon;
    this.ivOfficialLinkIcon = ivOfficialLinkIcon;
    this.ivPhoto = ivPhoto;
    this.ivSearchBeautify = ivSearchBeautify;
    this.ivSearchSetting = ivSearchSetting;
    this.ivSend = ivSend;
    this.llGeneratePpt = llGeneratePpt;
    this.llMode = llMode;
    this.llOfficial = llOfficial;
    this.llSetting = llSetting;
    this.llUploadTopic = llUploadTopic;
    this.llVoiceAnswer = llVoiceAnswer;
    this.rootView = rootView;
    this.tvBanner = tvBanner;
    this.tvDpMode = tvDpMode;
    this.tvGeneratePpt = tvGeneratePpt;
    this.tvHistory = tvHistory;
    this.tvLogin = tvLogin;
    this.tvMode = tvMode;
    this.tvOfficialLink = tvOfficialLink;
    this.tvOfficialTitle = tvOfficialTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view handed to bind, not the root_view descendant held in rootView.
    return rootView_;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so no container resolves the root's layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding the root afterwards means bind always receives the layout
    // root itself rather than parent, while parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    // With attachToParent true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // The first required view that is missing ends the lookup and is reported by its id.
    int id;
    missingId: {
      // Lookups run in this fixed order, and id is set before each one, so when several required
      // views are missing, only the first in the order (atv_setting, then buttons_layout and so
      // on) is named.
      id = R.id.atv_setting;
      // Each cast must match the view's real class; a view that exists under the id but has
      // another type throws ClassCastException instead of the missing-view error.
      AppCompatTextView atvSetting = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (atvSetting == null) {
        break missingId;
      }

      id = R.id.buttons_layout;
      ConstraintLayout buttonsLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.buttons_layout_left;
      ConstraintLayout buttonsLayoutLeft = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayoutLeft == null) {
        break missingId;
      }

      id = R.id.buttons_layout_right;
      LinearLayout buttonsLayoutRight = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayoutRight == null) {
        break missingId;
      }

      id = R.id.cl_banner;
      ConstraintLayout clBanner = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clBanner == null) {
        break missingId;
      }

      id = R.id.cv_search;
      ConstraintLayout cvSearch = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (cvSearch == null) {
        break missingId;
      }

      id = R.id.edit_text;
      AppCompatTextView editText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.empty_example_view;
      // No cast: any view class under empty_example_view is accepted.
      View emptyExampleView = ViewBindings.findChildViewById(rootView, id);
      if (emptyExampleView == null) {
        break missingId;
      }

      id = R.id.iv_beauty;
      AppCompatImageView ivBeauty = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBeauty == null) {
        break missingId;
      }

      id = R.id.iv_close_banner;
      ImageView ivCloseBanner = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCloseBanner == null) {
        break missingId;
      }

      id = R.id.iv_dot;
      ImageView ivDot = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDot == null) {
        break missingId;
      }

      id = R.id.iv_down;
      ImageView ivDown = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDown == null) {
        break missingId;
      }

      id = R.id.iv_focus;
      ImageView ivFocus = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFocus == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      AppCompatImageView ivLogo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_mode;
      AppCompatImageView ivMode = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMode == null) {
        break missingId;
      }

      id = R.id.iv_mode_close;
      AppCompatImageView ivModeClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivModeClose == null) {
        break missingId;
      }

      // Optional views; may be null.
      ImageView ivOfficialIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_official_icon);

      // These optional lookups pass the id straight in and never assign id or break, so their
      // absence cannot raise the missing-view error, and id keeps iv_mode_close until the next
      // required step resets it.
      ImageView ivOfficialLinkIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_official_link_icon);

      id = R.id.iv_photo;
      AppCompatImageView ivPhoto = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.iv_search_beautify;
      // The view under iv_search_beautify must be a FrameLayout or a subclass of it, because that
      // is the cast applied here.
      FrameLayout ivSearchBeautify = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (ivSearchBeautify == null) {
        break missingId;
      }

      id = R.id.iv_search_setting;
      AppCompatImageView ivSearchSetting = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSearchSetting == null) {
        break missingId;
      }

      id = R.id.iv_send;
      AppCompatImageView ivSend = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.ll_generate_ppt;
      LinearLayout llGeneratePpt = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llGeneratePpt == null) {
        break missingId;
      }

      id = R.id.ll_mode;
      LinearLayout llMode = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llMode == null) {
        break missingId;
      }

      // Optional view; may be null.
      LinearLayout llOfficial = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ll_official);

      id = R.id.ll_setting;
      LinearLayout llSetting = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSetting == null) {
        break missingId;
      }

      id = R.id.ll_upload_topic;
      LinearLayout llUploadTopic = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llUploadTopic == null) {
        break missingId;
      }

      id = R.id.ll_voice_answer;
      LinearLayout llVoiceAnswer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llVoiceAnswer == null) {
        break missingId;
      }

      id = R.id.root_view;
      // Searched below the outer root like every other child; it later fills the public rootView
      // field, while the cast outer root fills rootView_.
      ConstraintLayout innerRootView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (innerRootView == null) {
        break missingId;
      }

      id = R.id.tv_banner;
      AppCompatTextView tvBanner = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBanner == null) {
        break missingId;
      }

      id = R.id.tv_dp_mode;
      AppCompatTextView tvDpMode = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDpMode == null) {
        break missingId;
      }

      id = R.id.tv_generate_ppt;
      TextView tvGeneratePpt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGeneratePpt == null) {
        break missingId;
      }

      id = R.id.tv_history;
      AppCompatTextView tvHistory = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      id = R.id.tv_login;
      AppCompatTextView tvLogin = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_mode;
      AppCompatTextView tvMode = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMode == null) {
        break missingId;
      }

      // Optional views; may be null.
      TextView tvOfficialLink = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_official_link);

      // Missing official views arrive as null; the five @Nullable parameters are the only ones
      // allowed to.
      TextView tvOfficialTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_official_title);

      // The outer root is cast only here, after every required child was found, so a root that is
      // not a ConstraintLayout throws ClassCastException rather than the missing-view error;
      // innerRootView sits between llVoiceAnswer and tvBanner to match the rootView parameter.
      return new FragmentMainBinding((ConstraintLayout) rootView, atvSetting, buttonsLayout,
          buttonsLayoutLeft, buttonsLayoutRight, clBanner, cvSearch, editText, emptyExampleView,
          ivBeauty, ivCloseBanner, ivDot, ivDown, ivFocus, ivLogo, ivMode, ivModeClose,
          ivOfficialIcon, ivOfficialLinkIcon, ivPhoto, ivSearchBeautify, ivSearchSetting, ivSend,
          llGeneratePpt, llMode, llOfficial, llSetting, llUploadTopic, llVoiceAnswer,
          innerRootView, tvBanner, tvDpMode, tvGeneratePpt, tvHistory, tvLogin, tvMode,
          tvOfficialLink, tvOfficialTitle);
    }
    // Converts the id of the failed step into its package:type/name resource name for the message,
    // e.g. a missing tv_login ends the text with id/tv_login.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
