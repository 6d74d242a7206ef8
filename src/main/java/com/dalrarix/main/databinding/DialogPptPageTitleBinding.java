/*
 * Gives typed access to the views of the dialog_ppt_page_title layout, which holds two rows, a
 * RecyclerView, two text views and a top view. contentView is not looked up as a child: it is the
 * root itself under a second name. Every other view goes through the same chain of lookups, where
 * the first missing id ends the call with an exception. Both inflate overloads return whatever
 * bind builds.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogPptPageTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, so contentView and getRoot() are interchangeable.
   */
  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final LinearLayout llItems;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvPage;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewTop;

  private DialogPptPageTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentView, @NonNull LinearLayout llItems,
      @NonNull LinearLayout llTitle, @NonNull RecyclerView recyclerView, @NonNull TextView tvPage,
      @NonNull TextView tvTitle, @NonNull View viewTop) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.llItems = llItems;
    this.llTitle = llTitle;
    this.recyclerView = recyclerView;
    this.tvPage = tvPage;
    this.tvTitle = tvTitle;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPptPageTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPptPageTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the layout's root rather than parent;
    // attaching, if asked for, happens by addView below.
    View root = inflater.inflate(LayoutIds.dialog_ppt_page_title, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPptPageTitleBinding bind(@NonNull View rootView) {
    int id;
    // id has no value until the first lookup, but each break comes after an assignment, so the
    // error path always reads a set value.
    missingId: {
      // findChildViewById only searches beneath rootView and would not return the root, so the
      // root is cast directly. This step cannot reach the missing-view path; a root that is not a
      // ConstraintLayout throws ClassCastException here, before any lookup.
      ConstraintLayout contentView = (ConstraintLayout) rootView;

      id = ViewIds.ll_items;
      LinearLayout llItems = ViewBindings.findChildViewById(rootView, id);
      if (llItems == null) {
        break missingId;
      }

      id = ViewIds.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = ViewIds.recycler_view;
      // The lookup's generic return type is cast to the declared type when it is assigned. A view
      // with this id that is not a RecyclerView throws ClassCastException rather than taking the
      // break.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.tv_page;
      TextView tvPage = ViewBindings.findChildViewById(rootView, id);
      if (tvPage == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as contentView.
      return new DialogPptPageTitleBinding((ConstraintLayout) rootView, contentView, llItems,
          llTitle, recyclerView, tvPage, tvTitle, viewTop);
    }
    // Only the first missing id, in the written order, is reported; views checked after it are
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
