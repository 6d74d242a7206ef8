/*
 * Wraps the inflated user-info screen layout so callers reach its rows, labels, arrows, avatar,
 * title bar and logout text through typed fields instead of repeated id lookups. Callers go
 * through one of the two inflate overloads or call bind on an already inflated view. inflate
 * builds the view tree from LayoutIds.activityUserInfo and hands its root to bind. bind resolves
 * every child id from ViewIds in a fixed order and passes the views to the private constructor.
 * The result is either a binding with all 26 child views present or a NullPointerException naming
 * the first id that was not found.
 */
package com.dalrarix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrarix.common.view.CircleImageView;
import com.dalrarix.common.view.TitleBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.ViewIds;
import res.LayoutIds;

public final class ActivityUserInfoBinding implements ViewBinding {
  /**
   * Root of the inflated tree, handed back by getRoot; bind casts whatever view it receives to
   * ConstraintLayout, so the layout's top element must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below holds the descendant whose ViewIds entry has the same name. bind
   * throws before construction if any is absent, so none of them is ever null once a binding
   * exists.
   */
  @NonNull
  public final ConstraintLayout clAvatar;

  @NonNull
  public final ConstraintLayout clDelete;

  @NonNull
  public final ConstraintLayout clEmail;

  @NonNull
  public final ConstraintLayout clName;

  @NonNull
  public final ConstraintLayout clPassword;

  @NonNull
  public final ConstraintLayout clPhone;

  @NonNull
  public final ConstraintLayout clUserType;

  @NonNull
  public final AppCompatImageView ivAccountType;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivEmailRight;

  @NonNull
  public final AppCompatImageView ivHeadRight;

  @NonNull
  public final AppCompatImageView ivNameRight;

  @NonNull
  public final AppCompatImageView ivPhoneRight;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAvatar;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvEmailContent;

  @NonNull
  public final AppCompatTextView tvLogout;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNameContent;

  @NonNull
  public final TextView tvPassword;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPhoneContent;

  @NonNull
  public final TextView tvUserType;

  @NonNull
  public final TextView tvUserTypeContent;

  /**
   * Private so that bind is the only way to build an instance, which guarantees every argument was
   * found and cast to its declared type.
   */
  private ActivityUserInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAvatar, @NonNull ConstraintLayout clDelete,
      @NonNull ConstraintLayout clEmail, @NonNull ConstraintLayout clName,
      @NonNull ConstraintLayout clPassword, @NonNull ConstraintLayout clPhone,
      @NonNull ConstraintLayout clUserType, @NonNull AppCompatImageView ivAccountType,
      @NonNull CircleImageView ivAvatar, @NonNull AppCompatImageView ivEmailRight,
      @NonNull AppCompatImageView ivHeadRight, @NonNull AppCompatImageView ivNameRight,
      @NonNull AppCompatImageView ivPhoneRight, @NonNull TitleBar titleBar,
      @NonNull TextView tvAvatar, @NonNull TextView tvDelete, @NonNull TextView tvEmail,
      @NonNull TextView tvEmailContent, @NonNull AppCompatTextView tvLogout,
      @NonNull TextView tvName, @NonNull TextView tvNameContent, @NonNull TextView tvPassword,
      @NonNull TextView tvPhone, @NonNull TextView tvPhoneContent, @NonNull TextView tvUserType,
      @NonNull TextView tvUserTypeContent) {
    this.rootView = rootView;
    this.clAvatar = clAvatar;
    this.clDelete = clDelete;
    this.clEmail = clEmail;
    this.clName = clName;
    this.clPassword = clPassword;
    this.clPhone = clPhone;
    this.clUserType = clUserType;
    this.ivAccountType = ivAccountType;
    this.ivAvatar = ivAvatar;
    this.ivEmailRight = ivEmailRight;
    this.ivHeadRight = ivHeadRight;
    this.ivNameRight = ivNameRight;
    this.ivPhoneRight = ivPhoneRight;
    this.titleBar = titleBar;
    this.tvAvatar = tvAvatar;
    this.tvDelete = tvDelete;
    this.tvEmail = tvEmail;
    this.tvEmailContent = tvEmailContent;
    this.tvLogout = tvLogout;
    this.tvName = tvName;
    this.tvNameContent = tvNameContent;
    this.tvPassword = tvPassword;
    this.tvPhone = tvPhone;
    this.tvPhoneContent = tvPhoneContent;
    this.tvUserType = tvUserType;
    this.tvUserTypeContent = tvUserTypeContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_* attributes are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can create layout params for the root that suit
    // that parent. attachToRoot stays false, and attaching is done by hand below.
    View root = inflater.inflate(LayoutIds.activityUserInfo, parent, false);
    // When this is true, parent must be non-null. The root is then added with the layout params
    // created above.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserInfoBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. When a break leaves the block, it still names the
    // view that was missing.
    int id;
    // Labeled block: every failed lookup breaks out to the throw below, so reaching the return
    // means all lookups succeeded.
    missingId: {
      id = ViewIds.clAvatar;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null if rootView is not a ViewGroup. A view that has this id but a different class fails
      // the cast with ClassCastException instead of being reported as missing.
      ConstraintLayout clAvatar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clAvatar == null) {
        break missingId;
      }

      id = ViewIds.clDelete;
      ConstraintLayout clDelete = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clDelete == null) {
        break missingId;
      }

      id = ViewIds.clEmail;
      ConstraintLayout clEmail = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clEmail == null) {
        break missingId;
      }

      id = ViewIds.clName;
      ConstraintLayout clName = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clName == null) {
        break missingId;
      }

      id = ViewIds.clPassword;
      ConstraintLayout clPassword = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clPassword == null) {
        break missingId;
      }

      id = ViewIds.clPhone;
      ConstraintLayout clPhone = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clPhone == null) {
        break missingId;
      }

      id = ViewIds.clUserType;
      ConstraintLayout clUserType = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clUserType == null) {
        break missingId;
      }

      id = ViewIds.ivAccountType;
      AppCompatImageView ivAccountType = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAccountType == null) {
        break missingId;
      }

      id = ViewIds.ivAvatar;
      // CircleImageView is a project view class, so the avatar slot in the layout must use exactly
      // that class (or a subclass) for this cast to hold.
      CircleImageView ivAvatar = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = ViewIds.ivEmailRight;
      AppCompatImageView ivEmailRight = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEmailRight == null) {
        break missingId;
      }

      id = ViewIds.ivHeadRight;
      AppCompatImageView ivHeadRight = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHeadRight == null) {
        break missingId;
      }

      id = ViewIds.ivNameRight;
      AppCompatImageView ivNameRight = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNameRight == null) {
        break missingId;
      }

      id = ViewIds.ivPhoneRight;
      AppCompatImageView ivPhoneRight = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPhoneRight == null) {
        break missingId;
      }

      id = ViewIds.titleBar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = ViewIds.tvAvatar;
      TextView tvAvatar = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAvatar == null) {
        break missingId;
      }

      id = ViewIds.tvDelete;
      TextView tvDelete = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = ViewIds.tvEmail;
      TextView tvEmail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = ViewIds.tvEmailContent;
      TextView tvEmailContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmailContent == null) {
        break missingId;
      }

      id = ViewIds.tvLogout;
      AppCompatTextView tvLogout = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = ViewIds.tvName;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = ViewIds.tvNameContent;
      TextView tvNameContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNameContent == null) {
        break missingId;
      }

      id = ViewIds.tvPassword;
      TextView tvPassword = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPassword == null) {
        break missingId;
      }

      id = ViewIds.tvPhone;
      TextView tvPhone = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = ViewIds.tvPhoneContent;
      TextView tvPhoneContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneContent == null) {
        break missingId;
      }

      id = ViewIds.tvUserType;
      TextView tvUserType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUserType == null) {
        break missingId;
      }

      id = ViewIds.tvUserTypeContent;
      TextView tvUserTypeContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUserTypeContent == null) {
        break missingId;
      }

      // The root cast is done last, after all children are found. A root that is not a
      // ConstraintLayout therefore only fails once every child lookup has passed.
      return new ActivityUserInfoBinding((ConstraintLayout) rootView, clAvatar, clDelete, clEmail,
          clName, clPassword, clPhone, clUserType, ivAccountType, ivAvatar, ivEmailRight,
          ivHeadRight, ivNameRight, ivPhoneRight, titleBar, tvAvatar, tvDelete, tvEmail,
          tvEmailContent, tvLogout, tvName, tvNameContent, tvPassword, tvPhone, tvPhoneContent,
          tvUserType, tvUserTypeContent);
    }
    // Example: if only tvLogout is absent, id still equals ViewIds.tvLogout, and the message
    // contains that id's full package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
