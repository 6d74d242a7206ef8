/*
 * Binds a ConstraintLayout-rooted layout that must hold a text view, atvCategory, and an image
 * view, ivVector. The inflate overloads inflate the layout and pass its root to bind. bind
 * searches for the two children in order. It builds the binding only when both exist, and
 * otherwise throws naming the first one missing.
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

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TabResultItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView atvCategory;

  @NonNull
  public final AppCompatImageView ivVector;

  private TabResultItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView atvCategory, @NonNull AppCompatImageView ivVector) {
    this.rootView = rootView;
    this.atvCategory = atvCategory;
    this.ivVector = ivVector;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only sets the layout params of root; addView below attaches it, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(LayoutIds.tabResultItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabResultItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Order matters for the error: with both children absent, the block is left at atvCategory and
    // ivVector is never searched, so only atvCategory is reported.
    missingId: {
      id = ViewIds.atvCategory;
      AppCompatTextView atvCategory = ViewBindings.findChildViewById(rootView, id);
      if (atvCategory == null) {
        break missingId;
      }

      // id is reassigned before each lookup so that a break always leaves it naming the child that
      // just failed.
      id = ViewIds.ivVector;
      // The result type is inferred from this variable, so a view found under this id that is not
      // an AppCompatImageView throws ClassCastException instead of being reported as missing.
      AppCompatImageView ivVector = ViewBindings.findChildViewById(rootView, id);
      if (ivVector == null) {
        break missingId;
      }

      return new TabResultItemBinding((ConstraintLayout) rootView, atvCategory, ivVector);
    }
    // Only reached after a break; the message uses the resource name of the failed id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
