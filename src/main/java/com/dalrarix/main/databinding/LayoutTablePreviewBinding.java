/*
 * Gives typed access to four views inside a layout whose root is a LinearLayout. Both inflate
 * overloads end in bind, which looks up every required id and either builds the binding or throws
 * naming the first id it could not find, so the public fields are never null once an instance
 * exists.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;
import com.dalrarix.view.HorizontalMarkdownView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutTablePreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivExpand;

  @NonNull
  public final HorizontalMarkdownView mvTable;

  @NonNull
  public final AppCompatTextView tvExpand;

  @NonNull
  public final AppCompatTextView tvTable;

  /**
   * Private, so bind is the only way to get an instance, and every argument has already passed its
   * null check there.
   */
  private LayoutTablePreviewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivExpand, @NonNull HorizontalMarkdownView mvTable,
      @NonNull AppCompatTextView tvExpand, @NonNull AppCompatTextView tvTable) {
    this.rootView = rootView;
    this.ivExpand = ivExpand;
    this.mvTable = mvTable;
    this.tvExpand = tvExpand;
    this.tvTable = tvTable;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTablePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes false for attaching so that the view returned is the layout's own root
   * rather than parent; parent still supplies layout params, and attaching happens afterwards
   * through addView, which needs a non-null parent.
   */
  @NonNull
  public static LayoutTablePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.layout_table_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTablePreviewBinding bind(@NonNull View rootView) {
    // On a missing view, id still holds the id whose lookup failed.
    int id;
    missingId: {
      id = ViewIds.iv_expand;
      AppCompatImageView ivExpand = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = ViewIds.mv_table;
      HorizontalMarkdownView mvTable = (HorizontalMarkdownView) ViewBindings.findChildViewById(rootView, id);
      if (mvTable == null) {
        break missingId;
      }

      id = ViewIds.tv_expand;
      AppCompatTextView tvExpand = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExpand == null) {
        break missingId;
      }

      id = ViewIds.tv_table;
      AppCompatTextView tvTable = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTable == null) {
        break missingId;
      }

      // All four lookups succeeded; the cast throws ClassCastException if the root is not a
      // LinearLayout.
      return new LayoutTablePreviewBinding((LinearLayout) rootView, ivExpand, mvTable, tvExpand,
          tvTable);
    }
    // Reached only through a break; the single id reported is the first one missing, even if later
    // views are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
