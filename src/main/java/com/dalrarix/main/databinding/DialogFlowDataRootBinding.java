/*
 * Binds a LinearLayout-rooted layout holding a FragmentContainerView and a placeholder view to
 * typed fields. inflate creates the tree and passes the root to bind, which requires both children
 * and otherwise throws naming the missing id.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogFlowDataRootBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Exposed as a FragmentContainerView reference only; this class adds no fragment or navigation
   * setup.
   */
  @NonNull
  public final FragmentContainerView appNavigation;

  @NonNull
  public final View vPlaceholder;

  private DialogFlowDataRootBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView appNavigation, @NonNull View vPlaceholder) {
    this.rootView = rootView;
    this.appNavigation = appNavigation;
    this.vPlaceholder = vPlaceholder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFlowDataRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFlowDataRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the root is returned; the optional attach below needs a non-null
    // parent.
    View root = inflater.inflate(LayoutIds.dialog_flow_data_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFlowDataRootBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing ends in the exception below.
    int id;
    // app_navigation is checked first, so if both children are absent the message names
    // app_navigation.
    missingId: {
      id = ViewIds.app_navigation;
      FragmentContainerView appNavigation = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (appNavigation == null) {
        break missingId;
      }

      id = ViewIds.v_placeholder;
      View vPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (vPlaceholder == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout top element and throws a ClassCastException
      // otherwise.
      return new DialogFlowDataRootBinding((LinearLayout) rootView, appNavigation, vPlaceholder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
