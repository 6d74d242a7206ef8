/*
 * Binds the item_ppt_question layout: a ConstraintLayout root holding an AppCompatImageView, a
 * MarkdownView and two AppCompatTextViews. Callers inflate through either overload or pass an
 * existing root to bind. bind finds each child by id, and any absent child stops construction with
 * a NullPointerException that names its id.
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

import br.tiagohm.markdownview.MarkdownView;

import com.dalrarix.main.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemPptQuestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivDelete;

  /**
   * Unlike in ItemPptContentBinding, this MarkdownView is a child found by id under the
   * ConstraintLayout, not the root itself.
   */
  @NonNull
  public final MarkdownView mvAnswer;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvQuestion;

  private ItemPptQuestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivDelete, @NonNull MarkdownView mvAnswer,
      @NonNull AppCompatTextView tvDate, @NonNull AppCompatTextView tvQuestion) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.mvAnswer = mvAnswer;
    this.tvDate = tvDate;
    this.tvQuestion = tvQuestion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPptQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPptQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching waits for the addView below, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_ppt_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPptQuestionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The block exits on the first null lookup. iv_delete is checked first, then mv_answer,
    // tv_date and tv_question, and id keeps the value of the one that failed.
    missingId: {
      id = R.id.iv_delete;
      AppCompatImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.mv_answer;
      MarkdownView mvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (mvAnswer == null) {
        break missingId;
      }

      id = R.id.tv_date;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_question;
      AppCompatTextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException after
      // all four children were found.
      return new ItemPptQuestionBinding((ConstraintLayout) rootView, ivDelete, mvAnswer, tvDate,
          tvQuestion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
