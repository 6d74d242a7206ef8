/*
 * Wraps the item_ppt_style_footer layout, exposing its single required text view tv_all alongside
 * the ConstraintLayout root. The inflate overloads inflate the layout detached and pass it to
 * bind, which does the one lookup and builds the instance.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemPptStyleFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvAll;

  private ItemPptStyleFooterBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView tvAll) {
    this.rootView = rootView;
    this.tvAll = tvAll;
  }

  @NonNull
  public static ItemPptStyleFooterBinding bind(@NonNull View view) {
    int id = ViewIds.tv_all;
    AppCompatTextView tvAll = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
    // A missing tv_all throws a NullPointerException naming its resource, ending in id/tv_all, and
    // nothing is returned half-built.
    if (tvAll == null) {
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    // The cast assumes the layout's root is a ConstraintLayout; any other root type raises
    // ClassCastException here.
    return new ItemPptStyleFooterBinding((ConstraintLayout)view, tvAll);
  }

  @NonNull
  public static ItemPptStyleFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view is left unattached for the caller to place.
    return inflate(inflater, (ViewGroup)null, false);
  }

  @NonNull
  public static ItemPptStyleFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    int i = LayoutIds.item_ppt_style_footer;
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
