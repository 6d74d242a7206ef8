/*
 * Gives typed access to the views of the home settings layout. Its ConstraintLayout root holds a
 * ConstraintLayout section, a SwitchCompat, an image view, three RadioGroups, three LinearLayouts,
 * nine RadioButtons and two text views. Both inflate overloads pass the root to bind, which checks
 * twenty children by id one after another. bind then either builds the binding or throws naming
 * the first id it could not find. contentView is not looked up; it is the root itself.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutHomeSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clArticalType;

  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final SwitchCompat extensionSwtich;

  @NonNull
  public final AppCompatImageView ivBack;

  /**
   * Typed as a RadioGroup despite its ll prefix, so the ll_filter view in the layout must be a
   * RadioGroup. A view of another type fails with a class cast error at its lookup.
   */
  @NonNull
  public final RadioGroup llFilter;

  @NonNull
  public final LinearLayout llSearchEngineType;

  @NonNull
  public final LinearLayout llSearchLanguage;

  @NonNull
  public final LinearLayout llSearchStrong;

  @NonNull
  public final RadioButton rbAll;

  @NonNull
  public final RadioButton rbAuto;

  @NonNull
  public final RadioButton rbChina;

  @NonNull
  public final RadioButton rbConcise;

  @NonNull
  public final RadioButton rbDetail;

  @NonNull
  public final RadioButton rbEn;

  @NonNull
  public final RadioButton rbPodcast;

  @NonNull
  public final RadioButton rbResearch;

  @NonNull
  public final RadioButton rbScholar;

  @NonNull
  public final RadioGroup rgAuto;

  @NonNull
  public final RadioGroup rgStrong;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvSure;

  /**
   * Receives every view already resolved. Many parameters share a type, so swapping two
   * RadioButton arguments in bind would still compile but bind the wrong views; the parameter
   * order must match the argument order there.
   */
  private LayoutHomeSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clArticalType, @NonNull ConstraintLayout contentView,
      @NonNull SwitchCompat extensionSwtich, @NonNull AppCompatImageView ivBack,
      @NonNull RadioGroup llFilter, @NonNull LinearLayout llSearchEngineType,
      @NonNull LinearLayout llSearchLanguage, @NonNull LinearLayout llSearchStrong,
      @NonNull RadioButton rbAll, @NonNull RadioButton rbAuto, @NonNull RadioButton rbChina,
      @NonNull RadioButton rbConcise, @NonNull RadioButton rbDetail, @NonNull RadioButton rbEn,
      @NonNull RadioButton rbPodcast, @NonNull RadioButton rbResearch,
      @NonNull RadioButton rbScholar, @NonNull RadioGroup rgAuto, @NonNull RadioGroup rgStrong,
      @NonNull TextView tvReset, @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.clArticalType = clArticalType;
    this.contentView = contentView;
    this.extensionSwtich = extensionSwtich;
    this.ivBack = ivBack;
    this.llFilter = llFilter;
    this.llSearchEngineType = llSearchEngineType;
    this.llSearchLanguage = llSearchLanguage;
    this.llSearchStrong = llSearchStrong;
    this.rbAll = rbAll;
    this.rbAuto = rbAuto;
    this.rbChina = rbChina;
    this.rbConcise = rbConcise;
    this.rbDetail = rbDetail;
    this.rbEn = rbEn;
    this.rbPodcast = rbPodcast;
    this.rbResearch = rbResearch;
    this.rbScholar = rbScholar;
    this.rgAuto = rgAuto;
    this.rgStrong = rgStrong;
    this.tvReset = tvReset;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Same object as contentView.
    return rootView;
  }

  @NonNull
  public static LayoutHomeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params and attaching is done by hand, so bind always gets
    // the inflated root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(LayoutIds.layout_home_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeSettingBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id.
    int id;
    // The lookups run in the same alphabetical order as the fields. When several ids are missing,
    // only the first in that order is reported, for example cl_artical_type before
    // extension_swtich.
    missingId: {
      id = ViewIds.cl_artical_type;
      ConstraintLayout clArticalType = ViewBindings.findChildViewById(rootView, id);
      if (clArticalType == null) {
        break missingId;
      }

      // contentView is the cast root, placed between lookups to follow field order. It never
      // breaks out, but a root that is not a ConstraintLayout throws a class cast error here, and
      // only once cl_artical_type has been found.
      ConstraintLayout contentView = (ConstraintLayout) rootView;

      id = ViewIds.extension_swtich;
      SwitchCompat extensionSwtich = ViewBindings.findChildViewById(rootView, id);
      if (extensionSwtich == null) {
        break missingId;
      }

      id = ViewIds.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.ll_filter;
      RadioGroup llFilter = ViewBindings.findChildViewById(rootView, id);
      if (llFilter == null) {
        break missingId;
      }

      id = ViewIds.ll_search_engine_type;
      LinearLayout llSearchEngineType = ViewBindings.findChildViewById(rootView, id);
      if (llSearchEngineType == null) {
        break missingId;
      }

      id = ViewIds.ll_search_language;
      LinearLayout llSearchLanguage = ViewBindings.findChildViewById(rootView, id);
      if (llSearchLanguage == null) {
        break missingId;
      }

      id = ViewIds.ll_search_strong;
      LinearLayout llSearchStrong = ViewBindings.findChildViewById(rootView, id);
      if (llSearchStrong == null) {
        break missingId;
      }

      // The nine RadioButtons are fetched by id from under the root, not through their
      // RadioGroups, so this code does not depend on how they are nested.
      id = ViewIds.rb_all;
      RadioButton rbAll = ViewBindings.findChildViewById(rootView, id);
      if (rbAll == null) {
        break missingId;
      }

      id = ViewIds.rb_auto;
      RadioButton rbAuto = ViewBindings.findChildViewById(rootView, id);
      if (rbAuto == null) {
        break missingId;
      }

      id = ViewIds.rb_china;
      RadioButton rbChina = ViewBindings.findChildViewById(rootView, id);
      if (rbChina == null) {
        break missingId;
      }

      id = ViewIds.rb_concise;
      RadioButton rbConcise = ViewBindings.findChildViewById(rootView, id);
      if (rbConcise == null) {
        break missingId;
      }

      id = ViewIds.rb_detail;
      RadioButton rbDetail = ViewBindings.findChildViewById(rootView, id);
      if (rbDetail == null) {
        break missingId;
      }

      id = ViewIds.rb_en;
      RadioButton rbEn = ViewBindings.findChildViewById(rootView, id);
      if (rbEn == null) {
        break missingId;
      }

      id = ViewIds.rb_podcast;
      RadioButton rbPodcast = ViewBindings.findChildViewById(rootView, id);
      if (rbPodcast == null) {
        break missingId;
      }

      id = ViewIds.rb_research;
      RadioButton rbResearch = ViewBindings.findChildViewById(rootView, id);
      if (rbResearch == null) {
        break missingId;
      }

      id = ViewIds.rb_scholar;
      RadioButton rbScholar = ViewBindings.findChildViewById(rootView, id);
      if (rbScholar == null) {
        break missingId;
      }

      id = ViewIds.rg_auto;
      RadioGroup rgAuto = ViewBindings.findChildViewById(rootView, id);
      if (rgAuto == null) {
        break missingId;
      }

      id = ViewIds.rg_strong;
      RadioGroup rgStrong = ViewBindings.findChildViewById(rootView, id);
      if (rgStrong == null) {
        break missingId;
      }

      id = ViewIds.tv_reset;
      TextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      id = ViewIds.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      return new LayoutHomeSettingBinding((ConstraintLayout) rootView, clArticalType, contentView,
          extensionSwtich, ivBack, llFilter, llSearchEngineType, llSearchLanguage, llSearchStrong,
          rbAll, rbAuto, rbChina, rbConcise, rbDetail, rbEn, rbPodcast, rbResearch, rbScholar,
          rgAuto, rgStrong, tvReset, tvSure);
    }
    // Example: with every view up to rb_detail present and rb_en absent, id holds rb_en at the
    // break. The message names rb_en even if later views such as tv_sure are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
