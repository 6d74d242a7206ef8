/*
 * Wraps the extension layout in typed references so callers need no lookups of their own. The
 * layout's root is a LinearLayout holding a RecyclerView and two text views. Both inflate
 * overloads end in bind. bind looks up each required child by id, then either returns a fully
 * filled binding or throws naming the first id it could not find. The root serves twice, as
 * getRoot and as cvExtension.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutExtensionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cvExtension;

  @NonNull
  public final RecyclerView rvExtension;

  @NonNull
  public final TextView tvExtension;

  @NonNull
  public final AppCompatTextView tvExtensionExpand;

  private LayoutExtensionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cvExtension,
      @NonNull RecyclerView rvExtension, @NonNull TextView tvExtension,
      @NonNull AppCompatTextView tvExtensionExpand) {
    this.rootView = rootView;
    this.cvExtension = cvExtension;
    this.rvExtension = rvExtension;
    this.tvExtension = tvExtension;
    this.tvExtensionExpand = tvExtensionExpand;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExtensionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutExtensionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it, and the view is
    // attached by hand afterwards, so the method returns the inflated root rather than the parent.
    // A true attachToParent needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(LayoutIds.layout_extension, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutExtensionBinding bind(@NonNull View rootView) {
    // cvExtension is the root view itself, cast rather than looked up. A root of another type
    // fails here with a class cast error before any id is checked.
    LinearLayout cvExtension = (LinearLayout) rootView;

    // A missing required view breaks out with its id.
    int id;
    missingId: {
      id = ViewIds.rv_extension;
      RecyclerView rvExtension = ViewBindings.findChildViewById(rootView, id);
      if (rvExtension == null) {
        break missingId;
      }

      id = ViewIds.tv_extension;
      TextView tvExtension = ViewBindings.findChildViewById(rootView, id);
      if (tvExtension == null) {
        break missingId;
      }

      id = ViewIds.tv_extension_expand;
      AppCompatTextView tvExtensionExpand = ViewBindings.findChildViewById(rootView, id);
      if (tvExtensionExpand == null) {
        break missingId;
      }

      return new LayoutExtensionBinding((LinearLayout) rootView, cvExtension, rvExtension,
          tvExtension, tvExtensionExpand);
    }
    // id still holds the last id tried. If rv_extension was found but tv_extension was not, the
    // message names tv_extension in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
