/*
 * Binds the thumbnail item layout, whose outer view is a `LinearLayout`, to its page image and
 * page-number text. `inflate` loads the layout and always goes through `bind`. `bind` finds both
 * children by id before building the holder. If either child is absent, `bind` throws an exception
 * naming the first missing id, so the fields are never null.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemThumbnailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPage;

  @NonNull
  public final TextView tvPagenum;

  private ItemThumbnailBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPage,
      @NonNull TextView tvPagenum) {
    this.rootView = rootView;
    this.ivPage = ivPage;
    this.tvPagenum = tvPagenum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThumbnailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThumbnailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. `addView` does the attaching afterwards, so
    // `attachToParent` true needs a non-null parent.
    View root = inflater.inflate(LayoutIds.item_thumbnail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThumbnailBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups stop at the first absent view; `id` then still holds that view's id for the error
    // message.
    missingId: {
      id = ViewIds.iv_page;
      ImageView ivPage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPage == null) {
        break missingId;
      }

      id = ViewIds.tv_pagenum;
      TextView tvPagenum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPagenum == null) {
        break missingId;
      }

      // The cast requires the layout's outermost element to be a `LinearLayout`.
      return new ItemThumbnailBinding((LinearLayout) rootView, ivPage, tvPagenum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
