/*
 * Binds the dialog_topic_cooperation layout to a holder of seventeen required views under a
 * ConstraintLayout root. They include an edit field, a ConstraintLayout Group, a progress bar, a
 * switch, a RecyclerView, a SmartRefreshLayout and several text views. inflate creates the tree
 * from that layout and forwards the root to bind, and bind can also be used alone on an existing
 * tree. bind performs one lookup per field in a fixed sequence and throws at the first absent ID,
 * so a built instance never has a null field. Fields are final and written only by the private
 * constructor.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogTopicCooperationBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot typed as the ConstraintLayout that bind casts it to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText etPhone;

  @NonNull
  public final FrameLayout flCheck;

  /**
   * A ConstraintLayout Group is a helper that sets visibility on the views it references. Here it
   * is held like any other child view.
   */
  @NonNull
  public final Group groupCooperatorLimit;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivCheck;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final ProgressBar pbCheck;

  @NonNull
  public final RecyclerView rvCooperator;

  @NonNull
  public final SwitchCompat scCooperatorLimit;

  @NonNull
  public final SmartRefreshLayout srlContainer;

  @NonNull
  public final AppCompatTextView tvAddCooperator;

  @NonNull
  public final AppCompatTextView tvCooperator;

  @NonNull
  public final AppCompatTextView tvCooperatorCount;

  @NonNull
  public final AppCompatTextView tvCooperatorHint;

  @NonNull
  public final AppCompatTextView tvCooperatorLimit;

  /**
   * A plain TextView, unlike the other text fields, so any TextView subclass bearing tv_title
   * satisfies the lookup.
   */
  @NonNull
  public final TextView tvTitle;

  private DialogTopicCooperationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText etPhone, @NonNull FrameLayout flCheck,
      @NonNull Group groupCooperatorLimit, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivCheck, @NonNull AppCompatImageView ivClose,
      @NonNull LinearLayout llContainer, @NonNull ProgressBar pbCheck,
      @NonNull RecyclerView rvCooperator, @NonNull SwitchCompat scCooperatorLimit,
      @NonNull SmartRefreshLayout srlContainer, @NonNull AppCompatTextView tvAddCooperator,
      @NonNull AppCompatTextView tvCooperator, @NonNull AppCompatTextView tvCooperatorCount,
      @NonNull AppCompatTextView tvCooperatorHint, @NonNull AppCompatTextView tvCooperatorLimit,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etPhone = etPhone;
    this.flCheck = flCheck;
    this.groupCooperatorLimit = groupCooperatorLimit;
    this.ivBack = ivBack;
    this.ivCheck = ivCheck;
    this.ivClose = ivClose;
    this.llContainer = llContainer;
    this.pbCheck = pbCheck;
    this.rvCooperator = rvCooperator;
    this.scCooperatorLimit = scCooperatorLimit;
    this.srlContainer = srlContainer;
    this.tvAddCooperator = tvAddCooperator;
    this.tvCooperator = tvCooperator;
    this.tvCooperatorCount = tvCooperatorCount;
    this.tvCooperatorHint = tvCooperatorHint;
    this.tvCooperatorLimit = tvCooperatorLimit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTopicCooperationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the root is returned detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTopicCooperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so a given parent only supplies LayoutParams. The separate add
    // below keeps the bound root the inflated view instead of the parent that attachToRoot true
    // would return.
    View root = inflater.inflate(LayoutIds.dialog_topic_cooperation, parent, false);
    // parent is nullable, but a true attachToParent with a null parent makes addView throw a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTopicCooperationBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so after a break it holds exactly the ID that was not found.
    int id;
    // Labelled block: each null lookup breaks out to the error path below, skipping the return.
    // Falling past the block happens only through a break.
    missingId: {
      id = ViewIds.et_phone;
      AppCompatEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = ViewIds.fl_check;
      FrameLayout flCheck = ViewBindings.findChildViewById(rootView, id);
      if (flCheck == null) {
        break missingId;
      }

      // Group extends View, so findChildViewById finds it in the tree like any other child.
      id = ViewIds.group_cooperator_limit;
      Group groupCooperatorLimit = ViewBindings.findChildViewById(rootView, id);
      if (groupCooperatorLimit == null) {
        break missingId;
      }

      id = ViewIds.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.iv_check;
      AppCompatImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = ViewIds.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewIds.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = ViewIds.pb_check;
      ProgressBar pbCheck = ViewBindings.findChildViewById(rootView, id);
      if (pbCheck == null) {
        break missingId;
      }

      id = ViewIds.rv_cooperator;
      RecyclerView rvCooperator = ViewBindings.findChildViewById(rootView, id);
      if (rvCooperator == null) {
        break missingId;
      }

      id = ViewIds.sc_cooperator_limit;
      SwitchCompat scCooperatorLimit = ViewBindings.findChildViewById(rootView, id);
      if (scCooperatorLimit == null) {
        break missingId;
      }

      id = ViewIds.srl_container;
      SmartRefreshLayout srlContainer = ViewBindings.findChildViewById(rootView, id);
      if (srlContainer == null) {
        break missingId;
      }

      id = ViewIds.tv_add_cooperator;
      AppCompatTextView tvAddCooperator = ViewBindings.findChildViewById(rootView, id);
      if (tvAddCooperator == null) {
        break missingId;
      }

      id = ViewIds.tv_cooperator;
      AppCompatTextView tvCooperator = ViewBindings.findChildViewById(rootView, id);
      if (tvCooperator == null) {
        break missingId;
      }

      id = ViewIds.tv_cooperator_count;
      AppCompatTextView tvCooperatorCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCooperatorCount == null) {
        break missingId;
      }

      id = ViewIds.tv_cooperator_hint;
      AppCompatTextView tvCooperatorHint = ViewBindings.findChildViewById(rootView, id);
      if (tvCooperatorHint == null) {
        break missingId;
      }

      id = ViewIds.tv_cooperator_limit;
      AppCompatTextView tvCooperatorLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvCooperatorLimit == null) {
        break missingId;
      }

      // Final check of seventeen. Passing it means every lookup succeeded and the binding can be
      // built.
      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast demands a ConstraintLayout root; any other root class throws ClassCastException
      // after all lookups have passed.
      return new DialogTopicCooperationBinding((ConstraintLayout) rootView, etPhone, flCheck,
          groupCooperatorLimit, ivBack, ivCheck, ivClose, llContainer, pbCheck, rvCooperator,
          scCooperatorLimit, srlContainer, tvAddCooperator, tvCooperator, tvCooperatorCount,
          tvCooperatorHint, tvCooperatorLimit, tvTitle);
    }
    // Example: a tree with et_phone, fl_check and group_cooperator_limit but no iv_back stops at
    // the fourth check with id equal to ViewIds.iv_back. Only that name appears in the message,
    // and the thirteen later lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
