/*
 * Binds the views of the PPT learn-intro dialog, a LinearLayout-rooted layout with a cover image,
 * text fields and action buttons. Unlike the intro dialog binding, it holds the info block as a
 * raw ConstraintLayout, so the inner views are looked up directly from the root rather than
 * through a nested binding. inflate builds the tree from LayoutIds.dialog_ppt_learn_intro. bind
 * then resolves fourteen children in a fixed order and throws NullPointerException with the
 * resource name of the first absent one.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

public final class DialogPptLearnIntroBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Typed ConstraintLayout here, while the same id in DialogPptIntroBinding is wrapped as
   * ViewPptInfoBinding, so the two bindings expose it differently.
   */
  public final ConstraintLayout clPptInfo;

  /**
   * Typed NestedScrollView, so the layout element with this id must be one, or the cast in bind
   * fails.
   */
  public final NestedScrollView flIntro;

  public final FrameLayout flTitle;

  public final AppCompatImageView ivCover;

  public final AppCompatTextView tvAddBookShelf;

  public final AppCompatTextView tvAuthor;

  /**
   * Declared as a plain TextView, so the cast in bind only requires the element to be a TextView
   * or a subclass of it.
   */
  public final TextView tvCancel;

  public final TextView tvGoPpt;

  public final AppCompatTextView tvIntro;

  public final AppCompatTextView tvPage;

  public final TextView tvPpt;

  public final AppCompatTextView tvTime;

  public final AppCompatTextView tvTitle;

  public final AppCompatTextView tvTitlePlaceholder;

  /**
   * Private, so instances come only from bind once all fourteen references are confirmed non-null.
   */
  private DialogPptLearnIntroBinding(LinearLayout rootView,
      ConstraintLayout clPptInfo, NestedScrollView flIntro,
      FrameLayout flTitle, AppCompatImageView ivCover,
      AppCompatTextView tvAddBookShelf, AppCompatTextView tvAuthor,
      TextView tvCancel, TextView tvGoPpt, AppCompatTextView tvIntro,
      AppCompatTextView tvPage, TextView tvPpt, AppCompatTextView tvTime,
      AppCompatTextView tvTitle, AppCompatTextView tvTitlePlaceholder) {
    this.rootView = rootView;
    this.clPptInfo = clPptInfo;
    this.flIntro = flIntro;
    this.flTitle = flTitle;
    this.ivCover = ivCover;
    this.tvAddBookShelf = tvAddBookShelf;
    this.tvAuthor = tvAuthor;
    this.tvCancel = tvCancel;
    this.tvGoPpt = tvGoPpt;
    this.tvIntro = tvIntro;
    this.tvPage = tvPage;
    this.tvPpt = tvPpt;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvTitlePlaceholder = tvTitlePlaceholder;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogPptLearnIntroBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogPptLearnIntroBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned root the layout itself; parent, when given, only
    // supplies layout params.
    View root = inflater.inflate(LayoutIds.dialog_ppt_learn_intro, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run top to bottom and stop at the first failure. If tv_author and tv_time are both
   * absent, only tv_author is reported.
   */
  public static DialogPptLearnIntroBinding bind(View rootView) {
    // Reassigned before each lookup so the value left after a break names the missing view.
    int id;
    missingId: {
      id = ViewIds.cl_ppt_info;
      // findChildViewById searches below rootView. A wrong element type raises ClassCastException
      // here rather than the NullPointerException at the end.
      ConstraintLayout clPptInfo = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clPptInfo == null) {
        break missingId;
      }

      id = ViewIds.fl_intro;
      NestedScrollView flIntro = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (flIntro == null) {
        break missingId;
      }

      id = ViewIds.fl_title;
      FrameLayout flTitle = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flTitle == null) {
        break missingId;
      }

      id = ViewIds.iv_cover;
      AppCompatImageView ivCover = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = ViewIds.tv_add_book_shelf;
      AppCompatTextView tvAddBookShelf = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAddBookShelf == null) {
        break missingId;
      }

      id = ViewIds.tv_author;
      AppCompatTextView tvAuthor = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = ViewIds.tv_cancel;
      TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = ViewIds.tv_go_ppt;
      TextView tvGoPpt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGoPpt == null) {
        break missingId;
      }

      id = ViewIds.tv_intro;
      AppCompatTextView tvIntro = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      id = ViewIds.tv_page;
      AppCompatTextView tvPage = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPage == null) {
        break missingId;
      }

      id = ViewIds.tv_ppt;
      TextView tvPpt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPpt == null) {
        break missingId;
      }

      id = ViewIds.tv_time;
      AppCompatTextView tvTime = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_title_placeholder;
      AppCompatTextView tvTitlePlaceholder = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitlePlaceholder == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the root cast to LinearLayout can still fail if
      // the layout root is another type.
      return new DialogPptLearnIntroBinding((LinearLayout) rootView, clPptInfo, flIntro, flTitle,
          ivCover, tvAddBookShelf, tvAuthor, tvCancel, tvGoPpt, tvIntro, tvPage, tvPpt, tvTime,
          tvTitle, tvTitlePlaceholder);
    }
    // id holds the failing lookup's value, turned into its resource name here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
