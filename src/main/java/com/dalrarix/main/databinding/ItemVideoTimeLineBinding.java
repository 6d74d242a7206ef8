/*
 * Wraps the item_video_time_line layout, whose root is a LinearLayout that is exposed twice:
 * privately through getRoot and publicly as the field root. bind casts the root first and then
 * searches for the timestamp and title text views. It returns only when both are found, otherwise
 * it throws naming the first one missing. inflate always ends in bind.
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

public final class ItemVideoTimeLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView. bind takes it from the root cast and does no child lookup for it.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvTimestamp;

  @NonNull
  public final TextView tvTitle;

  private ItemVideoTimeLineBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout root,
      @NonNull TextView tvTimestamp, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.root = root;
    this.tvTimestamp = tvTimestamp;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoTimeLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoTimeLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters here; addView below attaches it and
    // needs a non-null parent.
    View root = inflater.inflate(LayoutIds.item_video_time_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoTimeLineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before either child is searched for.
      LinearLayout root = (LinearLayout) rootView;

      id = ViewIds.tv_timestamp;
      TextView tvTimestamp = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTimestamp == null) {
        break missingId;
      }

      // The tvTitle field is filled from the tv_time_line_title ID, so the field name and the ID
      // name differ.
      id = ViewIds.tv_time_line_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemVideoTimeLineBinding((LinearLayout) rootView, root, tvTimestamp, tvTitle);
    }
    // id holds the last searched ID, so this names the absent child. For example, when
    // tv_timestamp is missing, tv_time_line_title is never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
