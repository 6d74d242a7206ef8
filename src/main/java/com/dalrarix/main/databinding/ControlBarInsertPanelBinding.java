/*
 * Binds the insert panel, whose four entries all use the same icon-and-title row binding. bind
 * looks up each entry in turn and binds it at once with ControlBarRowIconTitleBinding.bind. The
 * panel is built only when all four succeed. An entry that is missing, or an icon or title missing
 * inside an entry, throws a missing-view error naming that id.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

public final class ControlBarInsertPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each of the four fields is a separate row binding over the view found by its own id.
   */
  @NonNull
  public final ControlBarRowIconTitleBinding llAlbum;

  @NonNull
  public final ControlBarRowIconTitleBinding llCamera;

  @NonNull
  public final ControlBarRowIconTitleBinding llLink;

  @NonNull
  public final ControlBarRowIconTitleBinding llSeparator;

  private ControlBarInsertPanelBinding(@NonNull LinearLayout rootView,
      @NonNull ControlBarRowIconTitleBinding llAlbum,
      @NonNull ControlBarRowIconTitleBinding llCamera,
      @NonNull ControlBarRowIconTitleBinding llLink,
      @NonNull ControlBarRowIconTitleBinding llSeparator) {
    this.rootView = rootView;
    this.llAlbum = llAlbum;
    this.llCamera = llCamera;
    this.llLink = llLink;
    this.llSeparator = llSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControlBarInsertPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the panel is left unattached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControlBarInsertPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; attachToParent true needs a non-null parent
    // because addView is called on it.
    View root = inflater.inflate(LayoutIds.controlBarInsertPanel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControlBarInsertPanelBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    // Entries are checked in the order album, camera, link, separator, and the first miss decides
    // the message. Example: if the camera entry lacks its tvName, the error comes from the row
    // binding and names tvName, not llCamera.
    missingId: {
      id = ViewIds.llAlbum;
      View llAlbum = ViewBindings.findChildViewById(rootView, id);
      if (llAlbum == null) {
        break missingId;
      }
      // Binding right after each lookup means a fault inside the album row stops the process
      // before llCamera is searched.
      ControlBarRowIconTitleBinding binding_llAlbum = ControlBarRowIconTitleBinding.bind(llAlbum);

      id = ViewIds.llCamera;
      View llCamera = ViewBindings.findChildViewById(rootView, id);
      if (llCamera == null) {
        break missingId;
      }
      ControlBarRowIconTitleBinding binding_llCamera = ControlBarRowIconTitleBinding.bind(llCamera);

      id = ViewIds.llLink;
      View llLink = ViewBindings.findChildViewById(rootView, id);
      if (llLink == null) {
        break missingId;
      }
      ControlBarRowIconTitleBinding binding_llLink = ControlBarRowIconTitleBinding.bind(llLink);

      id = ViewIds.llSeparator;
      View llSeparator = ViewBindings.findChildViewById(rootView, id);
      if (llSeparator == null) {
        break missingId;
      }
      ControlBarRowIconTitleBinding binding_llSeparator = ControlBarRowIconTitleBinding.bind(llSeparator);

      // The cast to LinearLayout happens only after all four entries are bound.
      return new ControlBarInsertPanelBinding((LinearLayout) rootView, binding_llAlbum,
          binding_llCamera, binding_llLink, binding_llSeparator);
    }
    // Converts the id left by the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
