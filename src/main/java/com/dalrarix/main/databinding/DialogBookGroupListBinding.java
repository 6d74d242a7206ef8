/*
 * Binds the dialog_book_group_list layout: a ConstraintLayout root holding another
 * ConstraintLayout, an AppCompatImageView, a RecyclerView and four AppCompatTextView items. Both
 * inflate overloads inflate the tree and return bind's result, so every path to an instance runs
 * the same seven id lookups. bind checks them in a fixed order and keeps the current id in a local
 * variable. On the first null it jumps out of a labeled block and throws a NullPointerException
 * with that id's resource name, so a binding is built only when all seven views exist.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogBookGroupListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout nested under the root, separate from the view getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final AppCompatImageView ivBack;

  /**
   * Only the view is held here. Adapter and layout manager are left to whoever uses this binding.
   */
  @NonNull
  public final RecyclerView rvGroup;

  @NonNull
  public final AppCompatTextView tvConfirm;

  @NonNull
  public final AppCompatTextView tvCreate;

  @NonNull
  public final AppCompatTextView tvMoveOut;

  @NonNull
  public final AppCompatTextView tvTitle;

  private DialogBookGroupListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull AppCompatImageView ivBack,
      @NonNull RecyclerView rvGroup, @NonNull AppCompatTextView tvConfirm,
      @NonNull AppCompatTextView tvCreate, @NonNull AppCompatTextView tvMoveOut,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.ivBack = ivBack;
    this.rvGroup = rvGroup;
    this.tvConfirm = tvConfirm;
    this.tvCreate = tvCreate;
    this.tvMoveOut = tvMoveOut;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBookGroupListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container LayoutParams and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBookGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return this layout's root, not the parent, so bind gets the
    // right view. Attaching is done separately below.
    View root = inflater.inflate(LayoutIds.dialog_book_group_list, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBookGroupListBinding bind(@NonNull View rootView) {
    // After any break, this holds the id whose lookup returned null.
    int id;
    missingId: {
      id = ViewIds.cl_bottom;
      ConstraintLayout clBottom = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = ViewIds.iv_back;
      AppCompatImageView ivBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.rv_group;
      RecyclerView rvGroup = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvGroup == null) {
        break missingId;
      }

      id = ViewIds.tv_confirm;
      // Each cast assumes a view type. A view that has the id but a different class throws
      // ClassCastException, not the missing-view error.
      AppCompatTextView tvConfirm = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = ViewIds.tv_create;
      AppCompatTextView tvCreate = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCreate == null) {
        break missingId;
      }

      id = ViewIds.tv_move_out;
      AppCompatTextView tvMoveOut = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMoveOut == null) {
        break missingId;
      }

      // Checked last, so if tv_move_out and tv_title are both absent, the message names
      // tv_move_out.
      id = ViewIds.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogBookGroupListBinding((ConstraintLayout) rootView, clBottom, ivBack, rvGroup,
          tvConfirm, tvCreate, tvMoveOut, tvTitle);
    }
    // Runs only on failure. getResourceName turns the int id into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
