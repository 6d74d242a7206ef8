/*
 * Binds the activity_image_options layout to twenty-one typed, non-null references. These include
 * a PhotoView, a ViewPager2, two RecyclerViews, an edit field with icon views beside it, and a
 * nested binding for the view under cl_banner_login. inflate builds the view tree from the
 * resource and hands the root to bind. bind looks up each child by id in a fixed order, throws on
 * the first one that is missing, and otherwise calls the private constructor with every reference.
 * Because all views are required, a returned binding never holds a null field, but the layout must
 * contain every id.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.github.chrisbanes.photoview.PhotoView;
import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

/**
 * Implements ViewBinding. bind and the two inflate overloads are the only ways to get an instance.
 */
public final class ActivityImageOptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A LayoutLoginGuideBinding that bind builds over the view with id cl_banner_login, so the views
   * inside it are reached through this object.
   */
  @NonNull
  public final LayoutLoginGuideBinding clBannerLogin;

  @NonNull
  public final ConstraintLayout clMicInput;

  @NonNull
  public final ConstraintLayout clTextInput;

  @NonNull
  public final ConstraintLayout clTitleBar;

  @NonNull
  public final AppCompatEditText etInput;

  @NonNull
  public final FrameLayout flBottom;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivCut;

  @NonNull
  public final AppCompatImageView ivKeyboard;

  @NonNull
  public final AppCompatImageView ivMic;

  /**
   * A PhotoView rather than a plain ImageView. The view under iv_photo must be of that type.
   */
  @NonNull
  public final PhotoView ivPhoto;

  @NonNull
  public final AppCompatImageView ivSend;

  @NonNull
  public final RecyclerView rvIndicator;

  @NonNull
  public final RecyclerView rvOptions;

  /**
   * This Space is androidx.legacy.widget.Space, not android.widget.Space, and the views at
   * space_bottom and space_top must be that class.
   */
  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final Space spaceTop;

  @NonNull
  public final AppCompatTextView tvConfirm;

  @NonNull
  public final AppCompatTextView tvPage;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 vpContent;

  private ActivityImageOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutLoginGuideBinding clBannerLogin, @NonNull ConstraintLayout clMicInput,
      @NonNull ConstraintLayout clTextInput, @NonNull ConstraintLayout clTitleBar,
      @NonNull AppCompatEditText etInput, @NonNull FrameLayout flBottom,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivCut, @NonNull AppCompatImageView ivKeyboard,
      @NonNull AppCompatImageView ivMic, @NonNull PhotoView ivPhoto,
      @NonNull AppCompatImageView ivSend, @NonNull RecyclerView rvIndicator,
      @NonNull RecyclerView rvOptions, @NonNull Space spaceBottom, @NonNull Space spaceTop,
      @NonNull AppCompatTextView tvConfirm, @NonNull AppCompatTextView tvPage,
      @NonNull TextView tvTitle, @NonNull ViewPager2 vpContent) {
    this.rootView = rootView;
    this.clBannerLogin = clBannerLogin;
    this.clMicInput = clMicInput;
    this.clTextInput = clTextInput;
    this.clTitleBar = clTitleBar;
    this.etInput = etInput;
    this.flBottom = flBottom;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.ivCut = ivCut;
    this.ivKeyboard = ivKeyboard;
    this.ivMic = ivMic;
    this.ivPhoto = ivPhoto;
    this.ivSend = ivSend;
    this.rvIndicator = rvIndicator;
    this.rvOptions = rvOptions;
    this.spaceBottom = spaceBottom;
    this.spaceTop = spaceTop;
    this.tvConfirm = tvConfirm;
    this.tvPage = tvPage;
    this.tvTitle = tvTitle;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false even when a parent is given, so the parent only shapes the
    // root's layout params.
    View root = inflater.inflate(LayoutIds.activity_image_options, parent, false);
    // Passing attachToParent as true with a null parent ends in a NullPointerException from
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageOptionsBinding bind(@NonNull View rootView) {
    // Written before every lookup and read only after a break, so when the exception is built it
    // always holds the id whose view was missing.
    int id;
    missingId: {
      // Fetched as a plain View first so it can be null-checked; only then is it wrapped by
      // LayoutLoginGuideBinding.bind.
      id = ViewIds.cl_banner_login;
      View clBannerLogin = ViewBindings.findChildViewById(rootView, id);
      if (clBannerLogin == null) {
        break missingId;
      }
      LayoutLoginGuideBinding binding_clBannerLogin = LayoutLoginGuideBinding.bind(clBannerLogin);

      id = ViewIds.cl_mic_input;
      ConstraintLayout clMicInput = ViewBindings.findChildViewById(rootView, id);
      if (clMicInput == null) {
        break missingId;
      }

      id = ViewIds.cl_text_input;
      ConstraintLayout clTextInput = ViewBindings.findChildViewById(rootView, id);
      if (clTextInput == null) {
        break missingId;
      }

      id = ViewIds.cl_title_bar;
      ConstraintLayout clTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (clTitleBar == null) {
        break missingId;
      }

      id = ViewIds.et_input;
      AppCompatEditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = ViewIds.fl_bottom;
      FrameLayout flBottom = ViewBindings.findChildViewById(rootView, id);
      if (flBottom == null) {
        break missingId;
      }

      // ivBack, rvIndicator, tvPage and tvTitle use camelCase ids, while the other ids here use
      // snake_case. Fields are camelCase either way, so search by the id when tracing a view back
      // to the layout.
      id = ViewIds.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewIds.iv_cut;
      AppCompatImageView ivCut = ViewBindings.findChildViewById(rootView, id);
      if (ivCut == null) {
        break missingId;
      }

      id = ViewIds.iv_keyboard;
      AppCompatImageView ivKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (ivKeyboard == null) {
        break missingId;
      }

      id = ViewIds.iv_mic;
      AppCompatImageView ivMic = ViewBindings.findChildViewById(rootView, id);
      if (ivMic == null) {
        break missingId;
      }

      // The lookup is generic, so the cast happens at this assignment. If the view under iv_photo
      // were another type, a ClassCastException would be thrown here rather than a null being
      // returned.
      id = ViewIds.iv_photo;
      PhotoView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = ViewIds.iv_send;
      AppCompatImageView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = ViewIds.rvIndicator;
      RecyclerView rvIndicator = ViewBindings.findChildViewById(rootView, id);
      if (rvIndicator == null) {
        break missingId;
      }

      id = ViewIds.rv_options;
      RecyclerView rvOptions = ViewBindings.findChildViewById(rootView, id);
      if (rvOptions == null) {
        break missingId;
      }

      id = ViewIds.space_bottom;
      Space spaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottom == null) {
        break missingId;
      }

      id = ViewIds.space_top;
      Space spaceTop = ViewBindings.findChildViewById(rootView, id);
      if (spaceTop == null) {
        break missingId;
      }

      id = ViewIds.tv_confirm;
      AppCompatTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // Checks stop at the first failure. For example, with tvPage and vp_content both missing,
      // the break here fires first, the message names tvPage, and vp_content is never searched
      // for.
      id = ViewIds.tvPage;
      AppCompatTextView tvPage = ViewBindings.findChildViewById(rootView, id);
      if (tvPage == null) {
        break missingId;
      }

      id = ViewIds.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.vp_content;
      ViewPager2 vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups succeeded. The argument order must match the
      // constructor, and several neighbouring parameters share a type, so a swapped pair would
      // still compile.
      return new ActivityImageOptionsBinding((ConstraintLayout) rootView, binding_clBannerLogin,
          clMicInput, clTextInput, clTitleBar, etInput, flBottom, ivBack, ivClose, ivCut,
          ivKeyboard, ivMic, ivPhoto, ivSend, rvIndicator, rvOptions, spaceBottom, spaceTop,
          tvConfirm, tvPage, tvTitle, vpContent);
    }
    // getResourceName gives the full package:type/entry name of the failing id, which is appended
    // to the fixed prefix in the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
