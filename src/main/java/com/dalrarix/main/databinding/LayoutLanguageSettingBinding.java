/*
 * Binds an inflated settings layout with a back button and four selectable rows. Each row is a
 * ConstraintLayout holding a TextView and an ImageView. inflate builds the tree from
 * LayoutIds.layout_language_setting and calls bind. bind resolves every child by id and uses the
 * root itself as contentView. If a child is missing, it throws with that id's resource name. The
 * row fields come in matching sets of container, label and check image, so changes to one row
 * usually need the same change in the others.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutLanguageSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * One of four row containers; each row has its own label field and check-image field below.
   */
  @NonNull
  public final ConstraintLayout clAll;

  @NonNull
  public final ConstraintLayout clEn;

  @NonNull
  public final ConstraintLayout clPubmed;

  @NonNull
  public final ConstraintLayout clZh;

  /**
   * Filled from the root itself in bind, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final TextView tvAll;

  /**
   * The Check fields are ImageViews, whatever their prefix suggests; the shown code only stores
   * them.
   */
  @NonNull
  public final ImageView tvAllCheck;

  @NonNull
  public final TextView tvEn;

  @NonNull
  public final ImageView tvEnCheck;

  @NonNull
  public final TextView tvPubmed;

  @NonNull
  public final ImageView tvPubmedCheck;

  @NonNull
  public final TextView tvZh;

  @NonNull
  public final ImageView tvZhCheck;

  private LayoutLanguageSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAll, @NonNull ConstraintLayout clEn,
      @NonNull ConstraintLayout clPubmed, @NonNull ConstraintLayout clZh,
      @NonNull ConstraintLayout contentView, @NonNull AppCompatImageView ivBack,
      @NonNull TextView tvAll, @NonNull ImageView tvAllCheck, @NonNull TextView tvEn,
      @NonNull ImageView tvEnCheck, @NonNull TextView tvPubmed, @NonNull ImageView tvPubmedCheck,
      @NonNull TextView tvZh, @NonNull ImageView tvZhCheck) {
    this.rootView = rootView;
    this.clAll = clAll;
    this.clEn = clEn;
    this.clPubmed = clPubmed;
    this.clZh = clZh;
    this.contentView = contentView;
    this.ivBack = ivBack;
    this.tvAll = tvAll;
    this.tvAllCheck = tvAllCheck;
    this.tvEn = tvEn;
    this.tvEnCheck = tvEnCheck;
    this.tvPubmed = tvPubmed;
    this.tvPubmedCheck = tvPubmedCheck;
    this.tvZh = tvZh;
    this.tvZhCheck = tvZhCheck;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLanguageSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLanguageSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.layout_language_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLanguageSettingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = ViewIds.cl_All;
      ConstraintLayout clAll = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clAll == null) {
        break missingId;
      }

      id = ViewIds.cl_En;
      ConstraintLayout clEn = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clEn == null) {
        break missingId;
      }

      id = ViewIds.cl_pubmed;
      ConstraintLayout clPubmed = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clPubmed == null) {
        break missingId;
      }

      id = ViewIds.cl_Zh;
      ConstraintLayout clZh = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clZh == null) {
        break missingId;
      }

      // Taken by casting the root rather than by lookup, because findChildViewById only searches
      // below the root. Since it needs no id, it cannot cause a break.
      ConstraintLayout contentView = (ConstraintLayout) rootView;

      id = ViewIds.iv_back;
      AppCompatImageView ivBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.tv_all;
      TextView tvAll = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = ViewIds.tv_all_check;
      ImageView tvAllCheck = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tvAllCheck == null) {
        break missingId;
      }

      id = ViewIds.tv_en;
      TextView tvEn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEn == null) {
        break missingId;
      }

      id = ViewIds.tv_en_check;
      ImageView tvEnCheck = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tvEnCheck == null) {
        break missingId;
      }

      id = ViewIds.tv_pubmed;
      TextView tvPubmed = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPubmed == null) {
        break missingId;
      }

      id = ViewIds.tv_pubmed_check;
      ImageView tvPubmedCheck = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tvPubmedCheck == null) {
        break missingId;
      }

      id = ViewIds.tv_zh;
      TextView tvZh = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvZh == null) {
        break missingId;
      }

      id = ViewIds.tv_zh_check;
      ImageView tvZhCheck = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tvZhCheck == null) {
        break missingId;
      }

      // The root is cast again for the private field; both casts see the same object, so rootView
      // and contentView stay identical.
      return new LayoutLanguageSettingBinding((ConstraintLayout) rootView, clAll, clEn, clPubmed,
          clZh, contentView, ivBack, tvAll, tvAllCheck, tvEn, tvEnCheck, tvPubmed, tvPubmedCheck,
          tvZh, tvZhCheck);
    }
    // The lookup order decides which id is named: if both tv_en and tv_zh are absent, only tv_en
    // is reported, since it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
