/*
 * Binds the activity_webview layout, including an included bottom bar that gets its own nested
 * BottomBarBinding. The inflate overloads inflate the layout, attach it themselves if asked, and
 * call bind. bind resolves the required children in a fixed order and throws a
 * NullPointerException naming the first id it cannot find. When cl_bottom_view is found, bind
 * wraps it with BottomBarBinding.bind before checking the remaining ids. The constructor then
 * stores the views, the nested binding and the ConstraintLayout root together.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrarix.framework.base.BaseWebView;
import com.dalrarix.framework.weights.WebProgress;
import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

public final class ActivityWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  /**
   * Holds a nested binding instead of a view; its views are reached through this object, and it is
   * created from the view found at cl_bottom_view.
   */
  @NonNull
  public final BottomBarBinding clBottomView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WebProgress vProgress;

  /**
   * Typed as the framework BaseWebView, so the view at web_view must be that class or a subclass.
   */
  @NonNull
  public final BaseWebView webView;

  private ActivityWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull BottomBarBinding clBottomView,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivMore,
      @NonNull ConstraintLayout titleBar, @NonNull TextView tvTitle,
      @NonNull WebProgress vProgress, @NonNull BaseWebView webView) {
    // All arguments, including the nested binding, are non-null here because bind builds them
    // before calling.
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.clBottomView = clBottomView;
    this.ivBack = ivBack;
    this.ivMore = ivMore;
    this.titleBar = titleBar;
    this.tvTitle = tvTitle;
    this.vProgress = vProgress;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent and no attach, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; a given parent only supplies layout params, and addView below attaches
    // when asked. attachToParent true requires a non-null parent.
    View root = inflater.inflate(LayoutIds.activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break reports the first view missing in this
    // order, for example iv_more when cl_bottom and iv_back exist but iv_more does not.
    missingId: {
      id = ViewIds.cl_bottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = ViewIds.cl_bottom_view;
      // Kept as a plain View because it is only handed to BottomBarBinding.bind, which takes the
      // included layout's root.
      View clBottomView = ViewBindings.findChildViewById(rootView, id);
      if (clBottomView == null) {
        break missingId;
      }
      // The nested binding is built right away, before the later ids are checked, so anything it
      // throws stops this bind ahead of them.
      BottomBarBinding binding_clBottomView = BottomBarBinding.bind(clBottomView);

      id = ViewIds.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.iv_more;
      AppCompatImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = ViewIds.title_bar;
      ConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.v_progress;
      WebProgress vProgress = ViewBindings.findChildViewById(rootView, id);
      if (vProgress == null) {
        break missingId;
      }

      id = ViewIds.web_view;
      BaseWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Passes the nested binding rather than the raw view, and casts the root to
      // ConstraintLayout.
      return new ActivityWebviewBinding((ConstraintLayout) rootView, clBottom, binding_clBottomView,
          ivBack, ivMore, titleBar, tvTitle, vProgress, webView);
    }
    // Converts the failing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
