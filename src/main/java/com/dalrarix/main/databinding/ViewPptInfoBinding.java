/*
 * Binds the presentation info layout, which holds a cover image and six text views as final fields
 * beneath a ConstraintLayout root. The inflate overloads create the layout and end in bind, which
 * is also the entry point for a view already inflated elsewhere. bind looks up the seven children
 * in the order the fields are declared and leaves at the first null. Otherwise it passes all seven
 * to the private constructor, so a constructed binding has every field set.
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

public final class ViewPptInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCover;

  @NonNull
  public final AppCompatTextView tvAuthor;

  @NonNull
  public final AppCompatTextView tvPage;

  @NonNull
  public final AppCompatTextView tvSummary;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTitlePlaceholder;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ViewPptInfoBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppCompatImageView ivCover, @NonNull final AppCompatTextView tvAuthor,
      @NonNull final AppCompatTextView tvPage, @NonNull final AppCompatTextView tvSummary,
      @NonNull final AppCompatTextView tvTime, @NonNull final AppCompatTextView tvTitle,
      @NonNull final AppCompatTextView tvTitlePlaceholder) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvAuthor = tvAuthor;
    this.tvPage = tvPage;
    this.tvSummary = tvSummary;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvTitlePlaceholder = tvTitlePlaceholder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPptInfoBinding inflate(@NonNull final LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the root gets no parent layout params
    // and stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPptInfoBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The parent goes to the inflater only to build layout params, and attaching is done
    // separately below. A null parent with attachToParent true fails at addView.
    final View root = inflater.inflate(LayoutIds.view_ppt_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPptInfoBinding bind(@NonNull final View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = ViewIds.iv_cover;
      // Each lookup casts straight to the widget type, so a view under this id of another type
      // throws ClassCastException, not the missing-view exception.
      final AppCompatImageView ivCover =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = ViewIds.tv_author;
      final AppCompatTextView tvAuthor =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = ViewIds.tv_page;
      final AppCompatTextView tvPage =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPage == null) {
        break missingId;
      }

      id = ViewIds.tv_summary;
      final AppCompatTextView tvSummary =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSummary == null) {
        break missingId;
      }

      id = ViewIds.tv_time;
      final AppCompatTextView tvTime =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      final AppCompatTextView tvTitle =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_title_placeholder;
      final AppCompatTextView tvTitlePlaceholder =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitlePlaceholder == null) {
        break missingId;
      }

      return new ViewPptInfoBinding((ConstraintLayout) rootView, ivCover, tvAuthor, tvPage,
          tvSummary, tvTime, tvTitle, tvTitlePlaceholder);
    }
    // Example: if tv_author and tv_time were both absent, the lookups stop at tv_author, so id
    // holds tv_author and the message names only that one.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
