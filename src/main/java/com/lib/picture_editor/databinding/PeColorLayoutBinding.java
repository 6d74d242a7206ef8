/*
 * Typed view binding for the color layout, whose root view is itself the color group. inflate
 * builds the layout without attaching it, optionally adds it to the parent, and then hands it to
 * bind. bind casts the root and looks up the white color radio. If that child is absent, it throws
 * a NullPointerException naming the missing id.
 */
package com.lib.picture_editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lib.picture_editor.IMGColorGroup;
import com.lib.picture_editor.IMGColorRadio;
import com.lib.picture_editor.LayoutIds;
import com.lib.picture_editor.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PeColorLayoutBinding implements ViewBinding {
  @NonNull
  private final IMGColorGroup rootView;

  @NonNull
  public final IMGColorGroup cgColors;

  @NonNull
  public final IMGColorRadio crWhite;

  private PeColorLayoutBinding(@NonNull IMGColorGroup rootView, @NonNull IMGColorGroup cgColors,
      @NonNull IMGColorRadio crWhite) {
    this.rootView = rootView;
    this.cgColors = cgColors;
    this.crWhite = crWhite;
  }

  @Override
  @NonNull
  public IMGColorGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static PeColorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PeColorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the root itself, not the parent, is returned and
    // bound; passing attachToParent true needs a non-null parent.
    View root = inflater.inflate(LayoutIds.colorLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PeColorLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast directly because the layout's top view is the color group, so rootView
      // and cgColors end up as the same object.
      IMGColorGroup cgColors = (IMGColorGroup) rootView;

      id = ViewIds.crWhite;
      IMGColorRadio crWhite = (IMGColorRadio) ViewBindings.findChildViewById(rootView, id);
      if (crWhite == null) {
        break missingId;
      }

      return new PeColorLayoutBinding(cgColors, cgColors, crWhite);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
