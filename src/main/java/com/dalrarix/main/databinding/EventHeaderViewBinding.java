/*
 * Binds the event_header_view layout, exposing its LinearLayout root and two required TextViews,
 * event_info and event_name. Both inflate overloads end in bind, which looks the two children up
 * in that order and throws for the first one that is absent.
 */
package com.dalrarix.main.databinding;

import android.annotation.SuppressLint;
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

@SuppressLint("NonConstantResourceId")
public final class EventHeaderViewBinding implements ViewBinding {
  /**
   * The root stays private and is reachable only through getRoot; the cast in bind fixes its type
   * as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView eventInfo;

  @NonNull
  public final TextView eventName;

  /**
   * Only bind constructs this, and only after both TextViews have been found, so neither field is
   * ever null.
   */
  private EventHeaderViewBinding(@NonNull LinearLayout rootView, @NonNull TextView eventInfo,
      @NonNull TextView eventName) {
    this.rootView = rootView;
    this.eventInfo = eventInfo;
    this.eventName = eventName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached during inflation, so bind receives the layout root itself. When
    // attaching is requested, addView below does it, and the parent must then be non-null.
    View root = inflater.inflate(LayoutIds.event_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventHeaderViewBinding bind(@NonNull View rootView) {
    int id;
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

      return new EventHeaderViewBinding((LinearLayout) rootView, eventInfo, eventName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
