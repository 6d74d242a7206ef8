/*
 * Inflates or wraps the activityCommonWebview layout and exposes ten of its child views as typed,
 * non-null public fields, next to its ConstraintLayout root. Both inflate overloads end in bind.
 * bind finds each child by the ViewIds constant of the same name and builds the object through the
 * private constructor, so an instance exists only when all ten views were found. A missing view
 * stops bind with a NullPointerException naming that view's resource. No state is shared between
 * calls: each call returns a new binding over the view it was given.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrarix.framework.base.BaseWebView;
import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

public final class ActivityCommonWebviewBinding implements ViewBinding {
  /**
   * Kept private and returned only by getRoot; it is the same view that was passed to bind, cast
   * to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView iconExport;

  @NonNull
  public final AppCompatImageView iconShare;

  @NonNull
  public final AppCompatImageView ivLeftIcon;

  @NonNull
  public final LinearLayout llBackLayer;

  @NonNull
  public final LinearLayout llRightLayer;

  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final AppCompatTextView tvLeft;

  @NonNull
  public final TextView tvMiddle;

  @NonNull
  public final TextView tvRight;

  /**
   * Typed as BaseWebView, so the view that carries this id must be that class or a subclass, or
   * bind fails with a ClassCastException.
   */
  @NonNull
  public final BaseWebView webView;

  private ActivityCommonWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView iconExport, @NonNull AppCompatImageView iconShare,
      @NonNull AppCompatImageView ivLeftIcon, @NonNull LinearLayout llBackLayer,
      @NonNull LinearLayout llRightLayer, @NonNull ConstraintLayout titleBar,
      @NonNull AppCompatTextView tvLeft, @NonNull TextView tvMiddle, @NonNull TextView tvRight,
      @NonNull BaseWebView webView) {
    this.rootView = rootView;
    this.iconExport = iconExport;
    this.iconShare = iconShare;
    this.ivLeftIcon = ivLeftIcon;
    this.llBackLayer = llBackLayer;
    this.llRightLayer = llRightLayer;
    this.titleBar = titleBar;
    this.tvLeft = tvLeft;
    this.tvMiddle = tvMiddle;
    this.tvRight = tvRight;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommonWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no LayoutParams for the root, and the view is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommonWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets LayoutParams suited to it, and false is passed so
    // that attaching happens below through addView; when attachToParent is true, parent must not
    // be null.
    View root = inflater.inflate(LayoutIds.activityCommonWebview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Does no inflating: rootView must already hold the layout's views and must itself be a
   * ConstraintLayout, or the cast in the return throws.
   */
  @NonNull
  public static ActivityCommonWebviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are missing the exception names the
      // first of them; with iconShare and webView both absent, iconShare is reported.
      id = ViewIds.iconExport;
      AppCompatImageView iconExport = ViewBindings.findChildViewById(rootView, id);
      if (iconExport == null) {
        break missingId;
      }

      id = ViewIds.iconShare;
      AppCompatImageView iconShare = ViewBindings.findChildViewById(rootView, id);
      if (iconShare == null) {
        break missingId;
      }

      id = ViewIds.ivLeftIcon;
      AppCompatImageView ivLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftIcon == null) {
        break missingId;
      }

      id = ViewIds.llBackLayer;
      LinearLayout llBackLayer = ViewBindings.findChildViewById(rootView, id);
      if (llBackLayer == null) {
        break missingId;
      }

      id = ViewIds.llRightLayer;
      LinearLayout llRightLayer = ViewBindings.findChildViewById(rootView, id);
      if (llRightLayer == null) {
        break missingId;
      }

      id = ViewIds.titleBar;
      ConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = ViewIds.tvLeft;
      AppCompatTextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = ViewIds.tvMiddle;
      TextView tvMiddle = ViewBindings.findChildViewById(rootView, id);
      if (tvMiddle == null) {
        break missingId;
      }

      id = ViewIds.tvRight;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = ViewIds.webView;
      BaseWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityCommonWebviewBinding((ConstraintLayout) rootView, iconExport, iconShare,
          ivLeftIcon, llBackLayer, llRightLayer, titleBar, tvLeft, tvMiddle, tvRight, webView);
    }
    // getResourceName turns the int id into its package:type/entry name for the message, and
    // throws Resources.NotFoundException if the id is not a resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
