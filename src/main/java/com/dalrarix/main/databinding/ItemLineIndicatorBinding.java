/*
 * Wraps the item_line_indicator layout, which exposes no child views, so the binding holds only
 * its root. inflate creates the view from LayoutIds.item_line_indicator and bind wraps whatever
 * view it receives.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalrarix.main.LayoutIds;

import androidx.viewbinding.ViewBinding;

public final class ItemLineIndicatorBinding implements ViewBinding {
  private final View rootView;

  private ItemLineIndicatorBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ItemLineIndicatorBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemLineIndicatorBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_line_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * There are no children to look up, so the only check is a non-null root. The root is kept as a
   * plain View, so any view class is accepted.
   */
  public static ItemLineIndicatorBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemLineIndicatorBinding(rootView);
  }
}
