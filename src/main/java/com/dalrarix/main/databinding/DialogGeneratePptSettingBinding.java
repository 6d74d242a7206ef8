/*
 * Binds the layout LayoutIds.dialog_generate_ppt_setting, rooted in a ConstraintLayout, to typed
 * fields for its back image, three LinearLayout sections, two RadioGroups with their RadioButtons,
 * a RecyclerView and a title. The inflate overloads inflate that layout and hand the root to bind.
 * bind resolves each child ID in a fixed order before calling the private constructor. A missing
 * child makes bind throw a NullPointerException with the ID's resource name, so a binding never
 * holds a null field.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogGeneratePptSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final LinearLayout llLanguage;

  @NonNull
  public final LinearLayout llPageNum;

  @NonNull
  public final LinearLayout llSize;

  /**
   * Each RadioButton is held directly as well as through its RadioGroup, so its checked state can
   * be read or set without searching the group's children.
   */
  @NonNull
  public final RadioButton rbPptLanguageCn;

  @NonNull
  public final RadioButton rbPptLanguageEn;

  @NonNull
  public final RadioButton rbPptSizeLarge;

  @NonNull
  public final RadioButton rbPptSizeMedium;

  @NonNull
  public final RadioButton rbPptSizeShort;

  @NonNull
  public final RadioGroup rgPptLanguage;

  @NonNull
  public final RadioGroup rgPptSize;

  /**
   * Only the view is bound here; this class sets no adapter or layout manager, so the caller must
   * supply them before the list shows items.
   */
  @NonNull
  public final RecyclerView rvPptPageNum;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so the only way to get an instance is through bind, which calls this only after every
   * lookup returned a view.
   */
  private DialogGeneratePptSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull LinearLayout llLanguage,
      @NonNull LinearLayout llPageNum, @NonNull LinearLayout llSize,
      @NonNull RadioButton rbPptLanguageCn, @NonNull RadioButton rbPptLanguageEn,
      @NonNull RadioButton rbPptSizeLarge, @NonNull RadioButton rbPptSizeMedium,
      @NonNull RadioButton rbPptSizeShort, @NonNull RadioGroup rgPptLanguage,
      @NonNull RadioGroup rgPptSize, @NonNull RecyclerView rvPptPageNum, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llLanguage = llLanguage;
    this.llPageNum = llPageNum;
    this.llSize = llSize;
    this.rbPptLanguageCn = rbPptLanguageCn;
    this.rbPptLanguageEn = rbPptLanguageEn;
    this.rbPptSizeLarge = rbPptSizeLarge;
    this.rbPptSizeMedium = rbPptSizeMedium;
    this.rbPptSizeShort = rbPptSizeShort;
    this.rgPptLanguage = rgPptLanguage;
    this.rgPptSize = rgPptSize;
    this.rvPptPageNum = rvPptPageNum;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGeneratePptSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGeneratePptSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the layout root is returned. With attachToParent true, a
    // null parent makes addView throw, and the root is added before bind runs its checks.
    View root = inflater.inflate(LayoutIds.dialog_generate_ppt_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGeneratePptSettingBinding bind(@NonNull View rootView) {
    // Look up every required child; the first missing one is reported by its resource name.
    int id;
    // A null lookup breaks out of this block with id still set to the ID just tried, skipping the
    // return. Lookups follow the order below, so with rg_ppt_size and tv_title both absent,
    // rg_ppt_size is reported.
    missingId: {
      id = ViewIds.iv_back;
      AppCompatImageView ivBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.ll_language;
      LinearLayout llLanguage = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llLanguage == null) {
        break missingId;
      }

      id = ViewIds.ll_pageNum;
      LinearLayout llPageNum = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPageNum == null) {
        break missingId;
      }

      id = ViewIds.ll_size;
      LinearLayout llSize = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSize == null) {
        break missingId;
      }

      id = ViewIds.rb_ppt_language_cn;
      // The RadioButtons are found by their own IDs under the root, independently of the
      // RadioGroup lookups that follow them.
      RadioButton rbPptLanguageCn = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbPptLanguageCn == null) {
        break missingId;
      }

      id = ViewIds.rb_ppt_language_en;
      RadioButton rbPptLanguageEn = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbPptLanguageEn == null) {
        break missingId;
      }

      id = ViewIds.rb_ppt_size_large;
      RadioButton rbPptSizeLarge = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbPptSizeLarge == null) {
        break missingId;
      }

      id = ViewIds.rb_ppt_size_medium;
      RadioButton rbPptSizeMedium = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbPptSizeMedium == null) {
        break missingId;
      }

      id = ViewIds.rb_ppt_size_short;
      RadioButton rbPptSizeShort = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbPptSizeShort == null) {
        break missingId;
      }

      id = ViewIds.rg_ppt_language;
      RadioGroup rgPptLanguage = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (rgPptLanguage == null) {
        break missingId;
      }

      id = ViewIds.rg_ppt_size;
      RadioGroup rgPptSize = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (rgPptSize == null) {
        break missingId;
      }

      id = ViewIds.rv_ppt_pageNum;
      RecyclerView rvPptPageNum = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvPptPageNum == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only here, after all thirteen children are found, so a root that is not a
      // ConstraintLayout fails with a ClassCastException instead of the missing-view error.
      return new DialogGeneratePptSettingBinding((ConstraintLayout) rootView, ivBack, llLanguage,
          llPageNum, llSize, rbPptLanguageCn, rbPptLanguageEn, rbPptSizeLarge, rbPptSizeMedium,
          rbPptSizeShort, rgPptLanguage, rgPptSize, rvPptPageNum, tvTitle);
    }
    // The numeric ID becomes its package:type/entry name so the message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
