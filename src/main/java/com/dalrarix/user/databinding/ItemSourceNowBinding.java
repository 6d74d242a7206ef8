/*
 * Binds the item_source_now layout, a ConstraintLayout root with an icon and a URL text view.
 * Instances come only from bind, reached directly or through inflate, and hold non-null references
 * to both children.
 */
package com.dalrarix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrarix.user.R;

public final class ItemSourceNowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconAdd;

  @NonNull
  public final TextView tvUrl;

  private ItemSourceNowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconAdd,
      @NonNull TextView tvUrl) {
    this.rootView = rootView;
    this.iconAdd = iconAdd;
    this.tvUrl = tvUrl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSourceNowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSourceNowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params, and attaching follows from the
    // flag. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_source_now, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSourceNowBinding bind(@NonNull View rootView) {
    // Leaves the missingId block with the id of the first required view that is absent.
    int id;
    missingId: {
      // Checked before tv_url, so when both are missing the message names icon_add. The same id
      // appears in item_source_add, but here it is resolved only under this root.
      id = R.id.icon_add;
      ImageView iconAdd = ViewBindings.findChildViewById(rootView, id);
      if (iconAdd == null) {
        break missingId;
      }

      id = R.id.tv_url;
      TextView tvUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvUrl == null) {
        break missingId;
      }

      // The root is cast only after both children are found. A root of another type throws
      // ClassCastException instead of the missing-view error.
      return new ItemSourceNowBinding((ConstraintLayout) rootView, iconAdd, tvUrl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
