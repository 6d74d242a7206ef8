/*
 * Binds the generate-table layout, a ConstraintLayout root with an image view and two text views,
 * into typed fields. Callers either inflate it or pass an existing view to bind. Both paths reach
 * bind, which looks up iv_generate, tv_headers and tv_table in that order. It then returns a
 * complete binding or throws naming the first absent id.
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

import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutGenerateTableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivGenerate;

  @NonNull
  public final AppCompatTextView tvHeaders;

  @NonNull
  public final AppCompatTextView tvTable;

  private LayoutGenerateTableBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivGenerate, @NonNull AppCompatTextView tvHeaders,
      @NonNull AppCompatTextView tvTable) {
    this.rootView = rootView;
    this.ivGenerate = ivGenerate;
    this.tvHeaders = tvHeaders;
    this.tvTable = tvTable;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGenerateTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGenerateTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand rather than through the inflater makes the returned view the inflated
    // root, while the parent still supplies layout params. attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(LayoutIds.layout_generate_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGenerateTableBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id.
    int id;
    // Each lookup sets id before searching, so at any break id names exactly the view that was
    // missing. All three views must be found to reach the constructor.
    missingId: {
      id = ViewIds.iv_generate;
      AppCompatImageView ivGenerate = ViewBindings.findChildViewById(rootView, id);
      if (ivGenerate == null) {
        break missingId;
      }

      id = ViewIds.tv_headers;
      AppCompatTextView tvHeaders = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaders == null) {
        break missingId;
      }

      id = ViewIds.tv_table;
      AppCompatTextView tvTable = ViewBindings.findChildViewById(rootView, id);
      if (tvTable == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a wrong root type shows up as a
      // class cast error, not as the missing-view message.
      return new LayoutGenerateTableBinding((ConstraintLayout) rootView, ivGenerate, tvHeaders,
          tvTable);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
