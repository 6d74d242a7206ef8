/*
 * Binds the item_ppt_style_light layout, which holds a preview image, a title text and a border
 * view under a ConstraintLayout root, all required. bind checks them in the order preview, title,
 * border and stops at the first one missing. The inflate overloads only inflate the layout and
 * hand its root to bind.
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

public final class ItemPptStyleLightBinding implements ViewBinding {
  @NonNull
  public final AppCompatImageView ivPreview;

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Held as a plain View, so bind does no cast on it and any view type with that id is accepted.
   */
  @NonNull
  public final View vBorder;

  private ItemPptStyleLightBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivPreview, @NonNull AppCompatTextView tvTitle, @NonNull View vBorder) {
    this.rootView = rootView;
    this.ivPreview = ivPreview;
    this.tvTitle = tvTitle;
    this.vBorder = vBorder;
  }

  @NonNull
  public static ItemPptStyleLightBinding bind(@NonNull View view) {
    // Each found child unlocks the next lookup. If iv_preview and tv_title exist but v_border does
    // not, id still holds v_border when control falls through to the exception.
    int id = ViewIds.iv_preview;
    AppCompatImageView ivPreview = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
    if (ivPreview != null) {
      id = ViewIds.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
      if (tvTitle != null) {
        id = ViewIds.v_border;
        View vBorder = ViewBindings.findChildViewById(view, id);
        if (vBorder != null)
          return new ItemPptStyleLightBinding((ConstraintLayout)view, ivPreview, tvTitle, vBorder);
      }
    }
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public static ItemPptStyleLightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, (ViewGroup)null, false);
  }

  @NonNull
  public static ItemPptStyleLightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    int i = LayoutIds.item_ppt_style_light;
    // parent is passed only for layout params. Because attach is false, inflate returns the item
    // root, and addView then attaches it only on request, which needs a non-null parent.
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
