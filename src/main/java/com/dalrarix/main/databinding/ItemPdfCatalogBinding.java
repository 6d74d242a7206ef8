/*
 * Wraps the item_pdf_catalog layout, whose root is a RelativeLayout, and exposes two text views,
 * an image view and the root itself under the name root. inflate always ends in bind, which checks
 * the children by ID and throws naming the first absent one, so no partly filled binding is
 * returned.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemPdfCatalogBinding implements ViewBinding {
  @NonNull
  public final ImageView ivArrow;

  /**
   * Same object as rootView and getRoot(); it is the layout root, not a child.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView tvPagenum;

  @NonNull
  public final TextView tvTitle;

  private ItemPdfCatalogBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivArrow,
      @NonNull RelativeLayout root, @NonNull TextView tvPagenum, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.root = root;
    this.tvPagenum = tvPagenum;
    this.tvTitle = tvTitle;
  }

  @NonNull
  private final RelativeLayout rootView;

  @Override @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPdfCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPdfCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root; parent still supplies the root's
    // layout parameters, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(LayoutIds.item_pdf_catalog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPdfCatalogBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below.
    int id;
    missingId: {
      id = ViewIds.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      // The root is taken by cast instead of findChildViewById, which searches only beneath
      // rootView. The cast throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout root = (RelativeLayout) rootView;

      id = ViewIds.tv_pagenum;
      TextView tvPagenum = ViewBindings.findChildViewById(rootView, id);
      if (tvPagenum == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemPdfCatalogBinding((RelativeLayout) rootView, ivArrow, root, tvPagenum,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
