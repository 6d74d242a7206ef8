/*
 * Binds the item_ppt_record layout: a ConstraintLayout root with eight required children, among
 * them a nested ConstraintLayout, three images, a LinearLayout, a ProgressBar and two texts.
 * Creation always ends in bind, which finds the children by id in declared order and fails fast
 * with a NullPointerException naming the first one absent. The root is stored twice: as the
 * private rootView returned by getRoot, and as the public field root.
 */
package com.dalrarix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrarix.user.R;

public final class ItemPptRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clProgress;

  @NonNull
  public final AppCompatImageView ivCover;

  @NonNull
  public final AppCompatImageView ivLearnFinish;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final LinearLayout llQuestion;

  @NonNull
  public final ProgressBar pbPlay;

  /**
   * This is the same object as rootView. bind casts the bound root and passes it for both, so root
   * and getRoot() always refer to the identical view.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvQuestionNum;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Ten parameters in field order. bind passes the same reference for rootView and root, and the
   * remaining eight must stay in this order to land in the matching fields.
   */
  private ItemPptRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clProgress, @NonNull AppCompatImageView ivCover,
      @NonNull AppCompatImageView ivLearnFinish, @NonNull AppCompatImageView ivPlay,
      @NonNull LinearLayout llQuestion, @NonNull ProgressBar pbPlay,
      @NonNull ConstraintLayout root, @NonNull TextView tvQuestionNum,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.clProgress = clProgress;
    this.ivCover = ivCover;
    this.ivLearnFinish = ivLearnFinish;
    this.ivPlay = ivPlay;
    this.llQuestion = llQuestion;
    this.pbPlay = pbPlay;
    this.root = root;
    this.tvQuestionNum = tvQuestionNum;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPptRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPptRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params, with attachToRoot false.
    // Attaching follows from the flag, and a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_ppt_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPptRecordBinding bind(@NonNull View rootView) {
    // Leaves the missingId block with the id of the first required view that is absent.
    int id;
    missingId: {
      id = R.id.cl_progress;
      ConstraintLayout clProgress = ViewBindings.findChildViewById(rootView, id);
      if (clProgress == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      AppCompatImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_learn_finish;
      AppCompatImageView ivLearnFinish = ViewBindings.findChildViewById(rootView, id);
      if (ivLearnFinish == null) {
        break missingId;
      }

      id = R.id.iv_play;
      AppCompatImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ll_question;
      LinearLayout llQuestion = ViewBindings.findChildViewById(rootView, id);
      if (llQuestion == null) {
        break missingId;
      }

      id = R.id.pb_play;
      ProgressBar pbPlay = ViewBindings.findChildViewById(rootView, id);
      if (pbPlay == null) {
        break missingId;
      }

      // The root is not looked up by id; it is the bound view cast directly. The cast sits between
      // the pb_play and tv_question_num checks, so a root of the wrong type throws
      // ClassCastException before tv_question_num and tv_title are checked, even if one of them is
      // also missing.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tv_question_num;
      TextView tvQuestionNum = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionNum == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast a second time here to fill the private field, so root and rootView end up
      // as the same reference.
      return new ItemPptRecordBinding((ConstraintLayout) rootView, clProgress, ivCover, ivLearnFinish,
          ivPlay, llQuestion, pbPlay, root, tvQuestionNum, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
