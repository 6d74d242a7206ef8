/*
 * Wraps the views of the record-setting dialog layout so callers reach them through typed fields
 * instead of repeated lookups. Either inflate overload inflates the layout and passes its root to
 * bind. bind finds every required child, stops at the first one that is absent, and otherwise
 * hands them all to the private constructor. Each field is final and set once, and only bind
 * creates instances, so any binding a caller holds has every view present.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implements ViewBinding so generic code can get the layout root through getRoot without knowing
 * this concrete type.
 */
public final class DialogRecordSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAll;

  @NonNull
  public final ConstraintLayout clMic;

  @NonNull
  public final ConstraintLayout clOptions;

  @NonNull
  public final ConstraintLayout clSystem;

  @NonNull
  public final ConstraintLayout clTips;

  @NonNull
  public final ConstraintLayout clTips2;

  /**
   * Not looked up by id: bind fills it with the root itself, so contentView and getRoot() return
   * the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final ImageView ivText;

  @NonNull
  public final ImageView ivText2;

  @NonNull
  public final TextView tvAll;

  /**
   * Typed ImageView, so the view carrying this id must be an ImageView or a subclass; any other
   * type makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final ImageView tvAllCheck;

  @NonNull
  public final TextView tvAllContent;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final TextView tvLearn;

  @NonNull
  public final TextView tvMic;

  @NonNull
  public final ImageView tvMicCheck;

  @NonNull
  public final TextView tvMicContent;

  @NonNull
  public final AppCompatTextView tvSave;

  @NonNull
  public final TextView tvSystem;

  @NonNull
  public final ImageView tvSystemCheck;

  @NonNull
  public final TextView tvSystemContent;

  @NonNull
  public final View viewCopy;

  @NonNull
  public final View viewCopy2;

  /**
   * Private, so bind is the only way to build one; it receives only views already checked for
   * null, matching the NonNull annotations on the fields.
   */
  private DialogRecordSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAll, @NonNull ConstraintLayout clMic,
      @NonNull ConstraintLayout clOptions, @NonNull ConstraintLayout clSystem,
      @NonNull ConstraintLayout clTips, @NonNull ConstraintLayout clTips2,
      @NonNull ConstraintLayout contentView, @NonNull ImageView ivText, @NonNull ImageView ivText2,
      @NonNull TextView tvAll, @NonNull ImageView tvAllCheck, @NonNull TextView tvAllContent,
      @NonNull AppCompatTextView tvCancel, @NonNull TextView tvLearn, @NonNull TextView tvMic,
      @NonNull ImageView tvMicCheck, @NonNull TextView tvMicContent,
      @NonNull AppCompatTextView tvSave, @NonNull TextView tvSystem,
      @NonNull ImageView tvSystemCheck, @NonNull TextView tvSystemContent,
      @NonNull View viewCopy, @NonNull View viewCopy2) {
    this.rootView = rootView;
    this.clAll = clAll;
    this.clMic = clMic;
    this.clOptions = clOptions;
    this.clSystem = clSystem;
    this.clTips = clTips;
    this.clTips2 = clTips2;
    this.contentView = contentView;
    this.ivText = ivText;
    this.ivText2 = ivText2;
    this.tvAll = tvAll;
    this.tvAllCheck = tvAllCheck;
    this.tvAllContent = tvAllContent;
    this.tvCancel = tvCancel;
    this.tvLearn = tvLearn;
    this.tvMic = tvMic;
    this.tvMicCheck = tvMicCheck;
    this.tvMicContent = tvMicContent;
    this.tvSave = tvSave;
    this.tvSystem = tvSystem;
    this.tvSystemCheck = tvSystemCheck;
    this.tvSystemContent = tvSystemContent;
    this.viewCopy = viewCopy;
    this.viewCopy2 = viewCopy2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching, so the root gets no layout
   * params from a parent and is returned detached.
   */
  @NonNull
  public static DialogRecordSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecordSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root rather than
    // parent, and that root is the view bind needs; a non-null parent still supplies layout params
    // for it.
    View root = inflater.inflate(LayoutIds.dialog_record_setting, parent, false);
    if (attachToParent) {
      // Called directly on parent, so attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated copy of this layout; rootView must be a ConstraintLayout with
   * all twenty-two listed ids below it, or the call throws.
   */
  @NonNull
  public static DialogRecordSettingBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one breaks out and reports its id.
    int id;
    // Labeled block: the success path returns inside it, so reaching the code after the block
    // always means some lookup broke out.
    missingId: {
      // id is set before each lookup so that after a break it still names the failed view; for
      // example, if cl_all and cl_mic are found but cl_options is not, the message carries the
      // cl_options resource name.
      id = ViewIds.cl_all;
      // findChildViewById searches below rootView, not rootView itself, and infers its return type
      // from the variable, so a view of the wrong class throws ClassCastException here instead of
      // breaking out.
      ConstraintLayout clAll = ViewBindings.findChildViewById(rootView, id);
      if (clAll == null) {
        break missingId;
      }

      id = ViewIds.cl_mic;
      ConstraintLayout clMic = ViewBindings.findChildViewById(rootView, id);
      if (clMic == null) {
        break missingId;
      }

      id = ViewIds.cl_options;
      ConstraintLayout clOptions = ViewBindings.findChildViewById(rootView, id);
      if (clOptions == null) {
        break missingId;
      }

      id = ViewIds.cl_system;
      ConstraintLayout clSystem = ViewBindings.findChildViewById(rootView, id);
      if (clSystem == null) {
        break missingId;
      }

      id = ViewIds.cl_tips;
      ConstraintLayout clTips = ViewBindings.findChildViewById(rootView, id);
      if (clTips == null) {
        break missingId;
      }

      id = ViewIds.cl_tips2;
      ConstraintLayout clTips2 = ViewBindings.findChildViewById(rootView, id);
      if (clTips2 == null) {
        break missingId;
      }

      // The root doubles as contentView without a lookup; this cast runs before the remaining
      // lookups, so a root that is not a ConstraintLayout throws ClassCastException here even if a
      // later id is also missing.
      ConstraintLayout contentView = (ConstraintLayout) rootView;

      id = ViewIds.iv_text;
      ImageView ivText = ViewBindings.findChildViewById(rootView, id);
      if (ivText == null) {
        break missingId;
      }

      id = ViewIds.iv_text2;
      ImageView ivText2 = ViewBindings.findChildViewById(rootView, id);
      if (ivText2 == null) {
        break missingId;
      }

      id = ViewIds.tv_all;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = ViewIds.tv_all_check;
      ImageView tvAllCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvAllCheck == null) {
        break missingId;
      }

      id = ViewIds.tv_all_content;
      TextView tvAllContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAllContent == null) {
        break missingId;
      }

      id = ViewIds.tv_cancel;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = ViewIds.tv_learn;
      TextView tvLearn = ViewBindings.findChildViewById(rootView, id);
      if (tvLearn == null) {
        break missingId;
      }

      id = ViewIds.tv_mic;
      TextView tvMic = ViewBindings.findChildViewById(rootView, id);
      if (tvMic == null) {
        break missingId;
      }

      id = ViewIds.tv_mic_check;
      ImageView tvMicCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvMicCheck == null) {
        break missingId;
      }

      id = ViewIds.tv_mic_content;
      TextView tvMicContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMicContent == null) {
        break missingId;
      }

      id = ViewIds.tv_save;
      AppCompatTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = ViewIds.tv_system;
      TextView tvSystem = ViewBindings.findChildViewById(rootView, id);
      if (tvSystem == null) {
        break missingId;
      }

      id = ViewIds.tv_system_check;
      ImageView tvSystemCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvSystemCheck == null) {
        break missingId;
      }

      id = ViewIds.tv_system_content;
      TextView tvSystemContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSystemContent == null) {
        break missingId;
      }

      id = ViewIds.view_copy;
      View viewCopy = ViewBindings.findChildViewById(rootView, id);
      if (viewCopy == null) {
        break missingId;
      }

      id = ViewIds.view_copy2;
      View viewCopy2 = ViewBindings.findChildViewById(rootView, id);
      if (viewCopy2 == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups succeeded; the root is cast again for the private
      // rootView field.
      return new DialogRecordSettingBinding((ConstraintLayout) rootView, clAll, clMic, clOptions,
          clSystem, clTips, clTips2, contentView, ivText, ivText2, tvAll, tvAllCheck, tvAllContent,
          tvCancel, tvLearn, tvMic, tvMicCheck, tvMicContent, tvSave, tvSystem, tvSystemCheck,
          tvSystemContent, viewCopy, viewCopy2);
    }
    // Turns the numeric id into its package:type/entry resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
