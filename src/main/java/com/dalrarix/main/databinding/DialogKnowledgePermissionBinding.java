/*
 * Binds the view tree of LayoutIds.dialog_knowledge_permission to twenty-three typed public
 * fields, among them three SwitchCompat toggles, two constraint-layout Groups and two untyped View
 * dividers. Both inflate overloads lead to bind. bind looks up each required child under the given
 * root in a fixed order, then either builds the binding from all of them or throws, naming the
 * first absent id. Callers read and change the widgets through the fields and show getRoot(). No
 * listeners or widget state are set here.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogKnowledgePermissionBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it already typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  /**
   * A ConstraintLayout Group draws nothing itself. Setting its visibility is applied to each view
   * it references, so one call can show or hide several of the widgets below.
   */
  @NonNull
  public final Group groupModify;

  @NonNull
  public final Group groupView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivPayment;

  @NonNull
  public final LinearLayout llPayment;

  /**
   * The checked state of the three SwitchCompat fields lives only in the widgets. This class keeps
   * no copy, so callers read and set it directly on these fields.
   */
  @NonNull
  public final SwitchCompat scDownloadFile;

  @NonNull
  public final SwitchCompat scViewFile;

  @NonNull
  public final SwitchCompat scViewList;

  @NonNull
  public final AppCompatTextView tvDownloadFile;

  @NonNull
  public final AppCompatTextView tvDownloadFileSubtitle;

  @NonNull
  public final AppCompatTextView tvModify;

  @NonNull
  public final AppCompatTextView tvPayment;

  @NonNull
  public final AppCompatTextView tvPublish;

  /**
   * Typed as plain TextView, unlike the other text fields, so bind casts this child only to
   * TextView. Callers wanting AppCompat-specific methods must cast it further.
   */
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final AppCompatTextView tvView;

  @NonNull
  public final AppCompatTextView tvViewFile;

  @NonNull
  public final AppCompatTextView tvViewFileSubtitle;

  @NonNull
  public final AppCompatTextView tvViewList;

  @NonNull
  public final AppCompatTextView tvViewListSubtitle;

  /**
   * Both divider fields are plain View. bind applies no cast to them, so a view of any class
   * carrying the id satisfies the lookup.
   */
  @NonNull
  public final View vModifyDivider;

  @NonNull
  public final View vViewDivider;

  /**
   * Every argument is positional, and many share a type. Swapping two AppCompatTextView arguments
   * here or in bind's call would still compile but assign the wrong widgets to the fields, so the
   * two orders must match.
   */
  private DialogKnowledgePermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull Group groupModify, @NonNull Group groupView,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivPayment, @NonNull LinearLayout llPayment,
      @NonNull SwitchCompat scDownloadFile, @NonNull SwitchCompat scViewFile,
      @NonNull SwitchCompat scViewList, @NonNull AppCompatTextView tvDownloadFile,
      @NonNull AppCompatTextView tvDownloadFileSubtitle, @NonNull AppCompatTextView tvModify,
      @NonNull AppCompatTextView tvPayment, @NonNull AppCompatTextView tvPublish,
      @NonNull TextView tvTitle, @NonNull AppCompatTextView tvView,
      @NonNull AppCompatTextView tvViewFile, @NonNull AppCompatTextView tvViewFileSubtitle,
      @NonNull AppCompatTextView tvViewList, @NonNull AppCompatTextView tvViewListSubtitle,
      @NonNull View vModifyDivider, @NonNull View vViewDivider) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.groupModify = groupModify;
    this.groupView = groupView;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.ivPayment = ivPayment;
    this.llPayment = llPayment;
    this.scDownloadFile = scDownloadFile;
    this.scViewFile = scViewFile;
    this.scViewList = scViewList;
    this.tvDownloadFile = tvDownloadFile;
    this.tvDownloadFileSubtitle = tvDownloadFileSubtitle;
    this.tvModify = tvModify;
    this.tvPayment = tvPayment;
    this.tvPublish = tvPublish;
    this.tvTitle = tvTitle;
    this.tvView = tvView;
    this.tvViewFile = tvViewFile;
    this.tvViewFileSubtitle = tvViewFileSubtitle;
    this.tvViewList = tvViewList;
    this.tvViewListSubtitle = tvViewListSubtitle;
    this.vModifyDivider = vModifyDivider;
    this.vViewDivider = vViewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogKnowledgePermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent layout params applied. The caller adds getRoot() to a
    // window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogKnowledgePermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated root rather than the parent. The parent,
    // if given, still supplies layout params for the root.
    View root = inflater.inflate(LayoutIds.dialog_knowledge_permission, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogKnowledgePermissionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by resource name.
    int id;
    // id is reassigned before each lookup, so a break leaves it set to the first child not found.
    // Example: if cl_container and group_modify exist but group_view does not, id ends as
    // ViewIds.group_view and the lookups after it never run.
    missingId: {
      id = ViewIds.cl_container;
      ConstraintLayout clContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = ViewIds.group_modify;
      // If a view with this id exists but is not a Group, the cast throws ClassCastException
      // instead of the missing-view NullPointerException below. The same holds for every other
      // cast lookup.
      Group groupModify = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupModify == null) {
        break missingId;
      }

      id = ViewIds.group_view;
      Group groupView = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupView == null) {
        break missingId;
      }

      id = ViewIds.iv_back;
      AppCompatImageView ivBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.iv_close;
      AppCompatImageView ivClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewIds.iv_payment;
      AppCompatImageView ivPayment = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPayment == null) {
        break missingId;
      }

      id = ViewIds.ll_payment;
      LinearLayout llPayment = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPayment == null) {
        break missingId;
      }

      id = ViewIds.sc_download_file;
      SwitchCompat scDownloadFile = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (scDownloadFile == null) {
        break missingId;
      }

      id = ViewIds.sc_view_file;
      SwitchCompat scViewFile = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (scViewFile == null) {
        break missingId;
      }

      id = ViewIds.sc_view_list;
      SwitchCompat scViewList = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (scViewList == null) {
        break missingId;
      }

      id = ViewIds.tv_download_file;
      AppCompatTextView tvDownloadFile = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadFile == null) {
        break missingId;
      }

      id = ViewIds.tv_download_file_subtitle;
      AppCompatTextView tvDownloadFileSubtitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadFileSubtitle == null) {
        break missingId;
      }

      id = ViewIds.tv_modify;
      AppCompatTextView tvModify = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvModify == null) {
        break missingId;
      }

      id = ViewIds.tv_payment;
      AppCompatTextView tvPayment = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPayment == null) {
        break missingId;
      }

      id = ViewIds.tv_publish;
      AppCompatTextView tvPublish = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPublish == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_view;
      AppCompatTextView tvView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvView == null) {
        break missingId;
      }

      id = ViewIds.tv_view_file;
      AppCompatTextView tvViewFile = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvViewFile == null) {
        break missingId;
      }

      id = ViewIds.tv_view_file_subtitle;
      AppCompatTextView tvViewFileSubtitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvViewFileSubtitle == null) {
        break missingId;
      }

      id = ViewIds.tv_view_list;
      AppCompatTextView tvViewList = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvViewList == null) {
        break missingId;
      }

      id = ViewIds.tv_view_list_subtitle;
      AppCompatTextView tvViewListSubtitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvViewListSubtitle == null) {
        break missingId;
      }

      id = ViewIds.v_modify_divider;
      // No cast: the field type is View, so only the id must match.
      View vModifyDivider = ViewBindings.findChildViewById(rootView, id);
      if (vModifyDivider == null) {
        break missingId;
      }

      id = ViewIds.v_view_divider;
      View vViewDivider = ViewBindings.findChildViewById(rootView, id);
      if (vViewDivider == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the inflated root is not a ConstraintLayout,
      // matching the type getRoot promises.
      return new DialogKnowledgePermissionBinding((ConstraintLayout) rootView, clContainer,
          groupModify, groupView, ivBack, ivClose, ivPayment, llPayment, scDownloadFile, scViewFile,
          scViewList, tvDownloadFile, tvDownloadFileSubtitle, tvModify, tvPayment, tvPublish,
          tvTitle, tvView, tvViewFile, tvViewFileSubtitle, tvViewList, tvViewListSubtitle,
          vModifyDivider, vViewDivider);
    }
    // getResourceName gives the id in package:type/entry form, so the message names the view
    // instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
