/*
 * Binds a ConstraintLayout-rooted title bar. The root is exposed twice, as getRoot and as
 * clTitleLayout, next to four required children: flStep, ivShareIcon, tvStep and
 * tvTitleSearchWord. The inflate overloads pass the new root to bind. bind casts the root first,
 * then finds the children in a fixed order, building the binding only when all are present.
 * Otherwise it throws naming the first missing view.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TitleLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, since bind takes it from the root by cast rather than by a
   * child lookup.
   */
  @NonNull
  public final ConstraintLayout clTitleLayout;

  @NonNull
  public final FrameLayout flStep;

  @NonNull
  public final AppCompatImageView ivShareIcon;

  @NonNull
  public final AppCompatTextView tvStep;

  @NonNull
  public final AppCompatTextView tvTitleSearchWord;

  private TitleLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTitleLayout, @NonNull FrameLayout flStep,
      @NonNull AppCompatImageView ivShareIcon, @NonNull AppCompatTextView tvStep,
      @NonNull AppCompatTextView tvTitleSearchWord) {
    this.rootView = rootView;
    this.clTitleLayout = clTitleLayout;
    this.flStep = flStep;
    this.ivShareIcon = ivShareIcon;
    this.tvStep = tvStep;
    this.tvTitleSearchWord = tvTitleSearchWord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only sets layout params; adding to parent is done next,
    // which needs a non-null parent if attachToParent is true.
    View root = inflater.inflate(LayoutIds.titleLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The root itself serves as clTitleLayout, so this field can never be reported missing. A
      // non-ConstraintLayout root throws ClassCastException here, before any child is searched.
      ConstraintLayout clTitleLayout = (ConstraintLayout) rootView;

      // Lookups run flStep, ivShareIcon, tvStep, tvTitleSearchWord. If, say, flStep exists but
      // ivShareIcon does not, id becomes the ivShareIcon id, the block is left, and the message
      // names ivShareIcon even if later views are also absent.
      id = ViewIds.flStep;
      // The generic result type is inferred from the variable, so a view with this id of another
      // class throws ClassCastException instead of being treated as missing.
      FrameLayout flStep = ViewBindings.findChildViewById(rootView, id);
      if (flStep == null) {
        break missingId;
      }

      id = ViewIds.ivShareIcon;
      AppCompatImageView ivShareIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivShareIcon == null) {
        break missingId;
      }

      id = ViewIds.tvStep;
      AppCompatTextView tvStep = ViewBindings.findChildViewById(rootView, id);
      if (tvStep == null) {
        break missingId;
      }

      id = ViewIds.tvTitleSearchWord;
      AppCompatTextView tvTitleSearchWord = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSearchWord == null) {
        break missingId;
      }

      return new TitleLayoutBinding((ConstraintLayout) rootView, clTitleLayout, flStep, ivShareIcon,
          tvStep, tvTitleSearchWord);
    }
    // Reached only through a break; the failed id is reported by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
