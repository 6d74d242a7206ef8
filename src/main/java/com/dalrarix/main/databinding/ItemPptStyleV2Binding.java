/*
 * Binds the item_ppt_style_v2 layout, whose ConstraintLayout root holds two nested
 * ConstraintLayouts, two image views, two text views, a border view and a VerticalDashedLine. bind
 * resolves these eight children one after another in a fixed order and constructs the binding only
 * when all are present. The inflate overloads inflate the layout unattached and route the result
 * through bind. Callers then reach each child through its public final field and the root through
 * getRoot.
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
import com.dalrarix.view.VerticalDashedLine;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemPptStyleV2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clHint;

  @NonNull
  public final AppCompatImageView ivHint;

  @NonNull
  public final AppCompatImageView ivStyle;

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvHint;

  @NonNull
  public final AppCompatTextView tvName;

  /**
   * Typed as View, so no cast is applied when it is found.
   */
  @NonNull
  public final View vBorder;

  /**
   * Must be a VerticalDashedLine at runtime; a view of another type under vdl_divider fails the
   * cast in bind.
   */
  @NonNull
  public final VerticalDashedLine vdlDivider;

  /**
   * Private, so instances exist only through bind, which has already checked that all eight
   * children are non-null.
   */
  private ItemPptStyleV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clHint,
      @NonNull AppCompatImageView ivHint, @NonNull AppCompatImageView ivStyle,
      @NonNull AppCompatTextView tvHint, @NonNull AppCompatTextView tvName,
      @NonNull View vBorder, @NonNull VerticalDashedLine vdlDivider) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.clHint = clHint;
    this.ivHint = ivHint;
    this.ivStyle = ivStyle;
    this.tvHint = tvHint;
    this.tvName = tvName;
    this.vBorder = vBorder;
    this.vdlDivider = vdlDivider;
  }

  @NonNull
  public static ItemPptStyleV2Binding bind(@NonNull View view) {
    // The nesting means each lookup runs only if the previous one succeeded. id always holds the
    // last id tried, so the exception reports the first missing child. For example, if cl_content
    // through tv_name are found but v_border is absent, id equals v_border and vdl_divider is
    // never looked up.
    int id = ViewIds.cl_content;
    ConstraintLayout clContent = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
    if (clContent != null) {
      id = ViewIds.cl_hint;
      ConstraintLayout clHint = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
      if (clHint != null) {
        id = ViewIds.iv_hint;
        AppCompatImageView ivHint = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
        if (ivHint != null) {
          id = ViewIds.iv_style;
          AppCompatImageView ivStyle = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
          if (ivStyle != null) {
            id = ViewIds.tv_hint;
            AppCompatTextView tvHint = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (tvHint != null) {
              id = ViewIds.tv_name;
              AppCompatTextView tvName = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
              if (tvName != null) {
                id = ViewIds.v_border;
                View vBorder = ViewBindings.findChildViewById(view, id);
                if (vBorder != null) {
                  id = ViewIds.vdl_divider;
                  VerticalDashedLine vdlDivider = (VerticalDashedLine) ViewBindings.findChildViewById(view, id);
                  if (vdlDivider != null)
                    return new ItemPptStyleV2Binding((ConstraintLayout)view, clContent, clHint, ivHint, ivStyle, tvHint, tvName, vBorder, vdlDivider);
                }
              }
            }
          }
        }
      }
    }
    // Reached only when some lookup returned null; getResourceName turns the stored id into a
    // readable resource name for the message.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public static ItemPptStyleV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, (ViewGroup)null, false);
  }

  @NonNull
  public static ItemPptStyleV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    int i = LayoutIds.item_ppt_style_v2;
    // attach is false so inflate returns the item root rather than parent, while parent still
    // contributes layout params.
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
