/*
 * Maps the item_topic_search layout onto typed fields: an inner ConstraintLayout container, a
 * cover image, a more icon and three text views. Callers reach bind either directly with an
 * existing view or through inflate, which builds the tree first. bind checks the six children in a
 * fixed order and, at the first missing one, throws a NullPointerException with that ID's resource
 * name. The private constructor runs only after every lookup succeeds, so each public field of a
 * returned binding is non-null.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrarix.main.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemTopicSearchBinding implements ViewBinding {
  /**
   * Outer root from bind, separate from the clContainer child even though both are
   * ConstraintLayouts.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpdateTime;

  private ItemTopicSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ImageView ivCover,
      @NonNull AppCompatImageView ivMore, @NonNull TextView tvDescription,
      @NonNull TextView tvTitle, @NonNull TextView tvUpdateTime) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.ivCover = ivCover;
    this.ivMore = ivMore;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
    this.tvUpdateTime = tvUpdateTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params, but attachToRoot stays false. addView on the next
    // lines performs the attach when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_topic_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicSearchBinding bind(@NonNull View rootView) {
    // On the first missing child, leave the block and report its ID.
    int id;
    missingId: {
      // Checked first, so if cl_container is absent no other child is searched and the message
      // names cl_container.
      id = R.id.cl_container;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      // Declared as a plain ImageView, unlike the grid variant, so any ImageView subclass with
      // this ID is accepted.
      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_more;
      AppCompatImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_update_time;
      TextView tvUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTime == null) {
        break missingId;
      }

      // All six children were found. The root cast raises ClassCastException if the root is not a
      // ConstraintLayout.
      return new ItemTopicSearchBinding((ConstraintLayout) rootView, clContainer, ivCover, ivMore,
          tvDescription, tvTitle, tvUpdateTime);
    }
    // id still holds the failing ID, which getResourceName turns into a readable name for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
