/*
 * Wraps the filelist_footer layout, whose ConstraintLayout root has no child views bound by id.
 * bind therefore only checks the root for null and casts it, and the result exposes nothing but
 * getRoot.
 */
package com.dalrarix.main.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrarix.main.LayoutIds;

import androidx.viewbinding.ViewBinding;

@SuppressLint("NonConstantResourceId")
public final class FilelistFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FilelistFooterBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilelistFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilelistFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.filelist_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilelistFooterBinding bind(@NonNull View rootView) {
    // Needed despite the @NonNull annotation: casting null succeeds, so without this check a
    // binding with a null root would be built and getRoot would return null later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FilelistFooterBinding((ConstraintLayout) rootView);
  }
}
