/*
 * Binds the topic-share dialog layout, exposing nineteen required child views as final fields,
 * among them three SwitchCompat toggles and the text views shown next to them. Both inflate
 * overloads end in bind, which checks ids in a fixed order from cl_bottom to tv_topic_share_img,
 * casts the root to ConstraintLayout and stops at the first absent id with NullPointerException.
 * The binding only holds references; switch state, listeners and text are left to the caller. The
 * private constructor is reached only once every lookup has succeeded, so no field is ever null.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

public final class DialogTopicShareBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout distinct from rootView; getRoot never returns it.
   */
  public final ConstraintLayout clBottom;

  public final FrameLayout flCopy;

  /**
   * Declared as LinearLayout while looked up under fl_setting, so the layout must place a
   * LinearLayout or subclass there or bind throws ClassCastException.
   */
  public final LinearLayout flSetting;

  public final AppCompatImageView ivClose;

  public final AppCompatImageView ivCopy;

  public final LinearLayout llMiddle;

  /**
   * Only bound here; checked state and listeners for the three switches are not set in this class.
   */
  public final SwitchCompat scActive;

  public final SwitchCompat scEditable;

  public final SwitchCompat scHide;

  public final AppCompatTextView tvActive;

  /**
   * Fields mix TextView and AppCompatTextView; the declared type is the least the layout must
   * supply, so an AppCompatTextView satisfies a TextView field but not the reverse.
   */
  public final TextView tvEditable;

  public final TextView tvEditableSubtitle;

  public final AppCompatTextView tvHide;

  public final TextView tvHideSubtitle;

  public final AppCompatTextView tvSetting;

  public final AppCompatTextView tvShareUrl;

  public final TextView tvSubtitle;

  public final TextView tvTitle;

  public final TextView tvTopicShareImg;

  /**
   * Private; only bind calls it, after every lookup has returned a view.
   */
  private DialogTopicShareBinding(ConstraintLayout rootView, ConstraintLayout clBottom,
      FrameLayout flCopy, LinearLayout flSetting, AppCompatImageView ivClose,
      AppCompatImageView ivCopy, LinearLayout llMiddle, SwitchCompat scActive,
      SwitchCompat scEditable, SwitchCompat scHide, AppCompatTextView tvActive,
      TextView tvEditable, TextView tvEditableSubtitle, AppCompatTextView tvHide,
      TextView tvHideSubtitle, AppCompatTextView tvSetting, AppCompatTextView tvShareUrl,
      TextView tvSubtitle, TextView tvTitle, TextView tvTopicShareImg) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.flCopy = flCopy;
    this.flSetting = flSetting;
    this.ivClose = ivClose;
    this.ivCopy = ivCopy;
    this.llMiddle = llMiddle;
    this.scActive = scActive;
    this.scEditable = scEditable;
    this.scHide = scHide;
    this.tvActive = tvActive;
    this.tvEditable = tvEditable;
    this.tvEditableSubtitle = tvEditableSubtitle;
    this.tvHide = tvHide;
    this.tvHideSubtitle = tvHideSubtitle;
    this.tvSetting = tvSetting;
    this.tvShareUrl = tvShareUrl;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.tvTopicShareImg = tvTopicShareImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Same instance every call; this root, not clBottom, is what a dialog should display.
    return rootView;
  }

  @NonNull
  public static DialogTopicShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTopicShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; with attachToParent true the root is added via addView, which
    // needs a non-null parent.
    View root = inflater.inflate(LayoutIds.dialog_topic_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTopicShareBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // Example: if cl_bottom, fl_copy and fl_setting resolve but iv_close does not, id holds
    // ViewIds.iv_close when the block exits and the remaining fifteen ids are not searched.
    missingId: {
      id = ViewIds.cl_bottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = ViewIds.fl_copy;
      FrameLayout flCopy = ViewBindings.findChildViewById(rootView, id);
      if (flCopy == null) {
        break missingId;
      }

      id = ViewIds.fl_setting;
      // The result is cast to the declared type, so a mismatched class under this id fails here
      // with ClassCastException rather than reaching the missing-id path.
      LinearLayout flSetting = ViewBindings.findChildViewById(rootView, id);
      if (flSetting == null) {
        break missingId;
      }

      id = ViewIds.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewIds.iv_copy;
      AppCompatImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = ViewIds.ll_middle;
      LinearLayout llMiddle = ViewBindings.findChildViewById(rootView, id);
      if (llMiddle == null) {
        break missingId;
      }

      id = ViewIds.sc_active;
      SwitchCompat scActive = ViewBindings.findChildViewById(rootView, id);
      if (scActive == null) {
        break missingId;
      }

      id = ViewIds.sc_editable;
      SwitchCompat scEditable = ViewBindings.findChildViewById(rootView, id);
      if (scEditable == null) {
        break missingId;
      }

      id = ViewIds.sc_hide;
      SwitchCompat scHide = ViewBindings.findChildViewById(rootView, id);
      if (scHide == null) {
        break missingId;
      }

      id = ViewIds.tv_active;
      AppCompatTextView tvActive = ViewBindings.findChildViewById(rootView, id);
      if (tvActive == null) {
        break missingId;
      }

      id = ViewIds.tv_editable;
      TextView tvEditable = ViewBindings.findChildViewById(rootView, id);
      if (tvEditable == null) {
        break missingId;
      }

      id = ViewIds.tv_editable_subtitle;
      TextView tvEditableSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEditableSubtitle == null) {
        break missingId;
      }

      id = ViewIds.tv_hide;
      AppCompatTextView tvHide = ViewBindings.findChildViewById(rootView, id);
      if (tvHide == null) {
        break missingId;
      }

      id = ViewIds.tv_hide_subtitle;
      TextView tvHideSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHideSubtitle == null) {
        break missingId;
      }

      id = ViewIds.tv_setting;
      AppCompatTextView tvSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSetting == null) {
        break missingId;
      }

      id = ViewIds.tv_share_url;
      AppCompatTextView tvShareUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvShareUrl == null) {
        break missingId;
      }

      id = ViewIds.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_topic_share_img;
      TextView tvTopicShareImg = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicShareImg == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded; the root cast can still fail if the
      // layout's top element is not a ConstraintLayout.
      return new DialogTopicShareBinding((ConstraintLayout) rootView, clBottom, flCopy, flSetting,
          ivClose, ivCopy, llMiddle, scActive, scEditable, scHide, tvActive, tvEditable,
          tvEditableSubtitle, tvHide, tvHideSubtitle, tvSetting, tvShareUrl, tvSubtitle, tvTitle,
          tvTopicShareImg);
    }
    // Only a break leads here; getResourceName converts the failing numeric id into a readable
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
