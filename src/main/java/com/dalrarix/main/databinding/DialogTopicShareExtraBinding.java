/*
 * Binds the views of the dialog layout referenced by LayoutIds.dialogTopicShareExtra to typed
 * public fields, so callers need no findViewById calls. Both inflate overloads create the view
 * tree and hand its root to bind. bind looks up twenty-eight child views by their ViewIds
 * constants in a fixed order, and only then calls the private constructor. If any lookup returns
 * null, bind stops at that view and throws a NullPointerException naming it, so a returned binding
 * has every child-view field non-null.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, since the constructor is private, and inflate routes through bind
 * as well. Holding a binding keeps the whole inflated view tree reachable through its fields.
 */
public final class DialogTopicShareExtraBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. bind casts it to ConstraintLayout only after
   * every child lookup has succeeded, so a root of another type throws ClassCastException at that
   * last step.
   */
  private final ConstraintLayout rootView;

  /**
   * The public fields are final and assigned once in the constructor, so a caller may keep them
   * for the binding's lifetime. Each field's type matches the cast bind applies to the found view,
   * and a view of an unrelated class would fail that cast with ClassCastException.
   */
  public final ConstraintLayout clPassword;

  public final ConstraintLayout clPasswordTop;

  public final AppCompatEditText etPassword;

  public final FrameLayout flCopy;

  public final FrameLayout flOptions;

  public final AppCompatImageView ivBack;

  public final AppCompatImageView ivCheckPass;

  public final AppCompatImageView ivCopy;

  public final LinearLayout llErrorHint;

  public final LinearLayout llOptions1;

  public final LinearLayout llOptions2;

  public final SwitchCompat scAnonymous;

  public final SwitchCompat scDownload;

  public final SwitchCompat scHideList;

  public final SwitchCompat scPassword;

  public final AppCompatTextView tvAnonymous;

  public final AppCompatTextView tvAnonymousSubtitle;

  public final AppCompatTextView tvComplete;

  public final AppCompatTextView tvConfirm;

  public final AppCompatTextView tvDownload;

  public final AppCompatTextView tvDownloadSubtitle;

  public final AppCompatTextView tvErrorHint;

  public final AppCompatTextView tvHideList;

  public final AppCompatTextView tvHideListSubtitle;

  public final AppCompatTextView tvModify;

  public final AppCompatTextView tvPassword;

  public final AppCompatTextView tvPasswordSubtitle;

  public final AppCompatTextView tvTitle;

  /**
   * Stores views that bind has already checked and does no lookups or null checks of its own.
   * Keeping it private means it is reached only after every lookup succeeded.
   */
  private DialogTopicShareExtraBinding(ConstraintLayout rootView,
      ConstraintLayout clPassword, ConstraintLayout clPasswordTop,
      AppCompatEditText etPassword, FrameLayout flCopy,
      FrameLayout flOptions, AppCompatImageView ivBack,
      AppCompatImageView ivCheckPass, AppCompatImageView ivCopy,
      LinearLayout llErrorHint, LinearLayout llOptions1,
      LinearLayout llOptions2, SwitchCompat scAnonymous,
      SwitchCompat scDownload, SwitchCompat scHideList,
      SwitchCompat scPassword, AppCompatTextView tvAnonymous,
      AppCompatTextView tvAnonymousSubtitle, AppCompatTextView tvComplete,
      AppCompatTextView tvConfirm, AppCompatTextView tvDownload,
      AppCompatTextView tvDownloadSubtitle, AppCompatTextView tvErrorHint,
      AppCompatTextView tvHideList, AppCompatTextView tvHideListSubtitle,
      AppCompatTextView tvModify, AppCompatTextView tvPassword,
      AppCompatTextView tvPasswordSubtitle, AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.clPassword = clPassword;
    this.clPasswordTop = clPasswordTop;
    this.etPassword = etPassword;
    this.flCopy = flCopy;
    this.flOptions = flOptions;
    this.ivBack = ivBack;
    this.ivCheckPass = ivCheckPass;
    this.ivCopy = ivCopy;
    this.llErrorHint = llErrorHint;
    this.llOptions1 = llOptions1;
    this.llOptions2 = llOptions2;
    this.scAnonymous = scAnonymous;
    this.scDownload = scDownload;
    this.scHideList = scHideList;
    this.scPassword = scPassword;
    this.tvAnonymous = tvAnonymous;
    this.tvAnonymousSubtitle = tvAnonymousSubtitle;
    this.tvComplete = tvComplete;
    this.tvConfirm = tvConfirm;
    this.tvDownload = tvDownload;
    this.tvDownloadSubtitle = tvDownloadSubtitle;
    this.tvErrorHint = tvErrorHint;
    this.tvHideList = tvHideList;
    this.tvHideListSubtitle = tvHideListSubtitle;
    this.tvModify = tvModify;
    this.tvPassword = tvPassword;
    this.tvPasswordSubtitle = tvPasswordSubtitle;
    this.tvTitle = tvTitle;
  }

  /**
   * Satisfies ViewBinding with the narrower ConstraintLayout return type, so callers can use
   * layout-specific methods without a cast.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the tree is created without a parent and left
   * detached, so placing getRoot() in a window or view is up to the caller.
   */
  public static DialogTopicShareExtraBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogTopicShareExtraBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With true, LayoutInflater.inflate would return the parent
    // instead of the layout's root, and bind would then search the wrong view. A non-null parent
    // still supplies layout parameters.
    View root = inflater.inflate(LayoutIds.dialogTopicShareExtra, parent, false);
    // A true flag needs a non-null parent, because addView is called on it. The view is attached
    // before bind runs, so if a view is missing, the exception leaves the tree already added to
    // the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree came from this layout, including one inflated elsewhere. It
   * creates nothing and only looks views up, so two calls on the same root yield two bindings that
   * share the same view objects.
   */
  public static DialogTopicShareExtraBinding bind(View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    // The labeled block is the single failure exit. A failed lookup breaks out with id still
    // holding the id that was not found, and the only normal way out is the return at the end.
    // Lookups run in field order, so if clPassword and tvTitle are both absent, only clPassword is
    // reported.
    missingId: {
      id = ViewIds.clPassword;
      ConstraintLayout clPassword = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clPassword == null) {
        break missingId;
      }

      id = ViewIds.clPasswordTop;
      ConstraintLayout clPasswordTop = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clPasswordTop == null) {
        break missingId;
      }

      id = ViewIds.etPassword;
      AppCompatEditText etPassword = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = ViewIds.flCopy;
      FrameLayout flCopy = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flCopy == null) {
        break missingId;
      }

      id = ViewIds.flOptions;
      FrameLayout flOptions = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flOptions == null) {
        break missingId;
      }

      id = ViewIds.ivBack;
      AppCompatImageView ivBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.ivCheckPass;
      AppCompatImageView ivCheckPass = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCheckPass == null) {
        break missingId;
      }

      id = ViewIds.ivCopy;
      AppCompatImageView ivCopy = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = ViewIds.llErrorHint;
      LinearLayout llErrorHint = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llErrorHint == null) {
        break missingId;
      }

      id = ViewIds.llOptions1;
      LinearLayout llOptions1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llOptions1 == null) {
        break missingId;
      }

      id = ViewIds.llOptions2;
      LinearLayout llOptions2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llOptions2 == null) {
        break missingId;
      }

      id = ViewIds.scAnonymous;
      SwitchCompat scAnonymous = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (scAnonymous == null) {
        break missingId;
      }

      id = ViewIds.scDownload;
      SwitchCompat scDownload = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (scDownload == null) {
        break missingId;
      }

      id = ViewIds.scHideList;
      SwitchCompat scHideList = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (scHideList == null) {
        break missingId;
      }

      id = ViewIds.scPassword;
      SwitchCompat scPassword = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (scPassword == null) {
        break missingId;
      }

      id = ViewIds.tvAnonymous;
      AppCompatTextView tvAnonymous = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAnonymous == null) {
        break missingId;
      }

      id = ViewIds.tvAnonymousSubtitle;
      AppCompatTextView tvAnonymousSubtitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAnonymousSubtitle == null) {
        break missingId;
      }

      id = ViewIds.tvComplete;
      AppCompatTextView tvComplete = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvComplete == null) {
        break missingId;
      }

      id = ViewIds.tvConfirm;
      AppCompatTextView tvConfirm = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = ViewIds.tvDownload;
      AppCompatTextView tvDownload = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = ViewIds.tvDownloadSubtitle;
      AppCompatTextView tvDownloadSubtitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadSubtitle == null) {
        break missingId;
      }

      id = ViewIds.tvErrorHint;
      AppCompatTextView tvErrorHint = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvErrorHint == null) {
        break missingId;
      }

      id = ViewIds.tvHideList;
      AppCompatTextView tvHideList = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHideList == null) {
        break missingId;
      }

      id = ViewIds.tvHideListSubtitle;
      AppCompatTextView tvHideListSubtitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHideListSubtitle == null) {
        break missingId;
      }

      id = ViewIds.tvModify;
      AppCompatTextView tvModify = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvModify == null) {
        break missingId;
      }

      id = ViewIds.tvPassword;
      AppCompatTextView tvPassword = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPassword == null) {
        break missingId;
      }

      id = ViewIds.tvPasswordSubtitle;
      AppCompatTextView tvPasswordSubtitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordSubtitle == null) {
        break missingId;
      }

      id = ViewIds.tvTitle;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all twenty-eight lookups found a view. The found views are passed in
      // constructor-parameter order.
      return new DialogTopicShareExtraBinding((ConstraintLayout) rootView, clPassword,
          clPasswordTop, etPassword, flCopy, flOptions, ivBack, ivCheckPass, ivCopy, llErrorHint,
          llOptions1, llOptions2, scAnonymous, scDownload, scHideList, scPassword, tvAnonymous,
          tvAnonymousSubtitle, tvComplete, tvConfirm, tvDownload, tvDownloadSubtitle, tvErrorHint,
          tvHideList, tvHideListSubtitle, tvModify, tvPassword, tvPasswordSubtitle, tvTitle);
    }
    // Turns the numeric id into its full resource name in package:type/entry form, so the message
    // names the resource rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers get either a complete binding or an
    // exception, never a partly filled one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
