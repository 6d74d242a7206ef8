/*
 * Wraps the item_ppt_style_title layout, whose root is itself an AppCompatTextView, so the binding
 * holds only that root and does no child lookups.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.dalrarix.main.LayoutIds;

import androidx.viewbinding.ViewBinding;

public final class ItemPptStyleTitleBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  private ItemPptStyleTitleBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static ItemPptStyleTitleBinding bind(@NonNull View view) {
    // The only check is for null; a non-null view of another type fails the cast with
    // ClassCastException instead.
    if (view != null)
      return new ItemPptStyleTitleBinding((AppCompatTextView)view);
    throw new NullPointerException("rootView");
  }

  @NonNull
  public static ItemPptStyleTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, (ViewGroup)null, false);
  }

  @NonNull
  public static ItemPptStyleTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    int i = LayoutIds.item_ppt_style_title;
    // With attach false, inflate returns the text view itself, which is then added to parent only
    // when attachToParent is true.
    View view = inflater.inflate(i, parent, false);
    if (attachToParent)
      parent.addView(view);
    return bind(view);
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return this.rootView;
  }
}
