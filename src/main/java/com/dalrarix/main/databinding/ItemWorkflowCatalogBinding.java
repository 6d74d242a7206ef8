/*
 * Wraps the item_workflow_catalog layout, whose LinearLayout root is also exposed as the public
 * field llRoot. Apart from the root, it holds a single text view. bind casts the root and searches
 * for that text view, and it returns only if the text view is found. Both inflate overloads go
 * through bind.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemWorkflowCatalogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView. It comes from the root cast rather than from a child lookup.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView textView;

  private ItemWorkflowCatalogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llRoot,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkflowCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkflowCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve the root's layout parameters. addView below attaches it
    // and needs a non-null parent.
    View root = inflater.inflate(LayoutIds.item_workflow_catalog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkflowCatalogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before the lookup, so a root that is not a LinearLayout throws
      // ClassCastException, not the missing-view exception.
      LinearLayout llRoot = (LinearLayout) rootView;

      // This lookup is the only one that can fail, so id holds text_view whenever the block is
      // left early.
      id = ViewIds.text_view;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new ItemWorkflowCatalogBinding((LinearLayout) rootView, llRoot, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
