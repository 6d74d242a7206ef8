/*
 * Binds one inflated layout to typed references so callers can reach its widgets without looking
 * them up again. The inflate methods build the view tree from the layout resource and pass the
 * root to bind. bind finds each required descendant by id, then calls the private constructor with
 * every reference. It stops at the first absent id and throws, so a binding that is returned has
 * no null fields. The binding cannot change after construction and shares its views with whatever
 * hierarchy the root is placed in.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;
import com.dalrarix.view.SimpleWebView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * All fields are final, so a binding reflects the tree as it was at bind time; views added or
 * swapped later under the same ids are not picked up.
 */
public final class LayoutSendSearchBinding implements ViewBinding {
  /**
   * The root of the bound tree, exposed through getRoot; it is the same object as contentView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final ConstraintLayout buttonsLayoutLeft;

  @NonNull
  public final ConstraintLayout clCustom;

  @NonNull
  public final ConstraintLayout clCustomEdit;

  /**
   * Not found by id: bind fills it by casting the root itself.
   */
  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivBeauty;

  @NonNull
  public final AppCompatImageView ivClear;

  @NonNull
  public final AppCompatImageView ivMode;

  @NonNull
  public final AppCompatImageView ivModeClose;

  @NonNull
  public final ImageView ivOfficialIcon;

  @NonNull
  public final ImageView ivOfficialLinkIcon;

  @NonNull
  public final AppCompatImageView ivPhoto;

  @NonNull
  public final FrameLayout ivSearchBeautify;

  @NonNull
  public final AppCompatImageView ivSearchSetting;

  @NonNull
  public final AppCompatImageView ivSend;

  @NonNull
  public final LinearLayout llMode;

  @NonNull
  public final LinearLayout llOfficial;

  @NonNull
  public final RecyclerView rvCustom;

  @NonNull
  public final RecyclerView rvCustomEdit;

  @NonNull
  public final TextView tvCustomConfirm;

  @NonNull
  public final TextView tvCustomEdit;

  @NonNull
  public final TextView tvCustomTitle;

  @NonNull
  public final AppCompatTextView tvDpMode;

  @NonNull
  public final AppCompatTextView tvMode;

  @NonNull
  public final TextView tvOfficialLink;

  @NonNull
  public final TextView tvOfficialTitle;

  @NonNull
  public final SimpleWebView wvInput;

  /**
   * Private, so instances come only from bind, which has already confirmed each argument was
   * found; this constructor checks nothing and only stores the references.
   */
  private LayoutSendSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttonsLayout, @NonNull ConstraintLayout buttonsLayoutLeft,
      @NonNull ConstraintLayout clCustom, @NonNull ConstraintLayout clCustomEdit,
      @NonNull ConstraintLayout contentView, @NonNull EditText editText,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivBeauty,
      @NonNull AppCompatImageView ivClear, @NonNull AppCompatImageView ivMode,
      @NonNull AppCompatImageView ivModeClose, @NonNull ImageView ivOfficialIcon,
      @NonNull ImageView ivOfficialLinkIcon, @NonNull AppCompatImageView ivPhoto,
      @NonNull FrameLayout ivSearchBeautify, @NonNull AppCompatImageView ivSearchSetting,
      @NonNull AppCompatImageView ivSend, @NonNull LinearLayout llMode,
      @NonNull LinearLayout llOfficial, @NonNull RecyclerView rvCustom,
      @NonNull RecyclerView rvCustomEdit, @NonNull TextView tvCustomConfirm,
      @NonNull TextView tvCustomEdit, @NonNull TextView tvCustomTitle,
      @NonNull AppCompatTextView tvDpMode, @NonNull AppCompatTextView tvMode,
      @NonNull TextView tvOfficialLink, @NonNull TextView tvOfficialTitle,
      @NonNull SimpleWebView wvInput) {
    this.rootView = rootView;
    this.buttonsLayout = buttonsLayout;
    this.buttonsLayoutLeft = buttonsLayoutLeft;
    this.clCustom = clCustom;
    this.clCustomEdit = clCustomEdit;
    this.contentView = contentView;
    this.editText = editText;
    this.ivBack = ivBack;
    this.ivBeauty = ivBeauty;
    this.ivClear = ivClear;
    this.ivMode = ivMode;
    this.ivModeClose = ivModeClose;
    this.ivOfficialIcon = ivOfficialIcon;
    this.ivOfficialLinkIcon = ivOfficialLinkIcon;
    this.ivPhoto = ivPhoto;
    this.ivSearchBeautify = ivSearchBeautify;
    this.ivSearchSetting = ivSearchSetting;
    this.ivSend = ivSend;
    this.llMode = llMode;
    this.llOfficial = llOfficial;
    this.rvCustom = rvCustom;
    this.rvCustomEdit = rvCustomEdit;
    this.tvCustomConfirm = tvCustomConfirm;
    this.tvCustomEdit = tvCustomEdit;
    this.tvCustomTitle = tvCustomTitle;
    this.tvDpMode = tvDpMode;
    this.tvMode = tvMode;
    this.tvOfficialLink = tvOfficialLink;
    this.tvOfficialTitle = tvOfficialTitle;
    this.wvInput = wvInput;
  }

  /**
   * The view to place on screen; every other field is either a descendant of it or this same
   * object.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes have no parent to build layout params from, and
   * the view is left unattached until the caller adds it.
   */
  @NonNull
  public static LayoutSendSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because it is dereferenced for addView;
   * true with a null parent throws NullPointerException.
   */
  @NonNull
  public static LayoutSendSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because inflating with true returns the parent rather than
    // the layout root, and bind needs the layout root; a non-null parent still supplies layout
    // params of its own type.
    View root = inflater.inflate(LayoutIds.layout_send_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if an id is missing the exception is thrown with the view
    // already attached to parent.
    return bind(root);
  }

  /**
   * Each lookup first stores its id, then searches the root's descendants; the first null result
   * breaks out of the labeled block with id still holding that value. Example: if only iv_clear
   * were absent, the lookups from buttons_layout through iv_beauty succeed, id becomes
   * ViewIds.iv_clear, the search returns null, and the exception names that resource.
   */
  @NonNull
  public static LayoutSendSearchBinding bind(@NonNull View rootView) {
    // Declared outside the block so the id of the failed lookup survives the break.
    int id;
    // The block ends in a return, so reaching the code after it always means some lookup failed.
    missingId: {
      id = ViewIds.buttons_layout;
      // findChildViewById is generic, so its result is cast to the local's type; a view of another
      // class under this id fails here with ClassCastException, not with the missing-id message.
      LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = ViewIds.buttons_layout_left;
      ConstraintLayout buttonsLayoutLeft = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayoutLeft == null) {
        break missingId;
      }

      id = ViewIds.cl_custom;
      ConstraintLayout clCustom = ViewBindings.findChildViewById(rootView, id);
      if (clCustom == null) {
        break missingId;
      }

      id = ViewIds.cl_custom_edit;
      ConstraintLayout clCustomEdit = ViewBindings.findChildViewById(rootView, id);
      if (clCustomEdit == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout; because it
      // follows the first four lookups, a missing id among those is reported first.
      ConstraintLayout contentView = (ConstraintLayout) rootView;

      id = ViewIds.edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = ViewIds.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.iv_beauty;
      AppCompatImageView ivBeauty = ViewBindings.findChildViewById(rootView, id);
      if (ivBeauty == null) {
        break missingId;
      }

      id = ViewIds.iv_clear;
      AppCompatImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = ViewIds.iv_mode;
      AppCompatImageView ivMode = ViewBindings.findChildViewById(rootView, id);
      if (ivMode == null) {
        break missingId;
      }

      id = ViewIds.iv_mode_close;
      AppCompatImageView ivModeClose = ViewBindings.findChildViewById(rootView, id);
      if (ivModeClose == null) {
        break missingId;
      }

      id = ViewIds.iv_official_icon;
      ImageView ivOfficialIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivOfficialIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_official_link_icon;
      ImageView ivOfficialLinkIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivOfficialLinkIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_photo;
      AppCompatImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = ViewIds.iv_search_beautify;
      // This id must resolve to a FrameLayout, unlike the image-view lookups around it.
      FrameLayout ivSearchBeautify = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchBeautify == null) {
        break missingId;
      }

      id = ViewIds.iv_search_setting;
      AppCompatImageView ivSearchSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchSetting == null) {
        break missingId;
      }

      id = ViewIds.iv_send;
      AppCompatImageView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = ViewIds.ll_mode;
      LinearLayout llMode = ViewBindings.findChildViewById(rootView, id);
      if (llMode == null) {
        break missingId;
      }

      id = ViewIds.ll_official;
      LinearLayout llOfficial = ViewBindings.findChildViewById(rootView, id);
      if (llOfficial == null) {
        break missingId;
      }

      id = ViewIds.rv_custom;
      RecyclerView rvCustom = ViewBindings.findChildViewById(rootView, id);
      if (rvCustom == null) {
        break missingId;
      }

      id = ViewIds.rv_custom_edit;
      RecyclerView rvCustomEdit = ViewBindings.findChildViewById(rootView, id);
      if (rvCustomEdit == null) {
        break missingId;
      }

      id = ViewIds.tv_custom_confirm;
      TextView tvCustomConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomConfirm == null) {
        break missingId;
      }

      id = ViewIds.tv_custom_edit;
      TextView tvCustomEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomEdit == null) {
        break missingId;
      }

      id = ViewIds.tv_custom_title;
      TextView tvCustomTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_dp_mode;
      AppCompatTextView tvDpMode = ViewBindings.findChildViewById(rootView, id);
      if (tvDpMode == null) {
        break missingId;
      }

      id = ViewIds.tv_mode;
      AppCompatTextView tvMode = ViewBindings.findChildViewById(rootView, id);
      if (tvMode == null) {
        break missingId;
      }

      id = ViewIds.tv_official_link;
      TextView tvOfficialLink = ViewBindings.findChildViewById(rootView, id);
      if (tvOfficialLink == null) {
        break missingId;
      }

      id = ViewIds.tv_official_title;
      TextView tvOfficialTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOfficialTitle == null) {
        break missingId;
      }

      id = ViewIds.wv_input;
      SimpleWebView wvInput = ViewBindings.findChildViewById(rootView, id);
      if (wvInput == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so rootView and contentView refer to one
      // view.
      return new LayoutSendSearchBinding((ConstraintLayout) rootView, buttonsLayout,
          buttonsLayoutLeft, clCustom, clCustomEdit, contentView, editText, ivBack, ivBeauty,
          ivClear, ivMode, ivModeClose, ivOfficialIcon, ivOfficialLinkIcon, ivPhoto,
          ivSearchBeautify, ivSearchSetting, ivSend, llMode, llOfficial, rvCustom, rvCustomEdit,
          tvCustomConfirm, tvCustomEdit, tvCustomTitle, tvDpMode, tvMode, tvOfficialLink,
          tvOfficialTitle, wvInput);
    }
    // getResourceName turns the numeric id back into its full package:type/entry name, and throws
    // Resources.NotFoundException instead if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Every id checked above is required, so a layout variant that omits any one of them cannot be
    // bound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
