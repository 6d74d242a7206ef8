/*
 * Binds the layout LayoutIds.dialog_generate_ppt to one typed field per required child view, so
 * callers use fields instead of repeated findViewById calls. Either inflate overload inflates that
 * layout and hands the new root to bind, and bind can also be called on a view already inflated
 * from it. bind resolves each child ID under the root in a fixed order and casts it to its field's
 * type. Only then does it call the private constructor, so an instance exists only when every
 * field is non-null. A missing child ends the lookups with a NullPointerException naming its ID,
 * and a child or root of another type fails its cast with a ClassCastException.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * All fields are final and assigned once in the constructor, so a binding keeps pointing at the
 * same views for its whole life; a new view tree needs a fresh inflate or bind.
 */
public final class DialogGeneratePptBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout at construction; getRoot returns it for the
   * caller to attach or show.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is filled by one lookup in bind, and its declared type is the type bind
   * casts that view to. Changing a view's class in the layout means changing the field, the
   * constructor parameter and the cast together.
   */
  @NonNull
  public final AppCompatTextView atvSetting;

  @NonNull
  public final TextView btnGenerate;

  @NonNull
  public final ConstraintLayout clFileInfo;

  @NonNull
  public final ConstraintLayout clLanguage;

  @NonNull
  public final ConstraintLayout clOptions;

  @NonNull
  public final ConstraintLayout clPage;

  @NonNull
  public final ConstraintLayout clTextCount;

  @NonNull
  public final AppCompatEditText etSearch;

  @NonNull
  public final AppCompatEditText etText;

  /**
   * Declared as plain View because bind looks this ID up without a cast, so any view class under
   * that ID is accepted.
   */
  @NonNull
  public final View fileLine;

  @NonNull
  public final FrameLayout flFileUpload;

  @NonNull
  public final FrameLayout flFileWeb;

  @NonNull
  public final FrameLayout flRight;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivDot;

  @NonNull
  public final ImageView ivDown;

  @NonNull
  public final ImageView ivFile;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final ConstraintLayout llFile;

  @NonNull
  public final LinearLayout llNoUpload;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final LinearLayout llSetting;

  @NonNull
  public final LinearLayout llText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvGenerate;

  @NonNull
  public final TextView tvFileInfo;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final AppCompatTextView tvLanguageSelect;

  @NonNull
  public final AppCompatTextView tvPageSelect;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final AppCompatTextView tvSave;

  @NonNull
  public final AppCompatTextView tvTextCountSelect;

  @NonNull
  public final TextView tvTitle;

  private DialogGeneratePptBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView atvSetting, @NonNull TextView btnGenerate,
      @NonNull ConstraintLayout clFileInfo,
      @NonNull ConstraintLayout clLanguage, @NonNull ConstraintLayout clOptions,
      @NonNull ConstraintLayout clPage, @NonNull ConstraintLayout clTextCount,
      @NonNull AppCompatEditText etSearch, @NonNull AppCompatEditText etText,
      @NonNull View fileLine, @NonNull FrameLayout flFileUpload, @NonNull FrameLayout flFileWeb,
      @NonNull FrameLayout flRight, @NonNull AppCompatImageView ivBack, @NonNull ImageView ivDelete,
      @NonNull ImageView ivDot, @NonNull ImageView ivDown, @NonNull ImageView ivFile,
      @NonNull ImageView ivType, @NonNull ConstraintLayout llFile, @NonNull LinearLayout llNoUpload,
      @NonNull LinearLayout llSearch, @NonNull LinearLayout llSetting, @NonNull LinearLayout llText,
      @NonNull ProgressBar progressBar, @NonNull AppCompatTextView tvCancel,
      @NonNull TextView tvConfirm, @NonNull TextView tvGenerate, @NonNull TextView tvFileInfo,
      @NonNull TextView tvFileName,
      @NonNull AppCompatTextView tvLanguageSelect, @NonNull AppCompatTextView tvPageSelect,
      @NonNull TextView tvProgress, @NonNull AppCompatTextView tvSave,
      @NonNull AppCompatTextView tvTextCountSelect, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.atvSetting = atvSetting;
    this.btnGenerate = btnGenerate;
    this.clFileInfo = clFileInfo;
    this.clLanguage = clLanguage;
    this.clOptions = clOptions;
    this.clPage = clPage;
    this.clTextCount = clTextCount;
    this.etSearch = etSearch;
    this.etText = etText;
    this.fileLine = fileLine;
    this.flFileUpload = flFileUpload;
    this.flFileWeb = flFileWeb;
    this.flRight = flRight;
    this.ivBack = ivBack;
    this.ivDelete = ivDelete;
    this.ivDot = ivDot;
    this.ivDown = ivDown;
    this.ivFile = ivFile;
    this.ivType = ivType;
    this.llFile = llFile;
    this.llNoUpload = llNoUpload;
    this.llSearch = llSearch;
    this.llSetting = llSetting;
    this.llText = llText;
    this.progressBar = progressBar;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvGenerate = tvGenerate;
    this.tvFileInfo = tvFileInfo;
    this.tvFileName = tvFileName;
    this.tvLanguageSelect = tvLanguageSelect;
    this.tvPageSelect = tvPageSelect;
    this.tvProgress = tvProgress;
    this.tvSave = tvSave;
    this.tvTextCountSelect = tvTextCountSelect;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the layout's own root, never the parent passed to inflate, since inflate always
   * inflates with attachToRoot false.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root stays detached and its XML layout parameters are not
   * resolved against any parent until the caller adds it somewhere.
   */
  @NonNull
  public static DialogGeneratePptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGeneratePptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that LayoutInflater returns the layout's root rather
    // than parent; parent, when given, still supplies the layout parameters for that root.
    View root = inflater.inflate(LayoutIds.dialog_generate_ppt, parent, false);
    // Attaching is done by hand after inflating and before bind. A true flag with a null parent
    // throws a NullPointerException here, and if bind later throws, the root is already inside
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of a view inflated from this layout: the children are searched
   * beneath it, and the view itself is cast to ConstraintLayout for the root field.
   */
  @NonNull
  public static DialogGeneratePptBinding bind(@NonNull View rootView) {
    // Look up every required child; the first missing one is reported by its resource name.
    int id;
    // Every failed lookup breaks out of this labeled block, skipping the return below, and id
    // still holds the ID that was just tried; the binding is built only when all lookups succeed.
    missingId: {
      id = ViewIds.atv_setting;
      // Each lookup follows the same steps: set id, find the child under rootView, and break out
      // on null. The cast applies only to a found view, since casting null succeeds in Java and
      // leaves the null check to catch it.
      AppCompatTextView atvSetting = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (atvSetting == null) {
        break missingId;
      }

      id = ViewIds.clFileInfo;
      ConstraintLayout clFileInfo = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clFileInfo == null) {
        break missingId;
      }

      id = ViewIds.cl_language;
      ConstraintLayout clLanguage = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clLanguage == null) {
        break missingId;
      }

      id = ViewIds.cl_options;
      ConstraintLayout clOptions = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clOptions == null) {
        break missingId;
      }

      id = ViewIds.cl_page;
      ConstraintLayout clPage = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clPage == null) {
        break missingId;
      }

      id = ViewIds.cl_textCount;
      ConstraintLayout clTextCount = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clTextCount == null) {
        break missingId;
      }

      id = ViewIds.et_search;
      AppCompatEditText etSearch = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = ViewIds.et_text;
      AppCompatEditText etText = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (etText == null) {
        break missingId;
      }

      id = ViewIds.file_line;
      View fileLine = ViewBindings.findChildViewById(rootView, id);
      if (fileLine == null) {
        break missingId;
      }

      id = ViewIds.fl_file_upload;
      FrameLayout flFileUpload = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flFileUpload == null) {
        break missingId;
      }

      id = ViewIds.fl_file_web;
      FrameLayout flFileWeb = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flFileWeb == null) {
        break missingId;
      }

      id = ViewIds.fl_right;
      FrameLayout flRight = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flRight == null) {
        break missingId;
      }

      id = ViewIds.iv_back;
      AppCompatImageView ivBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.iv_delete;
      ImageView ivDelete = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = ViewIds.iv_dot;
      ImageView ivDot = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDot == null) {
        break missingId;
      }

      id = ViewIds.iv_down;
      ImageView ivDown = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDown == null) {
        break missingId;
      }

      id = ViewIds.iv_file;
      ImageView ivFile = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFile == null) {
        break missingId;
      }

      id = ViewIds.iv_type;
      ImageView ivType = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = ViewIds.ll_file;
      ConstraintLayout llFile = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (llFile == null) {
        break missingId;
      }

      id = ViewIds.ll_no_upload;
      LinearLayout llNoUpload = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llNoUpload == null) {
        break missingId;
      }

      id = ViewIds.ll_search;
      LinearLayout llSearch = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = ViewIds.ll_setting;
      LinearLayout llSetting = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSetting == null) {
        break missingId;
      }

      id = ViewIds.ll_text;
      LinearLayout llText = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llText == null) {
        break missingId;
      }

      id = ViewIds.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Lookup order, not field order, decides which ID the error names when several are missing:
      // with both et_search and btn_generate absent, et_search is tried first and is the one
      // reported.
      id = ViewIds.btn_generate;
      TextView btnGenerate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnGenerate == null) {
        break missingId;
      }

      id = ViewIds.tv_cancel;
      AppCompatTextView tvCancel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = ViewIds.tv_confirm;
      TextView tvConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = ViewIds.tv_generate;
      TextView tvGenerate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGenerate == null) {
        break missingId;
      }

      id = ViewIds.tv_fileInfo;
      TextView tvFileInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFileInfo == null) {
        break missingId;
      }

      id = ViewIds.tv_fileName;
      TextView tvFileName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = ViewIds.tv_languageSelect;
      AppCompatTextView tvLanguageSelect = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageSelect == null) {
        break missingId;
      }

      id = ViewIds.tv_pageSelect;
      AppCompatTextView tvPageSelect = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPageSelect == null) {
        break missingId;
      }

      id = ViewIds.tv_progress;
      TextView tvProgress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = ViewIds.tv_save;
      AppCompatTextView tvSave = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = ViewIds.tv_textCountSelect;
      AppCompatTextView tvTextCountSelect = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTextCountSelect == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after all children are found, so a root of the wrong type with every
      // child present fails here with a ClassCastException rather than the missing-view error.
      return new DialogGeneratePptBinding((ConstraintLayout) rootView, atvSetting, btnGenerate, clFileInfo,
          clLanguage, clOptions, clPage, clTextCount, etSearch, etText, fileLine, flFileUpload,
          flFileWeb, flRight, ivBack, ivDelete, ivDot, ivDown, ivFile, ivType, llFile, llNoUpload,
          llSearch, llSetting, llText, progressBar, tvCancel, tvConfirm, tvGenerate, tvFileInfo, tvFileName,
          tvLanguageSelect, tvPageSelect, tvProgress, tvSave, tvTextCountSelect, tvTitle);
    }
    // getResourceName turns the numeric ID into its full name in the package:type/entry form,
    // giving a readable message instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // This is an unchecked NullPointerException, so a caller that wants to recover from a layout
    // lacking one of these views must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
