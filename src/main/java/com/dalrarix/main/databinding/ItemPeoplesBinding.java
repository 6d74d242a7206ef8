/*
 * Binds the item_peoples layout: a LinearLayout root with two text views found by ID. Both inflate
 * overloads pass the unattached root to bind. bind either finds both views and builds the binding
 * or throws with the resource name of the first missing one.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemPeoplesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView eventInfo;

  @NonNull
  public final TextView eventName;

  private ItemPeoplesBinding(@NonNull LinearLayout rootView, @NonNull TextView eventInfo,
      @NonNull TextView eventName) {
    this.rootView = rootView;
    this.eventInfo = eventInfo;
    this.eventName = eventName;
  }

  @Override @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPeoplesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPeoplesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachment off so bind gets the layout root; the manual addView afterwards
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.item_peoples, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPeoplesBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below.
    int id;
    // event_info is searched first, so if both views are absent the error names event_info. The
    // cast of rootView to LinearLayout is reached only after both are found.
    missingId: {
      id = ViewIds.event_info;
      TextView eventInfo = ViewBindings.findChildViewById(rootView, id);
      if (eventInfo == null) {
        break missingId;
      }

      id = ViewIds.event_name;
      TextView eventName = ViewBindings.findChildViewById(rootView, id);
      if (eventName == null) {
        break missingId;
      }

      return new ItemPeoplesBinding((LinearLayout) rootView, eventInfo, eventName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
