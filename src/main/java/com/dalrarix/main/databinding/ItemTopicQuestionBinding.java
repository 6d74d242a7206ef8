/*
 * Wraps the item_topic_question layout in a binding with an arrow image, two text views and two
 * plain views. inflate creates the tree and calls bind, which finds each child by ID in order. If
 * any child is missing, bind throws a NullPointerException naming the first missing ID; otherwise
 * it builds the binding through the private constructor.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrarix.main.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemTopicQuestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivRight;

  @NonNull
  public final AppCompatTextView tvQuestion;

  @NonNull
  public final AppCompatTextView tvQuestionTemp;

  /**
   * Typed as plain View, so the lookup accepts any widget class carrying the v_divider ID.
   */
  @NonNull
  public final View vDivider;

  @NonNull
  public final View vDot;

  private ItemTopicQuestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivRight, @NonNull AppCompatTextView tvQuestion,
      @NonNull AppCompatTextView tvQuestionTemp, @NonNull View vDivider, @NonNull View vDot) {
    this.rootView = rootView;
    this.ivRight = ivRight;
    this.tvQuestion = tvQuestion;
    this.tvQuestionTemp = tvQuestionTemp;
    this.vDivider = vDivider;
    this.vDot = vDot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; addView below attaches the view when requested,
    // and it requires a non-null parent in that case.
    View root = inflater.inflate(R.layout.item_topic_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicQuestionBinding bind(@NonNull View rootView) {
    // On the first missing child, leave the block and report its ID.
    int id;
    missingId: {
      // id is updated before every lookup so the catch-all path after the block reports the right
      // view. For example, if v_dot alone is missing, id ends as R.id.v_dot.
      id = R.id.iv_right;
      AppCompatImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.tv_question;
      AppCompatTextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tv_question_temp;
      AppCompatTextView tvQuestionTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionTemp == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      id = R.id.v_dot;
      View vDot = ViewBindings.findChildViewById(rootView, id);
      if (vDot == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the root is not a ConstraintLayout.
      return new ItemTopicQuestionBinding((ConstraintLayout) rootView, ivRight, tvQuestion,
          tvQuestionTemp, vDivider, vDot);
    }
    // getResourceName gives the package:type/entry form of the failing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
