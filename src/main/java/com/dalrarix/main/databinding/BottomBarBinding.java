/*
 * Holds typed references to the views of the bottom bar so callers reach them without repeated
 * lookups. Both inflate overloads create the layout and pass its root to bind. bind finds eight
 * required children by id and stops at the first one that is missing. Only then does it cast the
 * root and build the binding. All fields are final and set once in the private constructor, so a
 * binding keeps pointing at the view tree it was built from.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

public final class BottomBarBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and reached through getRoot; its ConstraintLayout type comes
   * from the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flCenter;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivBook;

  @NonNull
  public final AppCompatImageView ivMicBottom;

  @NonNull
  public final AppCompatImageView ivMine;

  @NonNull
  public final AppCompatImageView ivSearchBottom;

  @NonNull
  public final AppCompatImageView ivStop;

  @NonNull
  public final LinearLayout llSearch;

  private BottomBarBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flCenter,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivBook,
      @NonNull AppCompatImageView ivMicBottom, @NonNull AppCompatImageView ivMine,
      @NonNull AppCompatImageView ivSearchBottom, @NonNull AppCompatImageView ivStop,
      @NonNull LinearLayout llSearch) {
    this.rootView = rootView;
    this.flCenter = flCenter;
    this.ivBack = ivBack;
    this.ivBook = ivBook;
    this.ivMicBottom = ivMicBottom;
    this.ivMine = ivMine;
    this.ivSearchBottom = ivSearchBottom;
    this.ivStop = ivStop;
    this.llSearch = llSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets LayoutInflater build the root's layout params from parent
    // without attaching it; the attach is done below instead, so attachToParent true needs a
    // non-null parent because addView is called on it.
    View root = inflater.inflate(LayoutIds.bottomBar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomBarBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    // Each step sets id before it searches, so a break leaves the failing id in id; lookups run in
    // field order and the first miss wins. Example: if flCenter and ivBack exist but ivBook does
    // not, the third check breaks with ViewIds.ivBook in id and later ids are never searched.
    missingId: {
      id = ViewIds.flCenter;
      // findChildViewById searches the root's descendants only, so an id set on the root itself
      // would not match here.
      FrameLayout flCenter = ViewBindings.findChildViewById(rootView, id);
      if (flCenter == null) {
        break missingId;
      }

      id = ViewIds.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.ivBook;
      AppCompatImageView ivBook = ViewBindings.findChildViewById(rootView, id);
      if (ivBook == null) {
        break missingId;
      }

      id = ViewIds.ivMicBottom;
      AppCompatImageView ivMicBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivMicBottom == null) {
        break missingId;
      }

      id = ViewIds.ivMine;
      AppCompatImageView ivMine = ViewBindings.findChildViewById(rootView, id);
      if (ivMine == null) {
        break missingId;
      }

      id = ViewIds.ivSearchBottom;
      AppCompatImageView ivSearchBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchBottom == null) {
        break missingId;
      }

      id = ViewIds.ivStop;
      AppCompatImageView ivStop = ViewBindings.findChildViewById(rootView, id);
      if (ivStop == null) {
        break missingId;
      }

      id = ViewIds.llSearch;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root that is not a ConstraintLayout
      // fails here with ClassCastException rather than with a missing-view error.
      return new BottomBarBinding((ConstraintLayout) rootView, flCenter, ivBack, ivBook,
          ivMicBottom, ivMine, ivSearchBottom, ivStop, llSearch);
    }
    // Turns the numeric id left by the break into its resource name, so the exception message
    // names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
