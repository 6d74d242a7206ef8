/*
 * Holds typed references to every view of the dialog_voice_stream_input layout, including three
 * constraint Groups, a CurvedTopView and a WaveLineView. An instance comes either from inflate,
 * which inflates the layout, attaches it to a parent when asked and passes the root on, or from
 * bind called directly on a tree that is already inflated. bind looks up each child by id in a
 * fixed order and builds the binding only when all of them are present; otherwise it throws,
 * naming the first id it could not find. All fields are final, so a binding refers for its whole
 * life to the one view tree it was built from.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * Final and constructed only by bind, so an instance always refers to one fully checked view tree.
 */
public final class DialogVoiceStreamInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group draws nothing; its visibility is applied to the views it references,
   * so these fields switch whole sets of views at once.
   */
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
   * Typed as the custom CurvedTopView class, so a view with this id of any other class fails the
   * cast in bind.
   */
  @NonNull
  public final CurvedTopView vBottomBg;

  /**
   * vCancelBg, vEditBg and vSpeakingBg are plain View fields, looked up in bind without a cast.
   */
  @NonNull
  public final View vCancelBg;

  @NonNull
  public final View vEditBg;

  @NonNull
  public final View vSpeakingBg;

  /**
   * Its type comes from the jaygoo WaveLineView library; like every field here, it must be present
   * for bind to succeed.
   */
  @NonNull
  public final WaveLineView wlvVolume;

  /**
   * Only assigns fields; bind null-checks and casts each argument before calling it.
   */
  private DialogVoiceStreamInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupCancel, @NonNull Group groupEdit, @NonNull Group groupMicNormal,
      @NonNull AppCompatImageView ivCancel, @NonNull AppCompatImageView ivDown,
      @NonNull AppCompatImageView ivEdit, @NonNull AppCompatImageView ivMicNormal,
      @NonNull AppCompatImageView ivMicSpeak, @NonNull TextView tvCancel, @NonNull TextView tvEdit,
      @NonNull TextView tvHint, @NonNull TextView tvPreview, @NonNull CurvedTopView vBottomBg,
      @NonNull View vCancelBg, @NonNull View vEditBg, @NonNull View vSpeakingBg,
      @NonNull WaveLineView wlvVolume) {
    this.rootView = rootView;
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
    // Returns the exact view that was passed to bind, with every field located beneath it.
    return rootView;
  }

  @NonNull
  public static DialogVoiceStreamInputBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root element's layout_* attributes are ignored and the returned tree is
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVoiceStreamInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only contributes LayoutParams. Attachment is done by hand after this,
    // because LayoutInflater returns the parent when it attaches, and bind must receive the
    // inflated root.
    View root = inflater.inflate(LayoutIds.dialog_voice_stream_input, parent, false);
    // A null parent combined with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVoiceStreamInputBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing one is reported by its resource name.
    int id;
    // Each step records its id in id and leaves this labeled block on a null lookup. The code
    // after the block runs only on a miss, with id naming the first missing view in this order;
    // success returns from inside the block.
    missingId: {
      id = ViewIds.group_cancel;
      // A Group is a View in the tree, so it is found by id like any other child and is equally
      // required.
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

      id = ViewIds.v_bottom_bg;
      // The cast needs the exact CurvedTopView type; a view of another class with this id throws
      // ClassCastException rather than counting as missing.
      CurvedTopView vBottomBg = (CurvedTopView) ViewBindings.findChildViewById(rootView, id);
      if (vBottomBg == null) {
        break missingId;
      }

      id = ViewIds.v_cancel_bg;
      // Uncast lookup: any view class with this id is accepted.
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
      View vSpeakingBg = ViewBindings.findChildViewById(rootView, id);
      if (vSpeakingBg == null) {
        break missingId;
      }

      id = ViewIds.wlv_volume;
      WaveLineView wlvVolume = (WaveLineView) ViewBindings.findChildViewById(rootView, id);
      if (wlvVolume == null) {
        break missingId;
      }

      // Only reached when all lookups succeeded. The root cast assumes the layout's top element is
      // a ConstraintLayout.
      return new DialogVoiceStreamInputBinding((ConstraintLayout) rootView, groupCancel, groupEdit,
          groupMicNormal, ivCancel, ivDown, ivEdit, ivMicNormal, ivMicSpeak, tvCancel, tvEdit,
          tvHint, tvPreview, vBottomBg, vCancelBg, vEditBg, vSpeakingBg, wlvVolume);
    }
    // Turns the failing id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails loudly instead of returning null, so no caller ever holds a binding with a null
    // @NonNull field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
