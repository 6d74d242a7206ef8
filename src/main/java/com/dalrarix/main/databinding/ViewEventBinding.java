/*
 * Wraps the inflated event-row layout so callers reach its root and three text views through typed
 * final fields instead of repeated lookups. Callers either inflate the layout through one of the
 * inflate overloads, which end in bind, or pass an existing view straight to bind. bind resolves
 * each child by id and either builds the binding or throws, naming the first child that is absent.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewEventBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind casts the root view to fill both fields, so changes made
   * through cvEvent affect the root that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout cvEvent;

  @NonNull
  public final TextView tvEvent;

  @NonNull
  public final TextView tvEventExpand;

  @NonNull
  public final TextView tvEventNum;

  private ViewEventBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ConstraintLayout cvEvent, @NonNull final TextView tvEvent,
      @NonNull final TextView tvEventExpand, @NonNull final TextView tvEventNum) {
    this.rootView = rootView;
    this.cvEvent = cvEvent;
    this.tvEvent = tvEvent;
    this.tvEventExpand = tvEventExpand;
    this.tvEventNum = tvEventNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEventBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEventBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The parent goes to the inflater with attachToRoot false, so it only supplies layout params
    // and the view is not added. The addView below attaches the view only when asked, and it needs
    // a non-null parent when attachToParent is true.
    final View root = inflater.inflate(LayoutIds.view_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEventBinding bind(@NonNull final View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    final ConstraintLayout cvEvent = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = ViewIds.tv_event;
      final TextView tvEvent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEvent == null) {
        break missingId;
      }

      id = ViewIds.tv_event_expand;
      final TextView tvEventExpand = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEventExpand == null) {
        break missingId;
      }

      id = ViewIds.tv_event_num;
      final TextView tvEventNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEventNum == null) {
        break missingId;
      }

      return new ViewEventBinding((ConstraintLayout) rootView, cvEvent, tvEvent, tvEventExpand,
          tvEventNum);
    }
    // id still holds the last id tried, so the message names the first child found missing, in the
    // order tv_event, tv_event_expand, tv_event_num.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
