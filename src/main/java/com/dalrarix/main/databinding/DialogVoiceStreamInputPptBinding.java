/*
 * Binds the views of the dialog_voice_stream_input_ppt layout, which uses every id that
 * DialogVoiceStreamInputBinding binds plus cl_mic_input and cl_bottom_bg. inflate inflates the
 * layout, attaches it to a parent when asked and hands the root to bind. bind looks up each view
 * by id, allows only clBottomBg and vBottomBg to be absent, and constructs the binding once every
 * required view is found. A missing required view ends in an exception naming it, so on a returned
 * instance only the two @Nullable fields can be null.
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
import androidx.constraintlayout.widget.Group;

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;
import com.dalrarix.view.CurvedTopView;

import jaygoo.widget.wlv.WaveLineView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogVoiceStreamInputPptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Null whenever the inflated layout has no cl_bottom_bg view; bind does not require it, so
   * callers must null-check before use.
   */
  @Nullable
  public final ConstraintLayout clBottomBg;

  @NonNull
  public final ConstraintLayout clMicInput;

  @NonNull
  public final Group groupCancel;

  @NonNull
  public final Group groupEdit;

  @NonNull
  public final Group groupMicNormal;

  @NonNull
  public final AppCompatImageView ivCancel;

  @NonNull
  public final AppCompatImageView ivDown;

  @NonNull
  public final AppCompatImageView ivEdit;

  @NonNull
  public final AppCompatImageView ivMicNormal;

  @NonNull
  public final AppCompatImageView ivMicSpeak;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvPreview;

  /**
   * Optional here, unlike the field of the same name in DialogVoiceStreamInputBinding, which bind
   * requires; it is null when the layout has no v_bottom_bg, so check before use.
   */
  @Nullable
  public final CurvedTopView vBottomBg;

  @NonNull
  public final View vCancelBg;

  @NonNull
  public final View vEditBg;

  /**
   * Typed ImageView, whereas DialogVoiceStreamInputBinding treats the same id as plain View;
   * bind's cast therefore requires an ImageView here.
   */
  @NonNull
  public final ImageView vSpeakingBg;

  @NonNull
  public final WaveLineView wlvVolume;

  private DialogVoiceStreamInputPptBinding(@NonNull ConstraintLayout rootView,
      @Nullable ConstraintLayout clBottomBg, @NonNull ConstraintLayout clMicInput,
      @NonNull Group groupCancel, @NonNull Group groupEdit, @NonNull Group groupMicNormal,
      @NonNull AppCompatImageView ivCancel, @NonNull AppCompatImageView ivDown,
      @NonNull AppCompatImageView ivEdit, @NonNull AppCompatImageView ivMicNormal,
      @NonNull AppCompatImageView ivMicSpeak, @NonNull TextView tvCancel, @NonNull TextView tvEdit,
      @NonNull TextView tvHint, @NonNull TextView tvPreview, @Nullable CurvedTopView vBottomBg,
      @NonNull View vCancelBg, @NonNull View vEditBg, @NonNull ImageView vSpeakingBg,
      @NonNull WaveLineView wlvVolume) {
    this.rootView = rootView;
    this.clBottomBg = clBottomBg;
    this.clMicInput = clMicInput;
    this.groupCancel = groupCancel;
    this.groupEdit = groupEdit;
    this.groupMicNormal = groupMicNormal;
    this.ivCancel = ivCancel;
    this.ivDown = ivDown;
    this.ivEdit = ivEdit;
    this.ivMicNormal = ivMicNormal;
    this.ivMicSpeak = ivMicSpeak;
    this.tvCancel = tvCancel;
    this.tvEdit = tvEdit;
    this.tvHint = tvHint;
    this.tvPreview = tvPreview;
    this.vBottomBg = vBottomBg;
    this.vCancelBg = vCancelBg;
    this.vEditBg = vEditBg;
    this.vSpeakingBg = vSpeakingBg;
    this.wlvVolume = wlvVolume;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVoiceStreamInputPptBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no layout params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVoiceStreamInputPptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams; attaching is done below, so bind receives the inflated
    // root and not the parent that LayoutInflater returns when it attaches.
    View root = inflater.inflate(LayoutIds.dialog_voice_stream_input_ppt, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVoiceStreamInputPptBinding bind(@NonNull View rootView) {
    // clBottomBg and vBottomBg are optional and may be null; every other view is required.
    int id;
    // Required lookups store their id in id and break out on null, so the code after the block
    // runs only on a miss, with id naming the first required view that is absent.
    missingId: {
      // Uses the id constant directly, without assigning id or checking for null. A missing
      // cl_bottom_bg therefore neither aborts bind nor changes which id an error would report; the
      // null is simply stored.
      ConstraintLayout clBottomBg = (ConstraintLayout) ViewBindings.findChildViewById(rootView, ViewIds.cl_bottom_bg);
      id = ViewIds.cl_mic_input;
      ConstraintLayout clMicInput = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clMicInput == null) {
        break missingId;
      }

      id = ViewIds.group_cancel;
      Group groupCancel = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupCancel == null) {
        break missingId;
      }

      id = ViewIds.group_edit;
      Group groupEdit = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupEdit == null) {
        break missingId;
      }

      id = ViewIds.group_mic_normal;
      Group groupMicNormal = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupMicNormal == null) {
        break missingId;
      }

      id = ViewIds.iv_cancel;
      AppCompatImageView ivCancel = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = ViewIds.iv_down;
      AppCompatImageView ivDown = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDown == null) {
        break missingId;
      }

      id = ViewIds.iv_edit;
      AppCompatImageView ivEdit = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = ViewIds.iv_mic_normal;
      AppCompatImageView ivMicNormal = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMicNormal == null) {
        break missingId;
      }

      id = ViewIds.iv_mic_speak;
      AppCompatImageView ivMicSpeak = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMicSpeak == null) {
        break missingId;
      }

      id = ViewIds.tv_cancel;
      TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = ViewIds.tv_edit;
      TextView tvEdit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = ViewIds.tv_hint;
      TextView tvHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = ViewIds.tv_preview;
      TextView tvPreview = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPreview == null) {
        break missingId;
      }

      // Same optional pattern as clBottomBg. id still holds tv_preview at this point, but the next
      // line overwrites it before any check can break out, so error reporting is unaffected.
      CurvedTopView vBottomBg = (CurvedTopView) ViewBindings.findChildViewById(rootView, ViewIds.v_bottom_bg);
      id = ViewIds.v_cancel_bg;
      View vCancelBg = ViewBindings.findChildViewById(rootView, id);
      if (vCancelBg == null) {
        break missingId;
      }

      id = ViewIds.v_edit_bg;
      View vEditBg = ViewBindings.findChildViewById(rootView, id);
      if (vEditBg == null) {
        break missingId;
      }

      id = ViewIds.v_speaking_bg;
      // The cast here requires an ImageView; a plain View with this id throws ClassCastException
      // instead of being reported as missing.
      ImageView vSpeakingBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vSpeakingBg == null) {
        break missingId;
      }

      id = ViewIds.wlv_volume;
      WaveLineView wlvVolume = (WaveLineView) ViewBindings.findChildViewById(rootView, id);
      if (wlvVolume == null) {
        break missingId;
      }

      // Every required view was found by this point; clBottomBg and vBottomBg are passed through
      // even when null. The root cast requires a ConstraintLayout top element.
      return new DialogVoiceStreamInputPptBinding((ConstraintLayout) rootView, clBottomBg,
          clMicInput, groupCancel, groupEdit, groupMicNormal, ivCancel, ivDown, ivEdit, ivMicNormal,
          ivMicSpeak, tvCancel, tvEdit, tvHint, tvPreview, vBottomBg, vCancelBg, vEditBg,
          vSpeakingBg, wlvVolume);
    }
    // Resolves the first missing required id into its package:type/entry resource name; the two
    // optional ids can never appear here.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports a missing required view as an exception, so callers only ever null-check the two
    // optional fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
