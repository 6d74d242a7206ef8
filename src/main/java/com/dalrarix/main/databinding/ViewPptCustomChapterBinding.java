/*
 * Binds the custom-chapter layout, whose fl_container child is itself bound as a page-input
 * layout, so callers reach the nested start and end page fields through flContainer. bind checks
 * four children in order and builds the nested binding as soon as fl_container is found. Any child
 * that is not present ends the lookup and raises a NullPointerException naming it.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewPptCustomChapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding rather than a view. Its getRoot is the view found under fl_container,
   * not this layout's root.
   */
  @NonNull
  public final ViewPptPageInputBinding flContainer;

  @NonNull
  public final LinearLayout llOrigin;

  @NonNull
  public final AppCompatTextView tvHint;

  @NonNull
  public final AppCompatTextView tvTotal;

  private ViewPptCustomChapterBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ViewPptPageInputBinding flContainer, @NonNull final LinearLayout llOrigin,
      @NonNull final AppCompatTextView tvHint, @NonNull final AppCompatTextView tvTotal) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.llOrigin = llOrigin;
    this.tvHint = tvHint;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPptCustomChapterBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPptCustomChapterBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(LayoutIds.view_ppt_custom_chapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPptCustomChapterBinding bind(@NonNull final View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = ViewIds.fl_container;
      // Kept as a plain View because it is only handed to the nested bind, which performs its own
      // casts.
      final View flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }
      // Runs before ll_origin, tv_hint and tv_total are checked. A view missing inside the nested
      // layout is therefore reported by the nested bind with its own id, ahead of any missing
      // child here.
      final ViewPptPageInputBinding binding_flContainer = ViewPptPageInputBinding.bind(flContainer);

      id = ViewIds.ll_origin;
      final LinearLayout llOrigin = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llOrigin == null) {
        break missingId;
      }

      id = ViewIds.tv_hint;
      final AppCompatTextView tvHint =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = ViewIds.tv_total;
      final AppCompatTextView tvTotal =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      return new ViewPptCustomChapterBinding((ConstraintLayout) rootView, binding_flContainer,
          llOrigin, tvHint, tvTotal);
    }
    // Reached only through break missingId, and id then names the outer child that was not found.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
