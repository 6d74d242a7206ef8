/*
 * Binds the item_topic_question_edit layout, a ConstraintLayout holding an edit field and a delete
 * icon, to typed fields. Either inflate overload builds the tree and calls bind. bind resolves
 * both children by ID and throws a NullPointerException naming the first one it cannot find.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrarix.main.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemTopicQuestionEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * AppCompatEditText for the question input, resolved from et_question.
   */
  @NonNull
  public final AppCompatEditText etQuestion;

  @NonNull
  public final AppCompatImageView ivDelete;

  private ItemTopicQuestionEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText etQuestion, @NonNull AppCompatImageView ivDelete) {
    this.rootView = rootView;
    this.etQuestion = etQuestion;
    this.ivDelete = ivDelete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicQuestionEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicQuestionEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, with the parent's layout params when a parent is given.
    // addView attaches it only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_topic_question_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicQuestionEditBinding bind(@NonNull View rootView) {
    // On the first missing child, leave the block and report its ID.
    int id;
    missingId: {
      // et_question is searched first, so a layout lacking both children reports et_question.
      id = R.id.et_question;
      AppCompatEditText etQuestion = ViewBindings.findChildViewById(rootView, id);
      if (etQuestion == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      AppCompatImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      // Reached only after both lookups succeed. The cast fails with ClassCastException for a
      // non-ConstraintLayout root.
      return new ItemTopicQuestionEditBinding((ConstraintLayout) rootView, etQuestion, ivDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
