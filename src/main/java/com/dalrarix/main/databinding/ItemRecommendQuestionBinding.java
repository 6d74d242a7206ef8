/*
 * Binds the item_recommend_question layout, exposing an arrow image and a question text view under
 * a ConstraintLayout root. The inflate overloads inflate the layout unattached and pass it to
 * bind, which finds both children or throws.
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

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemRecommendQuestionBinding implements ViewBinding {
  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvQuestion;

  private ItemRecommendQuestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivArrow, @NonNull AppCompatTextView tvQuestion) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.tvQuestion = tvQuestion;
  }

  @NonNull
  public static ItemRecommendQuestionBinding bind(@NonNull View view) {
    // iv_arrow is searched first, and tv_question is tried only if it exists. id keeps whichever
    // lookup failed, for example tv_question when the arrow exists but the text view does not.
    int id = ViewIds.iv_arrow;
    AppCompatImageView ivArrow = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
    if (ivArrow != null) {
      id = ViewIds.tv_question;
      AppCompatTextView tvQuestion = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
      // Once both are found, the root is cast to ConstraintLayout, which throws ClassCastException
      // if the layout root is another type.
      if (tvQuestion != null)
        return new ItemRecommendQuestionBinding((ConstraintLayout)view, ivArrow, tvQuestion);
    }
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public static ItemRecommendQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates without a parent and leaves the view unattached.
    return inflate(inflater, (ViewGroup)null, false);
  }

  @NonNull
  public static ItemRecommendQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    int i = LayoutIds.item_recommend_question;
    // attach false makes inflate return the item root; attachToParent true with a null parent
    // throws at addView.
    View view = inflater.inflate(i, parent, false);
    if (attachToParent)
      parent.addView(view);
    return bind(view);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return this.rootView;
  }
}
