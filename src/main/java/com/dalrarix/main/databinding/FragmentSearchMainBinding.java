/*
 * Gathers nine views of a ConstraintLayout-rooted layout into one final holder, including an
 * EditText, a CardView, a TabLayout and several image views. inflate produces the tree and always
 * finishes in bind, which also accepts a tree built elsewhere. bind checks each view in a fixed
 * order and only then constructs the holder, so callers get either every reference non-null or an
 * exception.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.tabs.TabLayout;
import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentSearchMainBinding implements ViewBinding {
  /**
   * getRoot returns this; the nine public fields are descendants found under it by ID.
   */
  private final ConstraintLayout rootView;

  public final LinearLayout buttonsLayout;

  public final CardView cvSearch;

  public final EditText editText;

  public final ImageView ivFocus;

  public final AppCompatImageView ivLogo;

  public final ImageView ivMic;

  public final ImageView ivSend;

  public final TabLayout tabLayout;

  public final AppCompatTextView tvLogin;

  private FragmentSearchMainBinding(ConstraintLayout rootView,
      LinearLayout buttonsLayout, CardView cvSearch, EditText editText,
      ImageView ivFocus, AppCompatImageView ivLogo, ImageView ivMic,
      ImageView ivSend, TabLayout tabLayout, AppCompatTextView tvLogin) {
    this.rootView = rootView;
    this.buttonsLayout = buttonsLayout;
    this.cvSearch = cvSearch;
    this.editText = editText;
    this.ivFocus = ivFocus;
    this.ivLogo = ivLogo;
    this.ivMic = ivMic;
    this.ivSend = ivSend;
    this.tabLayout = tabLayout;
    this.tvLogin = tvLogin;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentSearchMainBinding inflate(LayoutInflater inflater) {
    // Delegates with a null parent, so the returned root is detached and has no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  public static FragmentSearchMainBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied through addView rather than by the inflater, so when it is true
    // the parent must not be null.
    View root = inflater.inflate(LayoutIds.fragment_search_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSearchMainBinding bind(View rootView) {
    int id;
    // Order matters only for error reporting: buttons_layout is checked first and tv_login last,
    // and the first null result breaks out.
    missingId: {
      id = ViewIds.buttons_layout;
      LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = ViewIds.cv_search;
      CardView cvSearch = ViewBindings.findChildViewById(rootView, id);
      if (cvSearch == null) {
        break missingId;
      }

      id = ViewIds.edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = ViewIds.iv_focus;
      ImageView ivFocus = ViewBindings.findChildViewById(rootView, id);
      if (ivFocus == null) {
        break missingId;
      }

      id = ViewIds.iv_logo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = ViewIds.iv_mic;
      ImageView ivMic = ViewBindings.findChildViewById(rootView, id);
      if (ivMic == null) {
        break missingId;
      }

      id = ViewIds.iv_send;
      ImageView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = ViewIds.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = ViewIds.tv_login;
      AppCompatTextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      // Throws ClassCastException if the root given to bind is not a ConstraintLayout; no lookup
      // guards this.
      return new FragmentSearchMainBinding((ConstraintLayout) rootView, buttonsLayout, cvSearch,
          editText, ivFocus, ivLogo, ivMic, ivSend, tabLayout, tvLogin);
    }
    // Reached only via break; getResourceName turns the failing ID into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
