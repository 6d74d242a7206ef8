/*
 * Binds the item_ppt_answer layout and exposes only its ConstraintLayout root, because no child
 * views are bound. inflate produces the root and bind merely rejects null and casts it, so no
 * missing-view error can arise here. A root of another type fails with ClassCastException.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrarix.main.LayoutIds;

import androidx.viewbinding.ViewBinding;

public final class ItemPptAnswerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemPptAnswerBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPptAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPptAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_ppt_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPptAnswerBinding bind(@NonNull View rootView) {
    // Explicit runtime check, since @NonNull is only an annotation; without it, casting null would
    // succeed and the constructor would store null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemPptAnswerBinding((ConstraintLayout) rootView);
  }
}
