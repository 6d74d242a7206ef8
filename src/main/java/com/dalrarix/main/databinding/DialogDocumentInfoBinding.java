/*
 * Wraps an inflated dialog layout whose root is a ConstraintLayout and exposes its child views as
 * typed final fields, with the bottom-sheet indicator held as its own nested binding. Both inflate
 * overloads inflate the layout resource and pass its root to bind. bind looks up each child by id
 * and casts it, and calls the private constructor only if all fourteen are found. A failed lookup
 * leaves its id in a local, which is turned into an exception naming that resource. Instances hold
 * no state beyond the view references set once at construction.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.dalrarix.common.databinding.LayoutBottomSheetDialogIndicatorBinding;
import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogDocumentInfoBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a view but the binding of the included indicator layout; its views are reached through
   * this object, and its root is the view found under cl_indicator.
   */
  @NonNull
  public final LayoutBottomSheetDialogIndicatorBinding clIndicator;

  @NonNull
  public final ConstraintLayout clPptInfo;

  @NonNull
  public final AppCompatImageView ivBookshelf;

  @NonNull
  public final AppCompatImageView ivCover;

  @NonNull
  public final LinearLayout llBookshelf;

  @NonNull
  public final LinearLayout llTellMe;

  @NonNull
  public final NestedScrollView nsvIntro;

  @NonNull
  public final AppCompatTextView tvBookshelf;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvInfo;

  @NonNull
  public final AppCompatTextView tvIntro;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Typed as plain View, so bind performs no cast for it and any view class under v_border is
   * accepted.
   */
  @NonNull
  public final View vBorder;

  private DialogDocumentInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutBottomSheetDialogIndicatorBinding clIndicator,
      @NonNull ConstraintLayout clPptInfo, @NonNull AppCompatImageView ivBookshelf,
      @NonNull AppCompatImageView ivCover, @NonNull LinearLayout llBookshelf,
      @NonNull LinearLayout llTellMe, @NonNull NestedScrollView nsvIntro,
      @NonNull AppCompatTextView tvBookshelf, @NonNull AppCompatTextView tvCancel,
      @NonNull AppCompatTextView tvInfo, @NonNull AppCompatTextView tvIntro,
      @NonNull AppCompatTextView tvTime, @NonNull AppCompatTextView tvTitle, @NonNull View vBorder) {
    this.rootView = rootView;
    this.clIndicator = clIndicator;
    this.clPptInfo = clPptInfo;
    this.ivBookshelf = ivBookshelf;
    this.ivCover = ivCover;
    this.llBookshelf = llBookshelf;
    this.llTellMe = llTellMe;
    this.nsvIntro = nsvIntro;
    this.tvBookshelf = tvBookshelf;
    this.tvCancel = tvCancel;
    this.tvInfo = tvInfo;
    this.tvIntro = tvIntro;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.vBorder = vBorder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent: the root is inflated detached, so its layout attributes are not resolved
   * against any container until the caller adds the view somewhere.
   */
  @NonNull
  public static DialogDocumentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDocumentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // while still returning the inflated root itself, not the parent, which is what bind needs.
    View root = inflater.inflate(LayoutIds.dialog_document_info, parent, false);
    // Attaching is done by hand after inflation; attachToParent true with a null parent throws a
    // NullPointerException at addView, so a parent is required in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDocumentInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing ends in the exception below.
    int id;
    // Each break leaves this block and skips the return, falling through to the exception with id
    // still set to the lookup that failed.
    missingId: {
      id = ViewIds.cl_indicator;
      View clIndicator = ViewBindings.findChildViewById(rootView, id);
      if (clIndicator == null) {
        break missingId;
      }
      // Runs only once the included root was found, so the nested bind always receives a non-null
      // view.
      LayoutBottomSheetDialogIndicatorBinding binding_clIndicator = LayoutBottomSheetDialogIndicatorBinding.bind(clIndicator);

      id = ViewIds.cl_ppt_info;
      // A view found under this id but of another class fails here with a ClassCastException, not
      // with the missing-view message.
      ConstraintLayout clPptInfo = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clPptInfo == null) {
        break missingId;
      }

      id = ViewIds.iv_bookshelf;
      AppCompatImageView ivBookshelf = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBookshelf == null) {
        break missingId;
      }

      id = ViewIds.iv_cover;
      AppCompatImageView ivCover = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = ViewIds.ll_bookshelf;
      LinearLayout llBookshelf = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBookshelf == null) {
        break missingId;
      }

      id = ViewIds.ll_tell_me;
      LinearLayout llTellMe = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTellMe == null) {
        break missingId;
      }

      id = ViewIds.nsv_intro;
      NestedScrollView nsvIntro = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (nsvIntro == null) {
        break missingId;
      }

      id = ViewIds.tv_bookshelf;
      AppCompatTextView tvBookshelf = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBookshelf == null) {
        break missingId;
      }

      id = ViewIds.tv_cancel;
      AppCompatTextView tvCancel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = ViewIds.tv_info;
      AppCompatTextView tvInfo = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = ViewIds.tv_intro;
      AppCompatTextView tvIntro = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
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

      id = ViewIds.v_border;
      View vBorder = ViewBindings.findChildViewById(rootView, id);
      if (vBorder == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout; getRoot later
      // returns this same object.
      return new DialogDocumentInfoBinding((ConstraintLayout) rootView, binding_clIndicator,
          clPptInfo, ivBookshelf, ivCover, llBookshelf, llTellMe, nsvIntro, tvBookshelf, tvCancel,
          tvInfo, tvIntro, tvTime, tvTitle, vBorder);
    }
    // Trace: if tv_time is absent, id equals ViewIds.tv_time at the break, so getResourceName
    // yields that resource's full name in package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
