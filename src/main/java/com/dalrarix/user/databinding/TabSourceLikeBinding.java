/*
 * Binds the tab_source_like layout, a FrameLayout root with two TextViews, tabtext and
 * tv_database_num. inflate hands the inflated root to bind, which requires both views and throws a
 * NullPointerException naming the first id not found.
 */
package com.dalrarix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrarix.user.R;

public final class TabSourceLikeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tabtext;

  @NonNull
  public final TextView tvDatabaseNum;

  private TabSourceLikeBinding(@NonNull FrameLayout rootView, @NonNull TextView tabtext,
      @NonNull TextView tvDatabaseNum) {
    this.rootView = rootView;
    this.tabtext = tabtext;
    this.tvDatabaseNum = tvDatabaseNum;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabSourceLikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabSourceLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params, and attaching follows from the
    // flag. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.tab_source_like, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabSourceLikeBinding bind(@NonNull View rootView) {
    // Leaves the missingId block with the id of the first required view that is absent.
    int id;
    missingId: {
      id = R.id.tabtext;
      TextView tabtext = ViewBindings.findChildViewById(rootView, id);
      if (tabtext == null) {
        break missingId;
      }

      id = R.id.tv_database_num;
      TextView tvDatabaseNum = ViewBindings.findChildViewById(rootView, id);
      if (tvDatabaseNum == null) {
        break missingId;
      }

      // Unlike most bindings in this package, the root is cast to FrameLayout. A layout with
      // another root type fails with ClassCastException after both children are found.
      return new TabSourceLikeBinding((FrameLayout) rootView, tabtext, tvDatabaseNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
