/*
 * Binds a LinearLayout-rooted layout made of a ProgressBar, a WebView, a LinearLayout, a
 * RelativeLayout and a TextView, giving callers a typed field for each of the five. inflate builds
 * the tree from LayoutIds.ctAccountPrivacyWebviewActivity, attaches it only when asked, and passes
 * the layout's own root to bind. bind looks the five children up in a fixed order and throws a
 * NullPointerException naming the first missing id. It then casts the root to LinearLayout before
 * building the binding.
 */
package com.dalrarix.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrarix.login.LayoutIds;
import com.dalrarix.login.LoginIdRes;

public final class CtAccountPrivacyWebviewActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar ctAccountProgressbarGradient;

  @NonNull
  public final WebView ctAccountWebview;

  /**
   * ctAccountWebviewGoback is held as a LinearLayout; the layout must use that class under this
   * id, or bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout ctAccountWebviewGoback;

  @NonNull
  public final RelativeLayout ctAccountWebviewNavLayout;

  @NonNull
  public final TextView ctAccountWebviewNavTitle;

  private CtAccountPrivacyWebviewActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar ctAccountProgressbarGradient, @NonNull WebView ctAccountWebview,
      @NonNull LinearLayout ctAccountWebviewGoback,
      @NonNull RelativeLayout ctAccountWebviewNavLayout,
      @NonNull TextView ctAccountWebviewNavTitle) {
    this.rootView = rootView;
    this.ctAccountProgressbarGradient = ctAccountProgressbarGradient;
    this.ctAccountWebview = ctAccountWebview;
    this.ctAccountWebviewGoback = ctAccountWebviewGoback;
    this.ctAccountWebviewNavLayout = ctAccountWebviewNavLayout;
    this.ctAccountWebviewNavTitle = ctAccountWebviewNavTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Covariant override of ViewBinding.getRoot; it returns the LinearLayout cast in bind.
    return rootView;
  }

  @NonNull
  public static CtAccountPrivacyWebviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CtAccountPrivacyWebviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so the inflater returns the layout root, not parent, which is what bind
    // must receive; parent only shapes the root's layout params.
    View root = inflater.inflate(LayoutIds.ctAccountPrivacyWebviewActivity, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null, which the
      // one-argument inflate never passes.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CtAccountPrivacyWebviewActivityBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a failure reports which one is missing.
    int id;
    missingId: {
      id = LoginIdRes.ctAccountProgressbarGradient;
      ProgressBar ctAccountProgressbarGradient = ViewBindings.findChildViewById(rootView, id);
      if (ctAccountProgressbarGradient == null) {
        break missingId;
      }

      id = LoginIdRes.ctAccountWebview;
      // Trace: if only the WebView is absent, the progress bar lookup passes, id becomes
      // LoginIdRes.ctAccountWebview, and the break leads to an exception naming that resource.
      WebView ctAccountWebview = ViewBindings.findChildViewById(rootView, id);
      if (ctAccountWebview == null) {
        break missingId;
      }

      id = LoginIdRes.ctAccountWebviewGoback;
      LinearLayout ctAccountWebviewGoback = ViewBindings.findChildViewById(rootView, id);
      if (ctAccountWebviewGoback == null) {
        break missingId;
      }

      id = LoginIdRes.ctAccountWebviewNavLayout;
      RelativeLayout ctAccountWebviewNavLayout = ViewBindings.findChildViewById(rootView, id);
      if (ctAccountWebviewNavLayout == null) {
        break missingId;
      }

      id = LoginIdRes.ctAccountWebviewNavTitle;
      TextView ctAccountWebviewNavTitle = ViewBindings.findChildViewById(rootView, id);
      if (ctAccountWebviewNavTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views; the cast fails with ClassCastException
      // if the root is not a LinearLayout.
      return new CtAccountPrivacyWebviewActivityBinding((LinearLayout) rootView,
          ctAccountProgressbarGradient, ctAccountWebview, ctAccountWebviewGoback,
          ctAccountWebviewNavLayout, ctAccountWebviewNavTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
