/*
 * Holds direct references to the views of the PPT export progress dialog layout, so callers can
 * reach them without repeated lookups. The inflate overloads build the view tree from
 * LayoutIds.dialog_ppt_export_progress and hand it to bind. bind looks up each required child by
 * its ViewIds entry, checks that it is present and casts it to its widget type before calling the
 * private constructor. bind stops at the first absent view and throws, so an instance exists only
 * when all sixteen child views were found. The root is kept privately and returned by getRoot.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

public final class DialogPptExportProgressBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts it to ConstraintLayout, so a layout whose top element
   * is another type fails there with ClassCastException.
   */
  private final ConstraintLayout rootView;

  public final ConstraintLayout clShare;

  public final AppCompatImageView ivClose;

  public final AppCompatImageView ivPpt;

  public final AppCompatImageView ivPptDefault;

  public final LinearLayout llSharePyq;

  public final LinearLayout llShareWx;

  public final ProgressBar pbExport;

  public final Space space1;

  public final Space space2;

  public final AppCompatTextView tvCancel;

  public final AppCompatTextView tvConfirm;

  public final AppCompatTextView tvExport;

  public final AppCompatTextView tvHint;

  public final TextView tvShare;

  public final AppCompatTextView tvShareTitle;

  public final View vPptBg;

  /**
   * Private, so instances come only from bind, after every reference has been checked non-null.
   */
  private DialogPptExportProgressBinding(ConstraintLayout rootView,
      ConstraintLayout clShare, AppCompatImageView ivClose,
      AppCompatImageView ivPpt, AppCompatImageView ivPptDefault,
      LinearLayout llSharePyq, LinearLayout llShareWx,
      ProgressBar pbExport, Space space1, Space space2,
      AppCompatTextView tvCancel, AppCompatTextView tvConfirm,
      AppCompatTextView tvExport, AppCompatTextView tvHint,
      TextView tvShare, AppCompatTextView tvShareTitle, View vPptBg) {
    this.rootView = rootView;
    this.clShare = clShare;
    this.ivClose = ivClose;
    this.ivPpt = ivPpt;
    this.ivPptDefault = ivPptDefault;
    this.llSharePyq = llSharePyq;
    this.llShareWx = llShareWx;
    this.pbExport = pbExport;
    this.space1 = space1;
    this.space2 = space2;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvExport = tvExport;
    this.tvHint = tvHint;
    this.tvShare = tvShare;
    this.tvShareTitle = tvShareTitle;
    this.vPptBg = vPptBg;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params are not resolved against any container
   * and nothing is attached.
   */
  public static DialogPptExportProgressBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogPptExportProgressBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, a non-null parent still supplies layout params, and inflate returns
    // the layout itself rather than the parent; attaching is done separately below.
    View root = inflater.inflate(LayoutIds.dialog_ppt_export_progress, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView is called on null
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each child in a fixed order, and the first id that cannot be found is the one
   * reported. For example, if both iv_close and tv_hint are absent, the message names iv_close.
   */
  public static DialogPptExportProgressBinding bind(View rootView) {
    // Assigned before each lookup so that, after a break, it still holds the id that failed.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the exception
    // below; the only normal exit is the return at its end.
    missingId: {
      id = ViewIds.cl_share;
      // findChildViewById searches the views below rootView. The cast throws ClassCastException,
      // not the NullPointerException below, if the found view has a different type.
      ConstraintLayout clShare = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clShare == null) {
        break missingId;
      }

      id = ViewIds.iv_close;
      AppCompatImageView ivClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewIds.iv_ppt;
      AppCompatImageView ivPpt = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPpt == null) {
        break missingId;
      }

      id = ViewIds.iv_ppt_default;
      AppCompatImageView ivPptDefault = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPptDefault == null) {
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

      id = ViewIds.pb_export;
      ProgressBar pbExport = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pbExport == null) {
        break missingId;
      }

      id = ViewIds.space1;
      Space space1 = (Space) ViewBindings.findChildViewById(rootView, id);
      if (space1 == null) {
        break missingId;
      }

      id = ViewIds.space2;
      Space space2 = (Space) ViewBindings.findChildViewById(rootView, id);
      if (space2 == null) {
        break missingId;
      }

      id = ViewIds.tv_cancel;
      AppCompatTextView tvCancel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = ViewIds.tv_confirm;
      AppCompatTextView tvConfirm = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = ViewIds.tv_export;
      AppCompatTextView tvExport = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExport == null) {
        break missingId;
      }

      id = ViewIds.tv_hint;
      AppCompatTextView tvHint = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = ViewIds.tv_share;
      TextView tvShare = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = ViewIds.tv_share_title;
      AppCompatTextView tvShareTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShareTitle == null) {
        break missingId;
      }

      id = ViewIds.v_ppt_bg;
      // Kept as a plain View, so no cast applies and any element type with this id is accepted.
      View vPptBg = ViewBindings.findChildViewById(rootView, id);
      if (vPptBg == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so no argument passed here is null.
      return new DialogPptExportProgressBinding((ConstraintLayout) rootView, clShare, ivClose,
          ivPpt, ivPptDefault, llSharePyq, llShareWx, pbExport, space1, space2, tvCancel, tvConfirm,
          tvExport, tvHint, tvShare, tvShareTitle, vPptBg);
    }
    // getResourceName turns the numeric id into its name in package:type/entry form, so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Being unchecked, this exception needs no throws clause on inflate or bind, but a layout
    // mismatch surfaces as a crash at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
