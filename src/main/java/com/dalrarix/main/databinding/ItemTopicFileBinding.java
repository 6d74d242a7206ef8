/*
 * Exposes the seven child views of the item_topic_file layout, a ConstraintLayout row with two
 * frames, three images and two texts, as typed final fields. Control flows from either inflate
 * overload into bind, and from bind into the private constructor. bind searches for each child in
 * declaration order and stops at the first gap, then reports that ID through a
 * NullPointerException. Because the constructor is reachable only after every lookup succeeds, a
 * returned binding has all its fields set.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrarix.main.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemTopicFileBinding implements ViewBinding {
  /**
   * Root view returned by getRoot, the same object that was passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flIcon;

  @NonNull
  public final FrameLayout flTopic;

  @NonNull
  public final AppCompatImageView ivFolder;

  @NonNull
  public final AppCompatImageView ivRight;

  @NonNull
  public final AppCompatImageView ivTopic;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTimeAndSize;

  private ItemTopicFileBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flIcon,
      @NonNull FrameLayout flTopic, @NonNull AppCompatImageView ivFolder,
      @NonNull AppCompatImageView ivRight, @NonNull AppCompatImageView ivTopic,
      @NonNull TextView tvName, @NonNull TextView tvTimeAndSize) {
    this.rootView = rootView;
    this.flIcon = flIcon;
    this.flTopic = flTopic;
    this.ivFolder = ivFolder;
    this.ivRight = ivRight;
    this.ivTopic = ivTopic;
    this.tvName = tvName;
    this.tvTimeAndSize = tvTimeAndSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater only borrows the parent's layout params.
    // The optional addView below does the attaching, which keeps the bind step identical for both
    // paths.
    View root = inflater.inflate(R.layout.item_topic_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicFileBinding bind(@NonNull View rootView) {
    // On the first missing child, leave the block and report its ID.
    int id;
    missingId: {
      // Lookup order is fl_icon, fl_topic, iv_folder, iv_right, iv_topic, tv_name, then
      // tv_time_and_size. If both iv_right and tv_name are absent, only iv_right is reported,
      // because the block is left at the first miss.
      id = R.id.fl_icon;
      FrameLayout flIcon = ViewBindings.findChildViewById(rootView, id);
      if (flIcon == null) {
        break missingId;
      }

      id = R.id.fl_topic;
      FrameLayout flTopic = ViewBindings.findChildViewById(rootView, id);
      if (flTopic == null) {
        break missingId;
      }

      id = R.id.iv_folder;
      AppCompatImageView ivFolder = ViewBindings.findChildViewById(rootView, id);
      if (ivFolder == null) {
        break missingId;
      }

      id = R.id.iv_right;
      AppCompatImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.iv_topic;
      AppCompatImageView ivTopic = ViewBindings.findChildViewById(rootView, id);
      if (ivTopic == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time_and_size;
      TextView tvTimeAndSize = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeAndSize == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null. The root cast fails with
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemTopicFileBinding((ConstraintLayout) rootView, flIcon, flTopic, ivFolder,
          ivRight, ivTopic, tvName, tvTimeAndSize);
    }
    // id still holds the ID whose lookup failed, and getResourceName converts it into a readable
    // resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
