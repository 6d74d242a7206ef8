/*
 * Holds typed references to a CircleImageView and four TextViews inside the ConstraintLayout root
 * of the item_ppt_comment layout. Both inflate overloads end in bind, and callers can also pass an
 * already inflated root to bind directly. bind looks up each child by id and stops with a
 * NullPointerException naming the first id it cannot find. The fields are final and set once in
 * the private constructor, so a binding keeps pointing at one inflated tree.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrarix.common.view.CircleImageView;
import com.dalrarix.main.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemPptCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView civHeader;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvCommentTime;

  @NonNull
  public final TextView tvHeart;

  @NonNull
  public final TextView tvName;

  private ItemPptCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView civHeader, @NonNull TextView tvComment,
      @NonNull TextView tvCommentTime, @NonNull TextView tvHeart, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.civHeader = civHeader;
    this.tvComment = tvComment;
    this.tvCommentTime = tvCommentTime;
    this.tvHeart = tvHeart;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPptCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and false, so the inflated root is returned detached from any view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPptCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false but with the real parent, so the inflater can still build
    // layout params from parent; the view is then added by hand below. A true attachToParent
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.item_ppt_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPptCommentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id first, so a break leaves id holding the first child that was not
    // found. The lookups run in the order listed, which decides which id is reported when several
    // are missing.
    missingId: {
      id = R.id.civ_header;
      CircleImageView civHeader = ViewBindings.findChildViewById(rootView, id);
      if (civHeader == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_commentTime;
      TextView tvCommentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentTime == null) {
        break missingId;
      }

      id = R.id.tv_heart;
      TextView tvHeart = ViewBindings.findChildViewById(rootView, id);
      if (tvHeart == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all five
      // children were found.
      return new ItemPptCommentBinding((ConstraintLayout) rootView, civHeader, tvComment,
          tvCommentTime, tvHeart, tvName);
    }
    // getResourceName gives the package:id/name form. For example, a layout lacking tv_comment
    // ends with the message "Missing required view with ID: " followed by that name for
    // tv_comment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
