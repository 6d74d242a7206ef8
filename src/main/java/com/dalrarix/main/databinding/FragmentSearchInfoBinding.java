/*
 * Collects ten views of a ConstraintLayout-rooted layout into a typed holder, among them a
 * BaseWebView, a NoTouchNestedScrollView, a CustomTextView and a ViewStub. inflate creates the
 * tree and hands it to bind. bind finds nine children by ID and rejects the tree if any is absent.
 * The ViewStub is kept as found and is not inflated here. If a caller inflates it, the stub leaves
 * the hierarchy, but this field still points at the stub object.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrarix.framework.base.BaseWebView;
import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;
import com.dalrarix.view.CustomTextView;
import com.dalrarix.view.NoTouchNestedScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentSearchInfoBinding implements ViewBinding {
  /**
   * getRoot returns this; every other field is a descendant located by ID.
   */
  private final ConstraintLayout rootView;

  public final BaseWebView hideWebView;

  public final ImageView imgClickView;

  public final ImageView ivCheck;

  public final AppCompatImageView ivCover;

  public final NoTouchNestedScrollView nsvCover;

  public final CustomTextView tvSearchTitle;

  public final View vPlaceholder;

  public final View viewBottomLine;

  /**
   * The lookup only succeeds while the stub is still in the tree. Binding a tree whose stub was
   * already inflated fails on this ID.
   */
  public final ViewStub vsBottom;

  private FragmentSearchInfoBinding(ConstraintLayout rootView,
      BaseWebView hideWebView, ImageView imgClickView,
      ImageView ivCheck, AppCompatImageView ivCover,
      NoTouchNestedScrollView nsvCover, CustomTextView tvSearchTitle,
      View vPlaceholder, View viewBottomLine, ViewStub vsBottom) {
    this.rootView = rootView;
    this.hideWebView = hideWebView;
    this.imgClickView = imgClickView;
    this.ivCheck = ivCheck;
    this.ivCover = ivCover;
    this.nsvCover = nsvCover;
    this.tvSearchTitle = tvSearchTitle;
    this.vPlaceholder = vPlaceholder;
    this.viewBottomLine = viewBottomLine;
    this.vsBottom = vsBottom;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentSearchInfoBinding inflate(LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  public static FragmentSearchInfoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment is done manually afterward, so
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(LayoutIds.fragment_search_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSearchInfoBinding bind(View rootView) {
    int id;
    // The nine lookups run in field order, and id is overwritten before each one, so a break
    // leaves it on the first missing view.
    missingId: {
      id = ViewIds.hide_web_view;
      BaseWebView hideWebView = ViewBindings.findChildViewById(rootView, id);
      if (hideWebView == null) {
        break missingId;
      }

      id = ViewIds.img_click_view;
      ImageView imgClickView = ViewBindings.findChildViewById(rootView, id);
      if (imgClickView == null) {
        break missingId;
      }

      id = ViewIds.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = ViewIds.iv_cover;
      AppCompatImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = ViewIds.nsv_cover;
      NoTouchNestedScrollView nsvCover = ViewBindings.findChildViewById(rootView, id);
      if (nsvCover == null) {
        break missingId;
      }

      id = ViewIds.tv_search_title;
      CustomTextView tvSearchTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchTitle == null) {
        break missingId;
      }

      id = ViewIds.v_placeholder;
      View vPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (vPlaceholder == null) {
        break missingId;
      }

      id = ViewIds.view_bottom_line;
      View viewBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomLine == null) {
        break missingId;
      }

      id = ViewIds.vs_bottom;
      ViewStub vsBottom = ViewBindings.findChildViewById(rootView, id);
      if (vsBottom == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if rootView is not a ConstraintLayout, even after
      // all lookups have succeeded.
      return new FragmentSearchInfoBinding((ConstraintLayout) rootView, hideWebView, imgClickView,
          ivCheck, ivCover, nsvCover, tvSearchTitle, vPlaceholder, viewBottomLine, vsBottom);
    }
    // For example, if nsv_cover is missing, the three image lookups before it have passed, id
    // equals ViewIds.nsv_cover, and its resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
