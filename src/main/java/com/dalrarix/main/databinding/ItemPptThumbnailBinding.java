/*
 * Gives typed access to the children of the item_ppt_thumbnail layout under a ConstraintLayout
 * root: ivMask, an image view, an index text view and a border view. Control goes from either
 * inflate overload into bind, which looks the four children up in order and throws on the first
 * absent one. The finished binding hands out the root through getRoot.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemPptThumbnailBinding implements ViewBinding {
  /**
   * The view with id iv_mask must be a ShineLayout, or the cast in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final ShineLayout ivMask;

  @NonNull
  public final AppCompatImageView ivThumbnail;

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvIndex;

  @NonNull
  public final View vBorder;

  private ItemPptThumbnailBinding(@NonNull ConstraintLayout rootView, @NonNull ShineLayout ivMask,
      @NonNull AppCompatImageView ivThumbnail, @NonNull AppCompatTextView tvIndex,
      @NonNull View vBorder) {
    this.rootView = rootView;
    this.ivMask = ivMask;
    this.ivThumbnail = ivThumbnail;
    this.tvIndex = tvIndex;
    this.vBorder = vBorder;
  }

  @NonNull
  public static ItemPptThumbnailBinding bind(@NonNull View view) {
    // Order is iv_mask, iv_thumbnail, tv_index, v_border. With the first two present and tv_index
    // missing, id stays tv_index and v_border is not searched.
    int id = ViewIds.iv_mask;
    ShineLayout ivMask = (ShineLayout) ViewBindings.findChildViewById(view, id);
    if (ivMask != null) {
      id = ViewIds.iv_thumbnail;
      AppCompatImageView ivThumbnail = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
      if (ivThumbnail != null) {
        id = ViewIds.tv_index;
        AppCompatTextView tvIndex = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (tvIndex != null) {
          id = ViewIds.v_border;
          View vBorder = ViewBindings.findChildViewById(view, id);
          if (vBorder != null)
            return new ItemPptThumbnailBinding((ConstraintLayout)view, ivMask, ivThumbnail, tvIndex, vBorder);
        }
      }
    }
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public static ItemPptThumbnailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, (ViewGroup)null, false);
  }

  @NonNull
  public static ItemPptThumbnailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the item root. addView attaches it only when asked, so
    // attachToParent true needs a non-null parent.
    int i = LayoutIds.item_ppt_thumbnail;
    View view = inflater.inflate(i, parent, false);
    if (attachToParent)
      parent.addView(view);
    return bind(view);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return this.rootView;
  }
}
