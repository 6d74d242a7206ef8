/*
 * Binds a ConstraintLayout-rooted dialog to typed fields: three MaterialButtons, header and
 * thumbnail images, a card title block and several text views. inflate produces the view tree, and
 * bind looks up each child in order. bind builds the binding only when every required child is
 * found; otherwise it throws with the first missing id. Two fields differ from the rest:
 * contentView is the root itself, and llInfo is looked up without a check and may be null.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogFinishToAnswerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btAnswer;

  @NonNull
  public final MaterialButton btNext;

  @NonNull
  public final MaterialButton btShare;

  /**
   * Same object as the root view; bind assigns the cast root here rather than searching for a
   * child.
   */
  @NonNull
  public final ConstraintLayout contentView;

  /**
   * Typed as plain View, so bind does no cast for it and callers get only View methods.
   */
  @NonNull
  public final View ivClose;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final LinearLayout llCardTitle;

  /**
   * Nullable, unlike every other field: bind stores whatever the lookup returned, so callers must
   * null-check before use.
   */
  @Nullable
  public final LinearLayout llInfo;

  @NonNull
  public final TextView tvCardContent;

  @NonNull
  public final TextView tvCardTitle;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitleView;

  @NonNull
  public final View viewBorder;

  /**
   * Called only from bind; at that point every argument except llInfo is non-null.
   */
  private DialogFinishToAnswerBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btAnswer, @NonNull MaterialButton btNext,
      @NonNull MaterialButton btShare, @NonNull ConstraintLayout contentView,
      @NonNull View ivClose, @NonNull ImageView ivHeader, @NonNull ImageView ivThumb,
      @NonNull LinearLayout llCardTitle, @Nullable LinearLayout llInfo,
      @NonNull TextView tvCardContent, @NonNull TextView tvCardTitle, @NonNull TextView tvContent,
      @NonNull TextView tvTitleView, @NonNull View viewBorder) {
    this.rootView = rootView;
    this.btAnswer = btAnswer;
    this.btNext = btNext;
    this.btShare = btShare;
    this.contentView = contentView;
    this.ivClose = ivClose;
    this.ivHeader = ivHeader;
    this.ivThumb = ivThumb;
    this.llCardTitle = llCardTitle;
    this.llInfo = llInfo;
    this.tvCardContent = tvCardContent;
    this.tvCardTitle = tvCardTitle;
    this.tvContent = tvContent;
    this.tvTitleView = tvTitleView;
    this.viewBorder = viewBorder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFinishToAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFinishToAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the root rather than the parent while still letting the parent
    // shape its layout params; attachToParent true then calls addView and needs a non-null parent.
    View root = inflater.inflate(LayoutIds.dialog_finish_to_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFinishToAnswerBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing ends in the exception below.
    int id;
    missingId: {
      id = ViewIds.bt_answer;
      MaterialButton btAnswer = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btAnswer == null) {
        break missingId;
      }

      id = ViewIds.bt_next;
      MaterialButton btNext = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = ViewIds.bt_share;
      MaterialButton btShare = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btShare == null) {
        break missingId;
      }

      // Taken from the root with no lookup, so it never triggers the missing-view path; a root
      // that is not a ConstraintLayout fails here with a ClassCastException, after the three
      // button lookups.
      ConstraintLayout contentView = (ConstraintLayout) rootView;
      id = ViewIds.iv_close;
      View ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewIds.iv_header;
      ImageView ivHeader = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = ViewIds.iv_thumb;
      ImageView ivThumb = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = ViewIds.ll_card_title;
      LinearLayout llCardTitle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCardTitle == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants.
      LinearLayout llInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, ViewIds.ll_info);

      // id is not updated for the llInfo lookup above, so if this lookup fails the message names
      // tv_card_content, never ll_info.
      id = ViewIds.tv_card_content;
      TextView tvCardContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCardContent == null) {
        break missingId;
      }

      id = ViewIds.tv_card_title;
      TextView tvCardTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCardTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_content;
      TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = ViewIds.tv_title_view;
      TextView tvTitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitleView == null) {
        break missingId;
      }

      id = ViewIds.view_border;
      View viewBorder = ViewBindings.findChildViewById(rootView, id);
      if (viewBorder == null) {
        break missingId;
      }

      // The root is cast a second time here, so contentView and the private rootView end up as the
      // same object.
      return new DialogFinishToAnswerBinding((ConstraintLayout) rootView, btAnswer, btNext,
          btShare, contentView, ivClose, ivHeader, ivThumb, llCardTitle, llInfo, tvCardContent,
          tvCardTitle, tvContent, tvTitleView, viewBorder);
    }
    // Example: a layout that lacks ll_info but has all other views binds fine with llInfo null;
    // one lacking view_border reaches this line with id equal to ViewIds.view_border.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
