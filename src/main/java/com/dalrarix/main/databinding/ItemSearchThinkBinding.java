/*
 * Binds the children of a LayoutIds.item_search_think tree to nine final view fields, with no
 * nested bindings. inflate creates the tree and hands it to bind, which resolves each child by its
 * ViewIds constant and casts it to the field's declared class. The first absent child stops
 * binding with a NullPointerException naming its ID. The root must be a ConstraintLayout.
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

import com.dalrarix.common.view.ShineLayout;
import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;
import com.dalrarix.view.VerticalDashedLine;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSearchThinkBinding implements ViewBinding {
  /**
   * Same object bind received, cast there; any other root class throws ClassCastException first.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout flContent;

  @NonNull
  public final AppCompatImageView ivFlag;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final ShineLayout slMask;

  @NonNull
  public final AppCompatTextView tvTemp1;

  @NonNull
  public final AppCompatTextView tvTemp2;

  @NonNull
  public final AppCompatTextView tvThink;

  @NonNull
  public final VerticalDashedLine vLine;

  /**
   * Typed only as View, so any view class under v_placeholder is accepted without a cast.
   */
  @NonNull
  public final View vPlaceholder;

  /**
   * Private and positional. ivFlag and ivLogo share a type, as do tvTemp1, tvTemp2 and tvThink, so
   * a misordered argument would compile but bind the wrong view.
   */
  private ItemSearchThinkBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout flContent, @NonNull AppCompatImageView ivFlag,
      @NonNull AppCompatImageView ivLogo, @NonNull ShineLayout slMask,
      @NonNull AppCompatTextView tvTemp1, @NonNull AppCompatTextView tvTemp2,
      @NonNull AppCompatTextView tvThink, @NonNull VerticalDashedLine vLine,
      @NonNull View vPlaceholder) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.ivFlag = ivFlag;
    this.ivLogo = ivLogo;
    this.slMask = slMask;
    this.tvTemp1 = tvTemp1;
    this.tvTemp2 = tvTemp2;
    this.tvThink = tvThink;
    this.vLine = vLine;
    this.vPlaceholder = vPlaceholder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchThinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchThinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies LayoutParams while attachToRoot stays false, so the root itself is returned;
    // attaching requires a non-null parent.
    View root = inflater.inflate(LayoutIds.item_search_think, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchThinkBinding bind(@NonNull View rootView) {
    // Looks up every required child in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = ViewIds.fl_content;
      ConstraintLayout flContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = ViewIds.iv_flag;
      AppCompatImageView ivFlag = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFlag == null) {
        break missingId;
      }

      id = ViewIds.iv_logo;
      AppCompatImageView ivLogo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = ViewIds.sl_mask;
      // Cast to the project's ShineLayout; a different class under sl_mask throws
      // ClassCastException rather than the missing-view error.
      ShineLayout slMask = (ShineLayout) ViewBindings.findChildViewById(rootView, id);
      if (slMask == null) {
        break missingId;
      }

      id = ViewIds.tv_temp1;
      AppCompatTextView tvTemp1 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTemp1 == null) {
        break missingId;
      }

      id = ViewIds.tv_temp2;
      AppCompatTextView tvTemp2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTemp2 == null) {
        break missingId;
      }

      id = ViewIds.tv_think;
      AppCompatTextView tvThink = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvThink == null) {
        break missingId;
      }

      id = ViewIds.v_line;
      VerticalDashedLine vLine = (VerticalDashedLine) ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = ViewIds.v_placeholder;
      View vPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (vPlaceholder == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned a view.
      return new ItemSearchThinkBinding((ConstraintLayout) rootView, flContent, ivFlag, ivLogo,
          slMask, tvTemp1, tvTemp2, tvThink, vLine, vPlaceholder);
    }
    // Only a break reaches here, with id holding the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
