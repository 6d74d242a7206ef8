/*
 * Binds the item_manuscript layout, a ConstraintLayout with an avatar image, a timeline
 * LinearLayout and two text views, to typed fields. inflate builds the tree from
 * LayoutIds.item_manuscript and hands it to bind. bind, which also accepts a root inflated
 * elsewhere, finds the four children in order. It returns a holder only when none is missing.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemManuscriptBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatImageView ivAvatar;

  public final LinearLayout llTimeline;

  public final TextView tvText;

  public final TextView tvTime;

  private ItemManuscriptBinding(ConstraintLayout rootView,
      AppCompatImageView ivAvatar, LinearLayout llTimeline,
      TextView tvText, TextView tvTime) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.llTimeline = llTimeline;
    this.tvText = tvText;
    this.tvTime = tvTime;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemManuscriptBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater only to derive layout parameters. Attachment happens
   * afterwards through addView, so asking to attach with a null parent throws there.
   */
  public static ItemManuscriptBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_manuscript, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemManuscriptBinding bind(View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // A break out of this block skips the constructor and falls through to the throw, with id
    // holding the ID of the child just found absent. For example, a layout lacking tv_text and
    // tv_time reports tv_text.
    missingId: {
      id = ViewIds.iv_avatar;
      AppCompatImageView ivAvatar = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // The timeline view must be a LinearLayout; another class under ll_timeline throws
      // ClassCastException instead.
      id = ViewIds.ll_timeline;
      LinearLayout llTimeline = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTimeline == null) {
        break missingId;
      }

      id = ViewIds.tv_text;
      TextView tvText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = ViewIds.tv_time;
      TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // All four children exist at this point; a root that is not a ConstraintLayout still fails
      // on the cast.
      return new ItemManuscriptBinding((ConstraintLayout) rootView, ivAvatar, llTimeline, tvText,
          tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
