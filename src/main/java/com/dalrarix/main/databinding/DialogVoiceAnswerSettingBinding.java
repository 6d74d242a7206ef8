/*
 * Gives callers typed, non-null access to the views of the dialog_voice_answer_setting layout, so
 * they need no findViewById calls or casts of their own. Either inflate builds the view tree and
 * passes its root to bind, or a caller calls bind directly on a tree it already inflated. bind
 * looks up each child by id in a fixed order, casts it to the field's type and only then calls the
 * private constructor. If any id is absent, bind throws instead of returning, so every public
 * field of a returned instance is set.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Final, with a private constructor, so bind is the only way an instance is made and the checks in
 * bind always run first.
 */
public final class DialogVoiceAnswerSettingBinding implements ViewBinding {
  /**
   * The top view that bind was given, cast to ConstraintLayout; getRoot hands it out and every
   * public field points somewhere inside its subtree.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final AppCompatImageView ivBack;

  /**
   * Space views take up layout room but draw nothing; they are still required, so bind fails if
   * the layout loses either sLeft or sRight.
   */
  @NonNull
  public final Space sLeft;

  @NonNull
  public final Space sRight;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvConfirm;

  @NonNull
  public final AppCompatTextView tvLanguage;

  @NonNull
  public final AppCompatTextView tvLanguageEn;

  @NonNull
  public final AppCompatTextView tvLanguageZh;

  @NonNull
  public final AppCompatTextView tvMode;

  @NonNull
  public final AppCompatTextView tvModeAuto;

  @NonNull
  public final AppCompatTextView tvModeManual;

  @NonNull
  public final AppCompatTextView tvModeQa;

  @NonNull
  public final AppCompatTextView tvStyle;

  @NonNull
  public final AppCompatTextView tvStyleInterview;

  @NonNull
  public final AppCompatTextView tvStyleNormal;

  @NonNull
  public final AppCompatTextView tvStyleTeleprompter;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Only stores the views it is given; it does no checking because bind has already null-checked
   * every argument.
   */
  private DialogVoiceAnswerSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull AppCompatImageView ivBack,
      @NonNull Space sLeft, @NonNull Space sRight, @NonNull AppCompatTextView tvCancel,
      @NonNull AppCompatTextView tvConfirm, @NonNull AppCompatTextView tvLanguage,
      @NonNull AppCompatTextView tvLanguageEn, @NonNull AppCompatTextView tvLanguageZh,
      @NonNull AppCompatTextView tvMode, @NonNull AppCompatTextView tvModeAuto,
      @NonNull AppCompatTextView tvModeManual, @NonNull AppCompatTextView tvModeQa,
      @NonNull AppCompatTextView tvStyle, @NonNull AppCompatTextView tvStyleInterview,
      @NonNull AppCompatTextView tvStyleNormal, @NonNull AppCompatTextView tvStyleTeleprompter,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.ivBack = ivBack;
    this.sLeft = sLeft;
    this.sRight = sRight;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvLanguage = tvLanguage;
    this.tvLanguageEn = tvLanguageEn;
    this.tvLanguageZh = tvLanguageZh;
    this.tvMode = tvMode;
    this.tvModeAuto = tvModeAuto;
    this.tvModeManual = tvModeManual;
    this.tvModeQa = tvModeQa;
    this.tvStyle = tvStyle;
    this.tvStyleInterview = tvStyleInterview;
    this.tvStyleNormal = tvStyleNormal;
    this.tvStyleTeleprompter = tvStyleTeleprompter;
    this.tvTitle = tvTitle;
  }

  /**
   * The view to show or attach, for example as a dialog's content; it is the same object that was
   * passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so LayoutInflater ignores the root element's layout_* attributes and the
   * view stays detached until the caller adds it somewhere.
   */
  @NonNull
  public static DialogVoiceAnswerSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVoiceAnswerSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so a given parent only supplies LayoutParams for
    // the root. With attachment on, LayoutInflater would return the parent instead of the inflated
    // root, and bind would then search from and cast the wrong view; attaching by hand below
    // avoids that.
    View root = inflater.inflate(LayoutIds.dialog_voice_answer_setting, parent, false);
    // Passing true with a null parent throws NullPointerException at addView, so attachToParent
    // true requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVoiceAnswerSettingBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing one is reported by its resource name.
    int id;
    // Each step stores its id in id before the lookup, and a null result breaks out of this
    // labeled block. The code after the block therefore runs only on a miss, and id then names the
    // first missing view in this order; a full pass returns from inside the block.
    missingId: {
      id = ViewIds.cl_container;
      // findChildViewById searches the views beneath rootView. If a view with this id exists but
      // has another class, the cast throws ClassCastException rather than reporting the view as
      // missing.
      ConstraintLayout clContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = ViewIds.iv_back;
      AppCompatImageView ivBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.s_left;
      Space sLeft = (Space) ViewBindings.findChildViewById(rootView, id);
      if (sLeft == null) {
        break missingId;
      }

      id = ViewIds.s_right;
      Space sRight = (Space) ViewBindings.findChildViewById(rootView, id);
      if (sRight == null) {
        break missingId;
      }

      id = ViewIds.tv_cancel;
      AppCompatTextView tvCancel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = ViewIds.tv_confirm;
      AppCompatTextView tvConfirm = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = ViewIds.tv_language;
      AppCompatTextView tvLanguage = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = ViewIds.tv_language_en;
      AppCompatTextView tvLanguageEn = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageEn == null) {
        break missingId;
      }

      id = ViewIds.tv_language_zh;
      AppCompatTextView tvLanguageZh = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageZh == null) {
        break missingId;
      }

      id = ViewIds.tv_mode;
      AppCompatTextView tvMode = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMode == null) {
        break missingId;
      }

      id = ViewIds.tv_mode_auto;
      AppCompatTextView tvModeAuto = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvModeAuto == null) {
        break missingId;
      }

      id = ViewIds.tv_mode_manual;
      AppCompatTextView tvModeManual = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvModeManual == null) {
        break missingId;
      }

      id = ViewIds.tv_mode_qa;
      AppCompatTextView tvModeQa = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvModeQa == null) {
        break missingId;
      }

      id = ViewIds.tv_style;
      AppCompatTextView tvStyle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStyle == null) {
        break missingId;
      }

      id = ViewIds.tv_style_interview;
      AppCompatTextView tvStyleInterview = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStyleInterview == null) {
        break missingId;
      }

      id = ViewIds.tv_style_normal;
      AppCompatTextView tvStyleNormal = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStyleNormal == null) {
        break missingId;
      }

      id = ViewIds.tv_style_teleprompter;
      AppCompatTextView tvStyleTeleprompter = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStyleTeleprompter == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. The root cast throws ClassCastException if the
      // layout's top element is not a ConstraintLayout.
      return new DialogVoiceAnswerSettingBinding((ConstraintLayout) rootView, clContainer, ivBack,
          sLeft, sRight, tvCancel, tvConfirm, tvLanguage, tvLanguageEn, tvLanguageZh, tvMode,
          tvModeAuto, tvModeManual, tvModeQa, tvStyle, tvStyleInterview, tvStyleNormal,
          tvStyleTeleprompter, tvTitle);
    }
    // Converts the numeric id into its package:type/entry resource name, so the message names the
    // view the layout lacks, for example one ending in id/tv_title when only the title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails here at bind time instead of being returned as null, so callers never
    // receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
