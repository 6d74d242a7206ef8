/*
 * Connects the fragment_topic_article layout to typed references for four child views and its
 * ConstraintLayout root. bind checks each id in turn and casts the views it finds. It builds the
 * binding only if none is missing, otherwise throwing with the missing id's resource name. The
 * inflate overloads feed it a freshly inflated root.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentTopicArticleBinding implements ViewBinding {
  /**
   * Backs getRoot; the trailing underscore keeps it apart from the public rootView field, which
   * refers to the same view.
   */
  private final ConstraintLayout rootView_;

  public final ImageView ivEmpty;

  public final RecyclerView recyclerView;

  /**
   * Public handle on the layout root, filled in bind from the same view as rootView_, so both
   * fields hold one object.
   */
  public final ConstraintLayout rootView;

  public final AppCompatTextView tvBottomLine;

  public final AppCompatTextView tvEmpty;

  private FragmentTopicArticleBinding(ConstraintLayout rootView_,
      ImageView ivEmpty, RecyclerView recyclerView,
      ConstraintLayout rootView, AppCompatTextView tvBottomLine,
      AppCompatTextView tvEmpty) {
    this.rootView_ = rootView_;
    this.ivEmpty = ivEmpty;
    this.recyclerView = recyclerView;
    this.rootView = rootView;
    this.tvBottomLine = tvBottomLine;
    this.tvEmpty = tvEmpty;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  public static FragmentTopicArticleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentTopicArticleBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_topic_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentTopicArticleBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ViewIds.iv_empty;
      ImageView ivEmpty = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = ViewIds.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Cast instead of looked up, since findChildViewById searches only below rootView; the
      // lookups before and after it are unaffected.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = ViewIds.tv_bottom_line;
      AppCompatTextView tvBottomLine = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBottomLine == null) {
        break missingId;
      }

      id = ViewIds.tv_empty;
      AppCompatTextView tvEmpty = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The root is passed twice, first for getRoot and then for the public rootView field.
      return new FragmentTopicArticleBinding((ConstraintLayout) rootView, ivEmpty, recyclerView,
          rootView2, tvBottomLine, tvEmpty);
    }
    // Reached only through a break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
