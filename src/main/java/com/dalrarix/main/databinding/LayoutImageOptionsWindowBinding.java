/*
 * Wraps an inflated image-options window layout whose root is a ConstraintLayout, giving typed,
 * non-null references to its thirty child views. The inflate methods create the view tree from
 * LayoutIds.layout_image_options_window and hand it to bind. bind looks up each child by its
 * ViewIds entry, casts it to the field's type, and builds the binding only when every lookup
 * succeeds. Otherwise it throws with the resource name of the first id it could not find. The root
 * is exposed twice: through getRoot and through the public rootView field.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import br.tiagohm.markdownview.MarkdownView;

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutImageOptionsWindowBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it with the same object it passes for the public rootView
   * field, so the two always refer to one ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ConstraintLayout clImageOptions;

  @NonNull
  public final ConstraintLayout clTextInput;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final AppCompatEditText etInput;

  @NonNull
  public final FrameLayout flIndicator;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivCopy;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final AppCompatImageView ivSend;

  @NonNull
  public final ImageView ivTips;

  @NonNull
  public final LinearLayout llClose;

  @NonNull
  public final LinearLayout llConfirmSearch;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final NestedScrollView ntdScroll;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final ProgressBar pbLoading1;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Not a separate child: bind sets it by casting the root itself, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvOptions;

  @NonNull
  public final LinearLayout shimmerLayoutInfo;

  @NonNull
  public final AppCompatTextView tvClose;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final AppCompatTextView tvSimple;

  /**
   * Holds a MarkdownView from the markdownview library rather than a TextView, whatever the prefix
   * of its name suggests.
   */
  @NonNull
  public final MarkdownView tvSourceInfo;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewLine;

  private LayoutImageOptionsWindowBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ConstraintLayout clImageOptions, @NonNull ConstraintLayout clTextInput,
      @NonNull ConstraintLayout clTitle, @NonNull ConstraintLayout contentView,
      @NonNull AppCompatEditText etInput, @NonNull FrameLayout flIndicator,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivCopy,
      @NonNull AppCompatImageView ivImage, @NonNull AppCompatImageView ivMore,
      @NonNull AppCompatImageView ivSend, @NonNull ImageView ivTips, @NonNull LinearLayout llClose,
      @NonNull LinearLayout llConfirmSearch, @NonNull LinearLayout llLoading,
      @NonNull NestedScrollView ntdScroll, @NonNull ProgressBar pbLoading,
      @NonNull ProgressBar pbLoading1, @NonNull RecyclerView recyclerView,
      @NonNull ConstraintLayout rootView, @NonNull RecyclerView rvOptions,
      @NonNull LinearLayout shimmerLayoutInfo, @NonNull AppCompatTextView tvClose,
      @NonNull TextView tvConfirm, @NonNull TextView tvContent, @NonNull TextView tvShare,
      @NonNull AppCompatTextView tvSimple, @NonNull MarkdownView tvSourceInfo,
      @NonNull TextView tvTitle, @NonNull View viewLine) {
    this.rootView_ = rootView_;
    this.clImageOptions = clImageOptions;
    this.clTextInput = clTextInput;
    this.clTitle = clTitle;
    this.contentView = contentView;
    this.etInput = etInput;
    this.flIndicator = flIndicator;
    this.ivClose = ivClose;
    this.ivCopy = ivCopy;
    this.ivImage = ivImage;
    this.ivMore = ivMore;
    this.ivSend = ivSend;
    this.ivTips = ivTips;
    this.llClose = llClose;
    this.llConfirmSearch = llConfirmSearch;
    this.llLoading = llLoading;
    this.ntdScroll = ntdScroll;
    this.pbLoading = pbLoading;
    this.pbLoading1 = pbLoading1;
    this.recyclerView = recyclerView;
    this.rootView = rootView;
    this.rvOptions = rvOptions;
    this.shimmerLayoutInfo = shimmerLayoutInfo;
    this.tvClose = tvClose;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvShare = tvShare;
    this.tvSimple = tvSimple;
    this.tvSourceInfo = tvSourceInfo;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  /**
   * Satisfies ViewBinding; callers add or show this view to display the whole window.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  /**
   * With no parent, the inflated root gets no layout params from a container and is not attached
   * anywhere.
   */
  @NonNull
  public static LayoutImageOptionsWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, lets the inflater build layout params suited to it; attaching is done
   * separately below. attachToParent true with a null parent fails with a NullPointerException at
   * addView.
   */
  @NonNull
  public static LayoutImageOptionsWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the view is added by the explicit addView call, only when
    // asked.
    View root = inflater.inflate(LayoutIds.layout_image_options_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Fails with the missing-view exception if the inflated layout lacks any required id.
    return bind(root);
  }

  /**
   * Accepts any already-inflated view, not only one from inflate; the root must be a
   * ConstraintLayout, or a ClassCastException is thrown at the root cast or the final constructor
   * call.
   */
  @NonNull
  public static LayoutImageOptionsWindowBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // The label and the String declared after the block share a name; Java keeps labels and
    // variables in separate namespaces.
    missingId: {
      id = ViewIds.cl_image_options;
      // The lookup returns null when no view below the root has this id. A view that has the id
      // but is of another class passes the null check and makes this cast throw a
      // ClassCastException instead.
      ConstraintLayout clImageOptions = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clImageOptions == null) {
        break missingId;
      }

      id = ViewIds.cl_text_input;
      ConstraintLayout clTextInput = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clTextInput == null) {
        break missingId;
      }

      id = ViewIds.cl_title;
      ConstraintLayout clTitle = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = ViewIds.content_view;
      ConstraintLayout contentView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = ViewIds.et_input;
      AppCompatEditText etInput = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = ViewIds.fl_indicator;
      FrameLayout flIndicator = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flIndicator == null) {
        break missingId;
      }

      id = ViewIds.iv_close;
      AppCompatImageView ivClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewIds.iv_copy;
      AppCompatImageView ivCopy = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = ViewIds.iv_image;
      AppCompatImageView ivImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = ViewIds.iv_more;
      AppCompatImageView ivMore = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = ViewIds.iv_send;
      AppCompatImageView ivSend = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = ViewIds.iv_tips;
      ImageView ivTips = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTips == null) {
        break missingId;
      }

      id = ViewIds.ll_close;
      LinearLayout llClose = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llClose == null) {
        break missingId;
      }

      id = ViewIds.ll_confirm_search;
      LinearLayout llConfirmSearch = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llConfirmSearch == null) {
        break missingId;
      }

      id = ViewIds.ll_loading;
      LinearLayout llLoading = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }

      id = ViewIds.ntd_scroll;
      NestedScrollView ntdScroll = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (ntdScroll == null) {
        break missingId;
      }

      id = ViewIds.pb_loading;
      ProgressBar pbLoading = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = ViewIds.pb_loading1;
      ProgressBar pbLoading1 = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pbLoading1 == null) {
        break missingId;
      }

      id = ViewIds.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById only searches below the
      // root and would never return the root itself.
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;

      id = ViewIds.rv_options;
      RecyclerView rvOptions = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvOptions == null) {
        break missingId;
      }

      id = ViewIds.shimmerLayoutInfo;
      LinearLayout shimmerLayoutInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayoutInfo == null) {
        break missingId;
      }

      id = ViewIds.tv_close;
      AppCompatTextView tvClose = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = ViewIds.tv_confirm;
      TextView tvConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = ViewIds.tv_content;
      TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = ViewIds.tv_share;
      TextView tvShare = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = ViewIds.tv_simple;
      AppCompatTextView tvSimple = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSimple == null) {
        break missingId;
      }

      id = ViewIds.tv_sourceInfo;
      MarkdownView tvSourceInfo = (MarkdownView) ViewBindings.findChildViewById(rootView, id);
      if (tvSourceInfo == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.view_line;
      // Kept as a plain View with no cast, so any view type carrying this id is accepted.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameters exactly. The root appears
      // twice: cast here for the private field and as rootView1 for the public one.
      return new LayoutImageOptionsWindowBinding((ConstraintLayout) rootView, clImageOptions,
          clTextInput, clTitle, contentView, etInput, flIndicator, ivClose, ivCopy, ivImage, ivMore,
          ivSend, ivTips, llClose, llConfirmSearch, llLoading, ntdScroll, pbLoading, pbLoading1,
          recyclerView, rootView1, rvOptions, shimmerLayoutInfo, tvClose, tvConfirm, tvContent,
          tvShare, tvSimple, tvSourceInfo, tvTitle, viewLine);
    }
    // Only the first missing id is reported; the views after it are never checked. For example, if
    // everything up to tv_title exists but tv_title does not, id still equals ViewIds.tv_title and
    // its full package:type/entry name is used.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException, so a caller catching the cast's ClassCastException will
    // not catch this.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
