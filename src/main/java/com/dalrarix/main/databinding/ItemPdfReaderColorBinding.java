/*
 * Binds the item_pdf_reader_color layout, whose root is itself the only bound view, an
 * AppCompatImageView. There are no child lookups, so bind only checks for null and casts; ivColor
 * and getRoot() refer to the same object.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.dalrarix.main.LayoutIds;

import androidx.viewbinding.ViewBinding;

public final class ItemPdfReaderColorBinding implements ViewBinding {
  @NonNull
  private final AppCompatImageView rootView;

  @NonNull
  public final AppCompatImageView ivColor;

  private ItemPdfReaderColorBinding(@NonNull AppCompatImageView rootView,
      @NonNull AppCompatImageView ivColor) {
    this.rootView = rootView;
    this.ivColor = ivColor;
  }

  @Override @NonNull
  public AppCompatImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPdfReaderColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPdfReaderColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_pdf_reader_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPdfReaderColorBinding bind(@NonNull View rootView) {
    // Explicit check because the @NonNull annotation is not enforced at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is any other view type; the same cast result serves
    // both fields.
    AppCompatImageView ivColor = (AppCompatImageView) rootView;
    return new ItemPdfReaderColorBinding((AppCompatImageView) rootView, ivColor);
  }
}
