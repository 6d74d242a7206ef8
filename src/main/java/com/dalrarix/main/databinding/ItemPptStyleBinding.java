/*
 * Gives typed access to the image view and text view of the item_ppt_style layout. Both inflate
 * overloads end in bind, which looks up each required child by id under the given root and throws
 * if either is absent. Otherwise it stores the root and children in final fields, and getRoot
 * later returns that same root.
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

public final class ItemPptStyleBinding implements ViewBinding {
  @NonNull
  public final AppCompatImageView ivSample;

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvName;

  private ItemPptStyleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivSample, @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.ivSample = ivSample;
    this.tvName = tvName;
  }

  @NonNull
  public static ItemPptStyleBinding bind(@NonNull View view) {
    // id is reassigned before each lookup, so at the throw it holds the first id not found. For
    // example, with iv_sample present and tv_name absent, the message names tv_name.
    int id = ViewIds.iv_sample;
    AppCompatImageView ivSample = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
    if (ivSample != null) {
      id = ViewIds.tv_name;
      AppCompatTextView tvName = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
      if (tvName != null)
        return new ItemPptStyleBinding((ConstraintLayout)view, ivSample, tvName);
    }
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public static ItemPptStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, (ViewGroup)null, false);
  }

  @NonNull
  public static ItemPptStyleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    int i = LayoutIds.item_ppt_style;
    // Inflating with attach false returns the layout root itself, which bind needs. Attaching is
    // done by hand afterwards, so attachToParent true requires a non-null parent.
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
