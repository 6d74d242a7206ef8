/*
 * Binds the album_image_item layout, a FrameLayout root with one required ImageView. The inflate
 * overloads inflate the layout and call bind. bind looks up the image_view id and throws a
 * NullPointerException naming that id if the view is missing; otherwise it returns a binding that
 * holds both views.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

public final class AlbumImageItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageView;

  private AlbumImageItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlbumImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater; addView attaches it when requested, which requires a
    // non-null parent.
    View root = inflater.inflate(LayoutIds.album_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumImageItemBinding bind(@NonNull View rootView) {
    // With only one required view, a plain if replaces the labeled block used for longer lists,
    // and the message can only name image_view.
    int id = ViewIds.image_view;
    ImageView imageView = ViewBindings.findChildViewById(rootView, id);
    if (imageView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root is cast here, so the layout root must be a FrameLayout.
    return new AlbumImageItemBinding((FrameLayout) rootView, imageView);
  }
}
