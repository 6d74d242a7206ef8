/*
 * Binds the file-finish layout, a ConstraintLayout root with one required text view, into typed
 * fields. inflate creates the views and hands the root to bind. bind looks up tv_file_finish and
 * either builds the binding or throws naming the missing id.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutFileFinishBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvFileFinish;

  private LayoutFileFinishBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvFileFinish) {
    this.rootView = rootView;
    this.tvFileFinish = tvFileFinish;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFileFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFileFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params. Attaching happens afterwards by hand,
    // so the returned view is the inflated root and not the parent. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(LayoutIds.layout_file_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFileFinishBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id.
    int id;
    missingId: {
      id = ViewIds.tv_file_finish;
      TextView tvFileFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFileFinish == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; the cast throws otherwise, even when tv_file_finish
      // was found.
      return new LayoutFileFinishBinding((ConstraintLayout) rootView, tvFileFinish);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
