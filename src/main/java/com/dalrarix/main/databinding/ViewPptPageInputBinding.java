/*
 * Binds the page-input layout under a ConstraintLayout root: two editable fields for a start and
 * an end page, their two labels and three Space views. The class is used on its own through
 * inflate and also as a nested binding, since ViewPptCustomChapterBinding calls bind on the view
 * it finds under fl_container. bind resolves seven children in a fixed order and throws for the
 * first one that is absent.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewPptPageInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText etPageEnd;

  @NonNull
  public final AppCompatEditText etPageStart;

  /**
   * Space views are bound like any other child, so the layout must keep all three ids even though
   * they carry no content, or bind throws.
   */
  @NonNull
  public final Space space1;

  @NonNull
  public final Space space2;

  @NonNull
  public final Space space3;

  @NonNull
  public final AppCompatTextView tvPageEnd;

  @NonNull
  public final AppCompatTextView tvPageStart;

  private ViewPptPageInputBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppCompatEditText etPageEnd, @NonNull final AppCompatEditText etPageStart,
      @NonNull final Space space1, @NonNull final Space space2, @NonNull final Space space3,
      @NonNull final AppCompatTextView tvPageEnd, @NonNull final AppCompatTextView tvPageStart) {
    this.rootView = rootView;
    this.etPageEnd = etPageEnd;
    this.etPageStart = etPageStart;
    this.space1 = space1;
    this.space2 = space2;
    this.space3 = space3;
    this.tvPageEnd = tvPageEnd;
    this.tvPageStart = tvPageStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPptPageInputBinding inflate(@NonNull final LayoutInflater inflater) {
    // No parent is given, so the returned root has no layout params from a parent until the caller
    // attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPptPageInputBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Layout params come from parent when it is non-null. The view is attached only by the addView
    // call, which needs a non-null parent.
    final View root = inflater.inflate(LayoutIds.view_ppt_page_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPptPageInputBinding bind(@NonNull final View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Lookups run end before start, so when both page fields are missing the exception names
      // et_page_end.
      id = ViewIds.et_page_end;
      final AppCompatEditText etPageEnd =
          (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (etPageEnd == null) {
        break missingId;
      }

      id = ViewIds.et_page_start;
      final AppCompatEditText etPageStart =
          (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (etPageStart == null) {
        break missingId;
      }

      id = ViewIds.space1;
      final Space space1 = (Space) ViewBindings.findChildViewById(rootView, id);
      if (space1 == null) {
        break missingId;
      }

      id = ViewIds.space2;
      final Space space2 = (Space) ViewBindings.findChildViewById(rootView, id);
      if (space2 == null) {
        break missingId;
      }

      id = ViewIds.space3;
      final Space space3 = (Space) ViewBindings.findChildViewById(rootView, id);
      if (space3 == null) {
        break missingId;
      }

      id = ViewIds.tv_page_end;
      final AppCompatTextView tvPageEnd =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPageEnd == null) {
        break missingId;
      }

      id = ViewIds.tv_page_start;
      final AppCompatTextView tvPageStart =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPageStart == null) {
        break missingId;
      }

      // The root cast happens last. When this class is nested, the view found under fl_container
      // must itself be a ConstraintLayout or this cast throws.
      return new ViewPptPageInputBinding((ConstraintLayout) rootView, etPageEnd, etPageStart,
          space1, space2, space3, tvPageEnd, tvPageStart);
    }
    // id is the one whose lookup returned null, and getResourceName turns it into the name shown
    // in the message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
