/*
 * Binds the layout LayoutIds.dialog_generate_ppt_choose, whose root must be a LinearLayout, to
 * seven typed child fields. inflate inflates the layout and passes its root to bind. bind looks up
 * each child ID in turn, casts it, and builds the binding only when all were found; otherwise it
 * throws a NullPointerException naming the first missing ID.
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

/**
 * Fields are final and set only through the private constructor, which bind calls after all seven
 * lookups succeed.
 */
public final class DialogGeneratePptChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clUploadFile;

  @NonNull
  public final ConstraintLayout clUploadSearch;

  @NonNull
  public final ConstraintLayout clUploadText;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvUploadFile;

  @NonNull
  public final AppCompatTextView tvUploadSearch;

  @NonNull
  public final AppCompatTextView tvUploadText;

  private DialogGeneratePptChooseBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clUploadFile, @NonNull ConstraintLayout clUploadSearch,
      @NonNull ConstraintLayout clUploadText, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvUploadFile, @NonNull AppCompatTextView tvUploadSearch,
      @NonNull AppCompatTextView tvUploadText) {
    this.rootView = rootView;
    this.clUploadFile = clUploadFile;
    this.clUploadSearch = clUploadSearch;
    this.clUploadText = clUploadText;
    this.tvTitle = tvTitle;
    this.tvUploadFile = tvUploadFile;
    this.tvUploadSearch = tvUploadSearch;
    this.tvUploadText = tvUploadText;
  }

  /**
   * Returns the inflated layout root as a LinearLayout, not any parent it was added to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGeneratePptChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGeneratePptChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the call returns the layout root. When attachToParent is
    // true the root is added by hand, which needs a non-null parent or addView throws a
    // NullPointerException.
    View root = inflater.inflate(LayoutIds.dialog_generate_ppt_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGeneratePptChooseBinding bind(@NonNull View rootView) {
    // Look up every required child; the first missing one is reported by its resource name.
    int id;
    // Lookups run in the order below and id keeps the last one tried, so if cl_upload_file and
    // tv_title are both absent, the error names cl_upload_file.
    missingId: {
      id = ViewIds.cl_upload_file;
      ConstraintLayout clUploadFile = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clUploadFile == null) {
        break missingId;
      }

      id = ViewIds.cl_upload_search;
      ConstraintLayout clUploadSearch = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clUploadSearch == null) {
        break missingId;
      }

      id = ViewIds.cl_upload_text;
      ConstraintLayout clUploadText = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clUploadText == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_upload_file;
      AppCompatTextView tvUploadFile = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUploadFile == null) {
        break missingId;
      }

      id = ViewIds.tv_upload_search;
      AppCompatTextView tvUploadSearch = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUploadSearch == null) {
        break missingId;
      }

      id = ViewIds.tv_upload_text;
      AppCompatTextView tvUploadText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUploadText == null) {
        break missingId;
      }

      // The root cast happens last, so a root of another type with every child present fails with
      // a ClassCastException instead of the missing-view error.
      return new DialogGeneratePptChooseBinding((LinearLayout) rootView, clUploadFile,
          clUploadSearch, clUploadText, tvTitle, tvUploadFile, tvUploadSearch, tvUploadText);
    }
    // The numeric ID is converted to its resource name for the message; this throw is reached only
    // by a break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
