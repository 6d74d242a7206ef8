/*
 * Holds typed references to the views of the fragment_mind layout: a LinearLayout root holding a
 * BaseWebView, a LinearLayout, an ImageView and a TextView. inflate builds the tree and passes the
 * root to bind. bind finds the four children by id, stops at the first one missing, and otherwise
 * casts the root and builds the binding.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalrarix.framework.base.BaseWebView;
import com.dalrarix.main.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentMindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final TextView tvNoData;

  /**
   * BaseWebView comes from com.dalrarix.framework.base; the view under web_view must be that class
   * or a subclass.
   */
  @NonNull
  public final BaseWebView webView;

  private FragmentMindBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivNoData,
      @NonNull LinearLayout llEmpty, @NonNull TextView tvNoData, @NonNull BaseWebView webView) {
    this.rootView = rootView;
    this.ivNoData = ivNoData;
    this.llEmpty = llEmpty;
    this.tvNoData = tvNoData;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added only when attachToParent is true, so bind gets the
    // layout root; a true flag with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_mind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMindBinding bind(@NonNull View rootView) {
    // The first required view that is missing ends the lookup and is reported by its id.
    int id;
    missingId: {
      id = R.id.iv_no_data;
      ImageView ivNoData = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNoData == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.web_view;
      BaseWebView webView = (BaseWebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so a non-LinearLayout root throws
      // ClassCastException only when every child was found.
      return new FragmentMindBinding((LinearLayout) rootView, ivNoData, llEmpty, tvNoData, webView);
    }
    // Builds the message from the resource name of the id that failed, e.g. one ending in
    // id/web_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
