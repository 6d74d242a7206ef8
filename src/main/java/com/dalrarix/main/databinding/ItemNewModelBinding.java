/*
 * Binds the item_new_model layout, a ConstraintLayout root, to three typed AppCompatTextView
 * fields. inflate creates the tree from LayoutIds.item_new_model and passes it to bind. bind finds
 * tv_content, tv_pro and tv_title in that order and returns the holder only when all three are
 * present.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemNewModelBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatTextView tvContent;

  public final AppCompatTextView tvPro;

  public final AppCompatTextView tvTitle;

  private ItemNewModelBinding(ConstraintLayout rootView,
      AppCompatTextView tvContent, AppCompatTextView tvPro,
      AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvPro = tvPro;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemNewModelBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation is detached, with parent supplying layout parameters. addView attaches afterwards
   * only if asked, so attachToParent true needs a non-null parent.
   */
  public static ItemNewModelBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_new_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemNewModelBinding bind(View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // id tracks the current lookup so the throw below can name it. For example, if tv_pro and
    // tv_title are both missing, tv_pro is reported because its break comes first. Each found view
    // must also be an AppCompatTextView, or its cast throws ClassCastException.
    missingId: {
      id = ViewIds.tv_content;
      AppCompatTextView tvContent = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = ViewIds.tv_pro;
      AppCompatTextView tvPro = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPro == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All three children exist here; a root that is not a ConstraintLayout throws on the cast.
      return new ItemNewModelBinding((ConstraintLayout) rootView, tvContent, tvPro, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
