/*
 * Binds the views of the topic payment layout to typed final fields, so callers reach each view
 * without looking it up again. Both inflate methods end in bind, and a caller that already has an
 * inflated root can pass it to bind directly. bind finds each of the thirty-seven required
 * children by id and stops at the first one that is absent, throwing a NullPointerException that
 * names it. When every child is found, bind hands all of them to the private constructor.
 * Afterwards the instance holds only these references, and getRoot returns the same root that was
 * bound.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityTopicPaymentBinding implements ViewBinding {
  /**
   * Set to the view given to bind, after a cast to ConstraintLayout, and returned unchanged by
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clContainer1;

  @NonNull
  public final ConstraintLayout clContainer2;

  @NonNull
  public final ConstraintLayout clContainer3;

  @NonNull
  public final ConstraintLayout clContainer4;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final AppCompatEditText etCardNumber;

  @NonNull
  public final AppCompatEditText etFreeTimes;

  @NonNull
  public final AppCompatEditText etPrice;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final SwitchCompat scDownloadFile;

  @NonNull
  public final SwitchCompat scViewArticle;

  @NonNull
  public final SwitchCompat scViewBase;

  @NonNull
  public final SwitchCompat scViewFile;

  /**
   * Filled in bind from the view whose id is scCollectEnable, not from one whose id matches this
   * field's name.
   */
  @NonNull
  public final SwitchCompat scViewList;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvConfirm;

  @NonNull
  public final AppCompatTextView tvDownloadFile;

  @NonNull
  public final AppCompatTextView tvDownloadFileSubtitle;

  @NonNull
  public final AppCompatTextView tvFreeTimes;

  @NonNull
  public final AppCompatTextView tvTitle1;

  @NonNull
  public final AppCompatTextView tvTitle2;

  @NonNull
  public final AppCompatTextView tvTitle3;

  @NonNull
  public final AppCompatTextView tvTitle4;

  @NonNull
  public final AppCompatTextView tvViewArticle;

  @NonNull
  public final AppCompatTextView tvViewArticleSubtitle;

  @NonNull
  public final AppCompatTextView tvViewBase;

  @NonNull
  public final AppCompatTextView tvViewFile;

  @NonNull
  public final AppCompatTextView tvViewFileSubtitle;

  @NonNull
  public final AppCompatTextView tvViewList;

  @NonNull
  public final AppCompatTextView tvViewListSubtitle;

  /**
   * The four dividers and the mask are declared as plain View, so a view of any class with these
   * ids can fill them.
   */
  @NonNull
  public final View vDivider1;

  @NonNull
  public final View vDivider2;

  @NonNull
  public final View vDivider3;

  @NonNull
  public final View vDivider4;

  @NonNull
  public final View vViewBaseMask;

  private ActivityTopicPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clContainer1,
      @NonNull ConstraintLayout clContainer2, @NonNull ConstraintLayout clContainer3,
      @NonNull ConstraintLayout clContainer4, @NonNull ConstraintLayout clTitle,
      @NonNull AppCompatEditText etCardNumber, @NonNull AppCompatEditText etFreeTimes,
      @NonNull AppCompatEditText etPrice, @NonNull AppCompatImageView ivBack,
      @NonNull LinearLayout llPrice, @NonNull SwitchCompat scDownloadFile,
      @NonNull SwitchCompat scViewArticle, @NonNull SwitchCompat scViewBase,
      @NonNull SwitchCompat scViewFile, @NonNull SwitchCompat scViewList,
      @NonNull AppCompatTextView tvCancel, @NonNull AppCompatTextView tvConfirm,
      @NonNull AppCompatTextView tvDownloadFile, @NonNull AppCompatTextView tvDownloadFileSubtitle,
      @NonNull AppCompatTextView tvFreeTimes, @NonNull AppCompatTextView tvTitle1,
      @NonNull AppCompatTextView tvTitle2, @NonNull AppCompatTextView tvTitle3,
      @NonNull AppCompatTextView tvTitle4, @NonNull AppCompatTextView tvViewArticle,
      @NonNull AppCompatTextView tvViewArticleSubtitle, @NonNull AppCompatTextView tvViewBase,
      @NonNull AppCompatTextView tvViewFile, @NonNull AppCompatTextView tvViewFileSubtitle,
      @NonNull AppCompatTextView tvViewList, @NonNull AppCompatTextView tvViewListSubtitle,
      @NonNull View vDivider1, @NonNull View vDivider2, @NonNull View vDivider3,
      @NonNull View vDivider4, @NonNull View vViewBaseMask) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.clContainer1 = clContainer1;
    this.clContainer2 = clContainer2;
    this.clContainer3 = clContainer3;
    this.clContainer4 = clContainer4;
    this.clTitle = clTitle;
    this.etCardNumber = etCardNumber;
    this.etFreeTimes = etFreeTimes;
    this.etPrice = etPrice;
    this.ivBack = ivBack;
    this.llPrice = llPrice;
    this.scDownloadFile = scDownloadFile;
    this.scViewArticle = scViewArticle;
    this.scViewBase = scViewBase;
    this.scViewFile = scViewFile;
    this.scViewList = scViewList;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvDownloadFile = tvDownloadFile;
    this.tvDownloadFileSubtitle = tvDownloadFileSubtitle;
    this.tvFreeTimes = tvFreeTimes;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.tvTitle3 = tvTitle3;
    this.tvTitle4 = tvTitle4;
    this.tvViewArticle = tvViewArticle;
    this.tvViewArticleSubtitle = tvViewArticleSubtitle;
    this.tvViewBase = tvViewBase;
    this.tvViewFile = tvViewFile;
    this.tvViewFileSubtitle = tvViewFileSubtitle;
    this.tvViewList = tvViewList;
    this.tvViewListSubtitle = tvViewListSubtitle;
    this.vDivider1 = vDivider1;
    this.vDivider2 = vDivider2;
    this.vDivider3 = vDivider3;
    this.vDivider4 = vDivider4;
    this.vViewBaseMask = vViewBaseMask;
  }

  /**
   * When the binding was inflated with attachToParent true, this root is already a child of that
   * parent; otherwise the caller must place it into a hierarchy.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and is attached nowhere
   * until the caller adds getRoot() somewhere.
   */
  @NonNull
  public static ActivityTopicPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with attachToParent true and a null
   * parent, parent.addView throws a NullPointerException before bind runs.
   */
  @NonNull
  public static ActivityTopicPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attachToRoot false lets LayoutInflater build layout params from parent
    // but still return the layout's own root, which bind needs. Attaching through the inflater
    // would return parent instead.
    View root = inflater.inflate(LayoutIds.activity_topic_payment, parent, false);
    // The root is attached before bind runs, so if a child view is missing, the exception from
    // bind leaves the root already inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout or a hierarchy with the same ids and types. A lookup
   * throws ClassCastException if the view under its id has another class. The root itself is cast
   * only in the return, so a root that is not a ConstraintLayout fails only after all lookups
   * succeed.
   */
  @NonNull
  public static ActivityTopicPaymentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    // Any break skips the return and falls through to the throw below, with id still holding the
    // lookup that failed. Example: if et_price is absent, the eight lookups before it succeed, id
    // equals ViewIds.et_price at the break, and the message names that resource.
    missingId: {
      // The lookup order matters only when several views are missing, because then only the first
      // one reached is reported.
      id = ViewIds.clBottom;
      ConstraintLayout clBottom = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      // The four containers share a type and differ only by id. Adding another view means a new
      // field, a constructor parameter, a lookup here and an argument in the return.
      id = ViewIds.cl_container_1;
      ConstraintLayout clContainer1 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContainer1 == null) {
        break missingId;
      }

      id = ViewIds.cl_container_2;
      ConstraintLayout clContainer2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContainer2 == null) {
        break missingId;
      }

      id = ViewIds.cl_container_3;
      ConstraintLayout clContainer3 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContainer3 == null) {
        break missingId;
      }

      id = ViewIds.cl_container_4;
      ConstraintLayout clContainer4 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContainer4 == null) {
        break missingId;
      }

      id = ViewIds.clTitle;
      ConstraintLayout clTitle = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = ViewIds.et_card_number;
      AppCompatEditText etCardNumber = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (etCardNumber == null) {
        break missingId;
      }

      id = ViewIds.et_free_times;
      AppCompatEditText etFreeTimes = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (etFreeTimes == null) {
        break missingId;
      }

      id = ViewIds.et_price;
      AppCompatEditText etPrice = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (etPrice == null) {
        break missingId;
      }

      id = ViewIds.ivBack;
      AppCompatImageView ivBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.ll_price;
      LinearLayout llPrice = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPrice == null) {
        break missingId;
      }

      // Five switches follow. Each is cast to SwitchCompat, so a plain Switch under one of these
      // ids would throw ClassCastException rather than break to the throw.
      id = ViewIds.sc_download_file;
      SwitchCompat scDownloadFile = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (scDownloadFile == null) {
        break missingId;
      }

      id = ViewIds.sc_view_article;
      SwitchCompat scViewArticle = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (scViewArticle == null) {
        break missingId;
      }

      id = ViewIds.sc_view_base;
      SwitchCompat scViewBase = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (scViewBase == null) {
        break missingId;
      }

      id = ViewIds.sc_view_file;
      SwitchCompat scViewFile = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (scViewFile == null) {
        break missingId;
      }

      // The local named scViewList is read from ViewIds.scCollectEnable, so if it is missing, the
      // message carries that resource name.
      id = ViewIds.scCollectEnable;
      SwitchCompat scViewList = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (scViewList == null) {
        break missingId;
      }

      id = ViewIds.tvCancel;
      AppCompatTextView tvCancel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = ViewIds.tvConfirm;
      AppCompatTextView tvConfirm = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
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

      id = ViewIds.tv_free_times;
      AppCompatTextView tvFreeTimes = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFreeTimes == null) {
        break missingId;
      }

      id = ViewIds.tv_title_1;
      AppCompatTextView tvTitle1 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = ViewIds.tv_title_2;
      AppCompatTextView tvTitle2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = ViewIds.tv_title_3;
      AppCompatTextView tvTitle3 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle3 == null) {
        break missingId;
      }

      id = ViewIds.tv_title_4;
      AppCompatTextView tvTitle4 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle4 == null) {
        break missingId;
      }

      id = ViewIds.tv_view_article;
      AppCompatTextView tvViewArticle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvViewArticle == null) {
        break missingId;
      }

      id = ViewIds.tv_view_article_subtitle;
      AppCompatTextView tvViewArticleSubtitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvViewArticleSubtitle == null) {
        break missingId;
      }

      id = ViewIds.tv_view_base;
      AppCompatTextView tvViewBase = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvViewBase == null) {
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

      // findChildViewById already returns a View, so the dividers and the mask need no cast and
      // can fail only by being absent.
      id = ViewIds.v_divider_1;
      View vDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider1 == null) {
        break missingId;
      }

      id = ViewIds.v_divider_2;
      View vDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider2 == null) {
        break missingId;
      }

      id = ViewIds.v_divider_3;
      View vDivider3 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider3 == null) {
        break missingId;
      }

      id = ViewIds.v_divider_4;
      View vDivider4 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider4 == null) {
        break missingId;
      }

      id = ViewIds.v_view_base_mask;
      View vViewBaseMask = ViewBindings.findChildViewById(rootView, id);
      if (vViewBaseMask == null) {
        break missingId;
      }

      // Reached only when all thirty-seven lookups returned non-null. The arguments must stay in
      // the constructor's parameter order: many neighbours share a type, so swapping two would
      // still compile but attach the wrong view to a field.
      return new ActivityTopicPaymentBinding((ConstraintLayout) rootView, clBottom, clContainer1,
          clContainer2, clContainer3, clContainer4, clTitle, etCardNumber, etFreeTimes, etPrice,
          ivBack, llPrice, scDownloadFile, scViewArticle, scViewBase, scViewFile, scViewList,
          tvCancel, tvConfirm, tvDownloadFile, tvDownloadFileSubtitle, tvFreeTimes, tvTitle1,
          tvTitle2, tvTitle3, tvTitle4, tvViewArticle, tvViewArticleSubtitle, tvViewBase, tvViewFile,
          tvViewFileSubtitle, tvViewList, tvViewListSubtitle, vDivider1, vDivider2, vDivider3,
          vDivider4, vViewBaseMask);
    }
    // getResourceName turns the numeric id into its full resource name; an id unknown to these
    // resources throws Resources.NotFoundException instead of the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    // The message reads "Missing required view with ID: " followed by a name of the form
    // package:id/entry, for example ending in id/et_price.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
