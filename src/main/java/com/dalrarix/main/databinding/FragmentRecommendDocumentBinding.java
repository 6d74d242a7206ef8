/*
 * Binds the fragment_recommend_document layout, whose only required child is a RecyclerView under
 * a ConstraintLayout root. The inflate overloads create the root and call bind. bind looks up that
 * one id and returns the binding or throws a NullPointerException naming it.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentRecommendDocumentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvDocument;

  private FragmentRecommendDocumentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvDocument) {
    this.rootView = rootView;
    this.rvDocument = rvDocument;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecommendDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller must add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecommendDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by the addView below instead of by inflate; a true flag needs a non-null
    // parent.
    View root = inflater.inflate(LayoutIds.fragment_recommend_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecommendDocumentBinding bind(@NonNull View rootView) {
    // With a single lookup, id can only hold ViewIds.rv_document when the block is left, so a
    // failure always names rv_document.
    int id;
    missingId: {
      id = ViewIds.rv_document;
      // The result is cast to RecyclerView at this assignment, so a view of another class with
      // this id throws ClassCastException instead of reaching the missing-view message.
      RecyclerView rvDocument = ViewBindings.findChildViewById(rootView, id);
      if (rvDocument == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws, even when rv_document was found.
      return new FragmentRecommendDocumentBinding((ConstraintLayout) rootView, rvDocument);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
