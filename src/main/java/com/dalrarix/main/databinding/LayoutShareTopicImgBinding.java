/*
 * Gives typed access to the widgets of one inflated layout. The inflate overloads create the tree
 * and hand its root to bind. bind searches the root's descendants for each required id in a fixed
 * order and throws as soon as one is absent. Only when every search succeeds does the private
 * constructor run, storing the root and each found view in final public fields. A returned binding
 * therefore never has a null field, and its references stay fixed to the views found at bind time.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.flexbox.FlexboxLayout;
import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances are created only through bind, directly or via inflate; there is no other way to
 * obtain one.
 */
public final class LayoutShareTopicImgBinding implements ViewBinding {
  /**
   * Returned by getRoot and aliased by contentView, since both are set from the same root view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clList;

  @NonNull
  public final ConstraintLayout clTitle1;

  @NonNull
  public final ConstraintLayout clTitle2;

  /**
   * Filled by casting the root in bind rather than by an id lookup, so it is never a separate
   * view.
   */
  @NonNull
  public final ConstraintLayout contentView;

  /**
   * The view under flexbox_layout must be a FlexboxLayout from the Google flexbox library; any
   * other class fails the cast in bind.
   */
  @NonNull
  public final FlexboxLayout flexboxLayout;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final AppCompatImageView ivCover;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final LinearLayout llArticle;

  @NonNull
  public final LinearLayout llKnowledge;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final LinearLayout llShareChoose;

  @NonNull
  public final LinearLayout llVisit;

  @NonNull
  public final AppCompatTextView tvArticle;

  @NonNull
  public final AppCompatTextView tvAuthor1;

  @NonNull
  public final AppCompatTextView tvAuthor2;

  @NonNull
  public final AppCompatTextView tvKnowledge;

  @NonNull
  public final TextView tvPyq;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final AppCompatTextView tvSearch;

  @NonNull
  public final AppCompatTextView tvTitle1;

  @NonNull
  public final AppCompatTextView tvTitle2;

  @NonNull
  public final TextView tvTopicDesc;

  @NonNull
  public final AppCompatTextView tvVisit;

  @NonNull
  public final TextView tvWx;

  /**
   * Declared as a plain View, so any view class under this id is accepted; only its absence fails
   * bind.
   */
  @NonNull
  public final View vBackground;

  @NonNull
  public final View vTopDivider;

  /**
   * Stores the references without checking them; bind guarantees none is null before calling.
   */
  private LayoutShareTopicImgBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clList, @NonNull ConstraintLayout clTitle1,
      @NonNull ConstraintLayout clTitle2, @NonNull ConstraintLayout contentView,
      @NonNull FlexboxLayout flexboxLayout, @NonNull ImageView ivClose,
      @NonNull AppCompatImageView ivCover, @NonNull ImageView ivQrCode,
      @NonNull LinearLayout llArticle, @NonNull LinearLayout llKnowledge,
      @NonNull LinearLayout llSearch, @NonNull LinearLayout llShare,
      @NonNull LinearLayout llShareChoose, @NonNull LinearLayout llVisit,
      @NonNull AppCompatTextView tvArticle, @NonNull AppCompatTextView tvAuthor1,
      @NonNull AppCompatTextView tvAuthor2, @NonNull AppCompatTextView tvKnowledge,
      @NonNull TextView tvPyq, @NonNull TextView tvSave, @NonNull AppCompatTextView tvSearch,
      @NonNull AppCompatTextView tvTitle1, @NonNull AppCompatTextView tvTitle2,
      @NonNull TextView tvTopicDesc, @NonNull AppCompatTextView tvVisit, @NonNull TextView tvWx,
      @NonNull View vBackground, @NonNull View vTopDivider) {
    this.rootView = rootView;
    this.clList = clList;
    this.clTitle1 = clTitle1;
    this.clTitle2 = clTitle2;
    this.contentView = contentView;
    this.flexboxLayout = flexboxLayout;
    this.ivClose = ivClose;
    this.ivCover = ivCover;
    this.ivQrCode = ivQrCode;
    this.llArticle = llArticle;
    this.llKnowledge = llKnowledge;
    this.llSearch = llSearch;
    this.llShare = llShare;
    this.llShareChoose = llShareChoose;
    this.llVisit = llVisit;
    this.tvArticle = tvArticle;
    this.tvAuthor1 = tvAuthor1;
    this.tvAuthor2 = tvAuthor2;
    this.tvKnowledge = tvKnowledge;
    this.tvPyq = tvPyq;
    this.tvSave = tvSave;
    this.tvSearch = tvSearch;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.tvTopicDesc = tvTopicDesc;
    this.tvVisit = tvVisit;
    this.tvWx = tvWx;
    this.vBackground = vBackground;
    this.vTopDivider = vTopDivider;
  }

  /**
   * The top of the bound tree; attach this to show the layout, since the other fields point into
   * it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the view unattached and without parent-built layout params, so the caller adds it to a
   * container later.
   */
  @NonNull
  public static LayoutShareTopicImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Setting attachToParent to true with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static LayoutShareTopicImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so the returned view is the layout root; inflating with attach
    // set to true would return parent instead and bind would search the wrong tree.
    View root = inflater.inflate(LayoutIds.layout_share_topic_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any addView, so a failed bind leaves the new view already added to parent.
    return bind(root);
  }

  /**
   * Example: if the tree has every id but tv_visit, lookups run from cl_list through
   * tv_topic_desc, then id becomes ViewIds.tv_visit, the search returns null, and control jumps
   * past the block to throw with that resource's name.
   */
  @NonNull
  public static LayoutShareTopicImgBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the id of the failed search is still available after the
    // break.
    int id;
    missingId: {
      id = ViewIds.cl_list;
      ConstraintLayout clList = ViewBindings.findChildViewById(rootView, id);
      if (clList == null) {
        break missingId;
      }

      id = ViewIds.cl_title1;
      ConstraintLayout clTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (clTitle1 == null) {
        break missingId;
      }

      id = ViewIds.cl_title2;
      ConstraintLayout clTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (clTitle2 == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, but only after
      // cl_list, cl_title1 and cl_title2 were found; a missing one of those is reported first.
      ConstraintLayout contentView = (ConstraintLayout) rootView;

      id = ViewIds.flexbox_layout;
      // The search result is cast to the local's declared type, so a wrong class under an id
      // throws ClassCastException, not the missing-view exception.
      FlexboxLayout flexboxLayout = ViewBindings.findChildViewById(rootView, id);
      if (flexboxLayout == null) {
        break missingId;
      }

      // Ids are searched only under this root, so the same id used in another layout on screen
      // cannot satisfy or disturb this lookup.
      id = ViewIds.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewIds.iv_cover;
      AppCompatImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = ViewIds.iv_qr_code;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = ViewIds.ll_article;
      LinearLayout llArticle = ViewBindings.findChildViewById(rootView, id);
      if (llArticle == null) {
        break missingId;
      }

      id = ViewIds.ll_knowledge;
      LinearLayout llKnowledge = ViewBindings.findChildViewById(rootView, id);
      if (llKnowledge == null) {
        break missingId;
      }

      id = ViewIds.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = ViewIds.ll_share;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = ViewIds.ll_share_choose;
      LinearLayout llShareChoose = ViewBindings.findChildViewById(rootView, id);
      if (llShareChoose == null) {
        break missingId;
      }

      id = ViewIds.ll_visit;
      LinearLayout llVisit = ViewBindings.findChildViewById(rootView, id);
      if (llVisit == null) {
        break missingId;
      }

      id = ViewIds.tv_article;
      AppCompatTextView tvArticle = ViewBindings.findChildViewById(rootView, id);
      if (tvArticle == null) {
        break missingId;
      }

      id = ViewIds.tv_author1;
      AppCompatTextView tvAuthor1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor1 == null) {
        break missingId;
      }

      id = ViewIds.tv_author2;
      AppCompatTextView tvAuthor2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor2 == null) {
        break missingId;
      }

      id = ViewIds.tv_knowledge;
      AppCompatTextView tvKnowledge = ViewBindings.findChildViewById(rootView, id);
      if (tvKnowledge == null) {
        break missingId;
      }

      id = ViewIds.tv_pyq;
      TextView tvPyq = ViewBindings.findChildViewById(rootView, id);
      if (tvPyq == null) {
        break missingId;
      }

      id = ViewIds.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = ViewIds.tv_search;
      AppCompatTextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = ViewIds.tv_title1;
      AppCompatTextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = ViewIds.tv_title2;
      AppCompatTextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = ViewIds.tv_topic_desc;
      TextView tvTopicDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicDesc == null) {
        break missingId;
      }

      id = ViewIds.tv_visit;
      AppCompatTextView tvVisit = ViewBindings.findChildViewById(rootView, id);
      if (tvVisit == null) {
        break missingId;
      }

      id = ViewIds.tv_wx;
      TextView tvWx = ViewBindings.findChildViewById(rootView, id);
      if (tvWx == null) {
        break missingId;
      }

      id = ViewIds.v_background;
      View vBackground = ViewBindings.findChildViewById(rootView, id);
      if (vBackground == null) {
        break missingId;
      }

      id = ViewIds.v_top_divider;
      View vTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (vTopDivider == null) {
        break missingId;
      }

      // Reached only when every search above found a view; the root is cast again for rootView,
      // making it the same object as contentView.
      return new LayoutShareTopicImgBinding((ConstraintLayout) rootView, clList, clTitle1,
          clTitle2, contentView, flexboxLayout, ivClose, ivCover, ivQrCode, llArticle, llKnowledge,
          llSearch, llShare, llShareChoose, llVisit, tvArticle, tvAuthor1, tvAuthor2, tvKnowledge,
          tvPyq, tvSave, tvSearch, tvTitle1, tvTitle2, tvTopicDesc, tvVisit, tvWx, vBackground,
          vTopDivider);
    }
    // getResourceName gives the full package:type/entry name for the message and throws
    // Resources.NotFoundException if the id is not in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown for the first missing id only; later ids are never checked, so fixing one may reveal
    // another.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
