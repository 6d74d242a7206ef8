/*
 * Binds a layout whose LinearLayout root doubles as the cvEvent container and holds a plain View,
 * a RecyclerView and four text views. inflate builds the tree and passes its root to bind. bind
 * takes the root itself for cvEvent, then finds the other six children by id and throws, naming
 * the first one missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

public final class LayoutRelatedEventBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout as rootView.
   */
  @NonNull
  public final LinearLayout cvEvent;

  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView rvEvent;

  @NonNull
  public final AppCompatTextView tvEvent;

  @NonNull
  public final TextView tvEventEmpty;

  @NonNull
  public final TextView tvEventExpand;

  @NonNull
  public final TextView tvEventNum;

  private LayoutRelatedEventBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cvEvent, @NonNull View line, @NonNull RecyclerView rvEvent,
      @NonNull AppCompatTextView tvEvent, @NonNull TextView tvEventEmpty,
      @NonNull TextView tvEventExpand, @NonNull TextView tvEventNum) {
    this.rootView = rootView;
    this.cvEvent = cvEvent;
    this.line = line;
    this.rvEvent = rvEvent;
    this.tvEvent = tvEvent;
    this.tvEventEmpty = tvEventEmpty;
    this.tvEventExpand = tvEventExpand;
    this.tvEventNum = tvEventNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRelatedEventBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRelatedEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view equal to this layout's root for bind;
    // when attachToParent is true, addView attaches it and the parent must not be null.
    View root = inflater.inflate(LayoutIds.layout_related_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRelatedEventBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // cvEvent is the root, so it is taken by casting before any lookup and can never be reported
      // missing. A root that is not a LinearLayout fails here with a ClassCastException rather
      // than with the missing-view error.
      LinearLayout cvEvent = (LinearLayout) rootView;

      // From here id tracks each lookup. If tv_event_empty were absent, line, rv_event and
      // tv_event would already have passed and the message would name tv_event_empty.
      id = ViewIds.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = ViewIds.rv_event;
      RecyclerView rvEvent = ViewBindings.findChildViewById(rootView, id);
      if (rvEvent == null) {
        break missingId;
      }

      id = ViewIds.tv_event;
      AppCompatTextView tvEvent = ViewBindings.findChildViewById(rootView, id);
      if (tvEvent == null) {
        break missingId;
      }

      id = ViewIds.tv_event_empty;
      TextView tvEventEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEventEmpty == null) {
        break missingId;
      }

      id = ViewIds.tv_event_expand;
      TextView tvEventExpand = ViewBindings.findChildViewById(rootView, id);
      if (tvEventExpand == null) {
        break missingId;
      }

      id = ViewIds.tv_event_num;
      TextView tvEventNum = ViewBindings.findChildViewById(rootView, id);
      if (tvEventNum == null) {
        break missingId;
      }

      // rootView and cvEvent are passed as the same object.
      return new LayoutRelatedEventBinding((LinearLayout) rootView, cvEvent, line, rvEvent,
          tvEvent, tvEventEmpty, tvEventExpand, tvEventNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
