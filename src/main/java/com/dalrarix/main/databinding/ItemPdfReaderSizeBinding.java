/*
 * Binds the item_pdf_reader_size layout, which is a single AppCompatTextView with no children.
 * bind does no ID lookup: it rejects null, casts the root, and stores that one view as both
 * rootView and tvSize, so the two always refer to the same object.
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

public final class ItemPdfReaderSizeBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView tvSize;

  private ItemPdfReaderSizeBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView tvSize) {
    this.rootView = rootView;
    this.tvSize = tvSize;
  }

  @Override @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPdfReaderSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPdfReaderSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the text view itself, not parent, reaches bind.
    View root = inflater.inflate(LayoutIds.item_pdf_reader_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPdfReaderSizeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another view type fails here with ClassCastException.
    AppCompatTextView tvSize = (AppCompatTextView) rootView;
    return new ItemPdfReaderSizeBinding((AppCompatTextView) rootView, tvSize);
  }
}
