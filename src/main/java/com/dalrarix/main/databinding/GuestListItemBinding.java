/*
 * Binds the guest_list_item layout, a LinearLayout root with an image view img_before and a text
 * view under id tv. bind finds both in that order and builds the binding only when both exist,
 * throwing a NullPointerException with the missing id's name otherwise.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GuestListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imgBefore;

  @NonNull
  public final TextView tv;

  private GuestListItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imgBefore, @NonNull TextView tv) {
    this.rootView = rootView;
    this.imgBefore = imgBefore;
    this.tv = tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuestListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuestListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout params only, and attachment happens through addView, which needs
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.guest_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuestListItemBinding bind(@NonNull View rootView) {
    // id changes from img_before to tv between the two lookups; the message reports whichever was
    // being searched when the null appeared, so with both absent it names img_before.
    int id;
    missingId: {
      id = ViewIds.img_before;
      AppCompatImageView imgBefore = ViewBindings.findChildViewById(rootView, id);
      if (imgBefore == null) {
        break missingId;
      }

      id = ViewIds.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      // The cast to LinearLayout is reached only after both views resolve; a root of another type
      // throws ClassCastException.
      return new GuestListItemBinding((LinearLayout) rootView, imgBefore, tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
