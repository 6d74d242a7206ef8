/*
 * Binds LayoutIds.dialog_knowledge_share to fifteen typed public fields, covering constraint
 * layouts, image views, three LinearLayout containers, text views and one untyped divider. Either
 * inflate overload creates the root and hands it to bind. bind resolves every required child below
 * that root in a fixed order and builds the binding only when all are present. Otherwise it throws
 * on the first one missing. The class only holds references; click handling and content are left
 * to callers.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogKnowledgeShareBinding implements ViewBinding {
  /**
   * The same view passed to bind, returned by getRoot. Each field below lies in the tree under it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAddCooperator;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final AppCompatImageView ivAddCooperator;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivOwnerAvatar;

  /**
   * The three LinearLayout fields are found by id like the others; no listeners are attached here,
   * so callers must wire them.
   */
  @NonNull
  public final LinearLayout llShareCopy;

  @NonNull
  public final LinearLayout llSharePyq;

  @NonNull
  public final LinearLayout llShareWx;

  @NonNull
  public final AppCompatTextView tvCooperatorSubtitle;

  @NonNull
  public final AppCompatTextView tvCooperatorTitle;

  @NonNull
  public final AppCompatTextView tvPermissionSetting;

  @NonNull
  public final AppCompatTextView tvShareChat;

  @NonNull
  public final AppCompatTextView tvShareTopic;

  /**
   * Cast only to TextView in bind, so any TextView subclass with this id is accepted.
   */
  @NonNull
  public final TextView tvTitle;

  /**
   * Plain View with no cast in bind; any view class with this id is accepted.
   */
  @NonNull
  public final View vDivider;

  /**
   * Arguments bind by position, and five share the AppCompatTextView type. Reordering parameters
   * here without the matching change in bind still compiles but misassigns fields.
   */
  private DialogKnowledgeShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAddCooperator, @NonNull ConstraintLayout clContainer,
      @NonNull AppCompatImageView ivAddCooperator, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivOwnerAvatar, @NonNull LinearLayout llShareCopy,
      @NonNull LinearLayout llSharePyq, @NonNull LinearLayout llShareWx,
      @NonNull AppCompatTextView tvCooperatorSubtitle,
      @NonNull AppCompatTextView tvCooperatorTitle,
      @NonNull AppCompatTextView tvPermissionSetting, @NonNull AppCompatTextView tvShareChat,
      @NonNull AppCompatTextView tvShareTopic, @NonNull TextView tvTitle,
      @NonNull View vDivider) {
    this.rootView = rootView;
    this.clAddCooperator = clAddCooperator;
    this.clContainer = clContainer;
    this.ivAddCooperator = ivAddCooperator;
    this.ivClose = ivClose;
    this.ivOwnerAvatar = ivOwnerAvatar;
    this.llShareCopy = llShareCopy;
    this.llSharePyq = llSharePyq;
    this.llShareWx = llShareWx;
    this.tvCooperatorSubtitle = tvCooperatorSubtitle;
    this.tvCooperatorTitle = tvCooperatorTitle;
    this.tvPermissionSetting = tvPermissionSetting;
    this.tvShareChat = tvShareChat;
    this.tvShareTopic = tvShareTopic;
    this.tvTitle = tvTitle;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogKnowledgeShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with no parent. The root gets no parent layout
    // params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogKnowledgeShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the return value is the inflated root itself; inflating with
    // true would return the parent instead.
    View root = inflater.inflate(LayoutIds.dialog_knowledge_share, parent, false);
    // A true flag with a null parent fails here, since addView is called on parent directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogKnowledgeShareBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by resource name.
    int id;
    // On any break, id still names the failed lookup and control jumps to the throw. Example: if
    // ll_share_pyq is absent, the first six children are found, id is left as
    // ViewIds.ll_share_pyq, and that name appears in the message.
    missingId: {
      id = ViewIds.cl_add_cooperator;
      // A view with this id but another class makes the cast throw ClassCastException instead of
      // the missing-view exception.
      ConstraintLayout clAddCooperator = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clAddCooperator == null) {
        break missingId;
      }

      id = ViewIds.cl_container;
      ConstraintLayout clContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = ViewIds.iv_add_cooperator;
      AppCompatImageView ivAddCooperator = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAddCooperator == null) {
        break missingId;
      }

      id = ViewIds.iv_close;
      AppCompatImageView ivClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewIds.iv_owner_avatar;
      AppCompatImageView ivOwnerAvatar = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivOwnerAvatar == null) {
        break missingId;
      }

      id = ViewIds.ll_share_copy;
      LinearLayout llShareCopy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llShareCopy == null) {
        break missingId;
      }

      id = ViewIds.ll_share_pyq;
      LinearLayout llSharePyq = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSharePyq == null) {
        break missingId;
      }

      id = ViewIds.ll_share_wx;
      LinearLayout llShareWx = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llShareWx == null) {
        break missingId;
      }

      id = ViewIds.tv_cooperator_subtitle;
      AppCompatTextView tvCooperatorSubtitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCooperatorSubtitle == null) {
        break missingId;
      }

      id = ViewIds.tv_cooperator_title;
      AppCompatTextView tvCooperatorTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCooperatorTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_permission_setting;
      AppCompatTextView tvPermissionSetting = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionSetting == null) {
        break missingId;
      }

      id = ViewIds.tv_share_chat;
      AppCompatTextView tvShareChat = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShareChat == null) {
        break missingId;
      }

      id = ViewIds.tv_share_topic;
      AppCompatTextView tvShareTopic = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShareTopic == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new DialogKnowledgeShareBinding((ConstraintLayout) rootView, clAddCooperator,
          clContainer, ivAddCooperator, ivClose, ivOwnerAvatar, llShareCopy, llSharePyq, llShareWx,
          tvCooperatorSubtitle, tvCooperatorTitle, tvPermissionSetting, tvShareChat, tvShareTopic,
          tvTitle, vDivider);
    }
    // Resolves the failed id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
