/*
 * Gives typed access to the views of the dialog_ppt_playlist layout: a bottom row, an empty-state
 * container, a RecyclerView inside a SmartRefreshLayout, four text labels, and an included
 * sub-layout exposed as its own binding. Both inflate overloads end in bind. bind resolves the
 * children in a fixed order and passes the included subtree to its own binding's bind along the
 * way. The first view missing at either level stops the call with a NullPointerException, so a
 * binding that exists holds no null fields.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrarix.common.databinding.LayoutBottomSheetDialogIndicatorBinding;
import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The private constructor is reached only from bind, and every field is final, so the bound views
 * are fixed for the life of the instance.
 */
public final class DialogPptPlaylistBinding implements ViewBinding {
  /**
   * Exposed through getRoot; it is the view given to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  /**
   * A nested binding from the common module rather than a view; its root is the view found under
   * cl_indicator.
   */
  @NonNull
  public final LayoutBottomSheetDialogIndicatorBinding clIndicator;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RecyclerView rvPlaylist;

  /**
   * The lookup must find an instance of the SmartRefreshLayout class; a view of any other class
   * under srl_playlist makes bind throw ClassCastException.
   */
  @NonNull
  public final SmartRefreshLayout srlPlaylist;

  @NonNull
  public final AppCompatTextView tvClear;

  @NonNull
  public final AppCompatTextView tvDelete;

  @NonNull
  public final AppCompatTextView tvPlaylist;

  @NonNull
  public final AppCompatTextView tvSelect;

  private DialogPptPlaylistBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull LayoutBottomSheetDialogIndicatorBinding clIndicator,
      @NonNull LinearLayout llEmpty, @NonNull RecyclerView rvPlaylist,
      @NonNull SmartRefreshLayout srlPlaylist, @NonNull AppCompatTextView tvClear,
      @NonNull AppCompatTextView tvDelete, @NonNull AppCompatTextView tvPlaylist,
      @NonNull AppCompatTextView tvSelect) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.clIndicator = clIndicator;
    this.llEmpty = llEmpty;
    this.rvPlaylist = rvPlaylist;
    this.srlPlaylist = srlPlaylist;
    this.tvClear = tvClear;
    this.tvDelete = tvDelete;
    this.tvPlaylist = tvPlaylist;
    this.tvSelect = tvSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPptPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params are built for the root, so the caller adds the root to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPptPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflater returns the inflated root and not the parent;
    // attaching, if requested, is done by addView below.
    View root = inflater.inflate(LayoutIds.dialog_ppt_playlist, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, or NullPointerException is thrown
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPptPlaylistBinding bind(@NonNull View rootView) {
    // id is set before each lookup and read only after a break, so it always names the view that
    // could not be found.
    int id;
    missingId: {
      id = ViewIds.cl_bottom;
      // findChildViewById searches beneath rootView and excludes rootView itself, so a root that
      // happened to carry this id would not count.
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = ViewIds.cl_indicator;
      // The include is found as a plain View, and its own binding resolves what lies inside it.
      View clIndicator = ViewBindings.findChildViewById(rootView, id);
      if (clIndicator == null) {
        break missingId;
      }
      // The nested bind runs before ll_empty and the later ids are checked. A view missing inside
      // the include therefore throws from that bind with its own id, before this method's own
      // error path is reached.
      LayoutBottomSheetDialogIndicatorBinding layoutBottomSheetDialogIndicatorBinding = LayoutBottomSheetDialogIndicatorBinding.bind(clIndicator);

      id = ViewIds.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = ViewIds.rv_playlist;
      RecyclerView rvPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (rvPlaylist == null) {
        break missingId;
      }

      id = ViewIds.srl_playlist;
      // The result is cast to SmartRefreshLayout when assigned, so a view of the wrong class fails
      // here rather than taking the break.
      SmartRefreshLayout srlPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (srlPlaylist == null) {
        break missingId;
      }

      id = ViewIds.tv_clear;
      AppCompatTextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = ViewIds.tv_delete;
      AppCompatTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = ViewIds.tv_playlist;
      AppCompatTextView tvPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaylist == null) {
        break missingId;
      }

      id = ViewIds.tv_select;
      AppCompatTextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new DialogPptPlaylistBinding((ConstraintLayout) rootView, clBottom,
          layoutBottomSheetDialogIndicatorBinding, llEmpty, rvPlaylist, srlPlaylist, tvClear,
          tvDelete, tvPlaylist, tvSelect);
    }
    // With two ids missing, say ll_empty and tv_select, only ll_empty is reported, because the
    // lookups stop at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
