/*
 * Holds typed references to the views of the fragment_learn_main layout, so callers can reach them
 * without doing their own lookups. Either inflate method builds the view tree and passes its root
 * to bind. bind finds each required child by id, casts it to its declared class and hands them all
 * to the private constructor, so a binding exists only when every required view was found. The
 * root CoordinatorLayout fills two fields: it is returned by getRoot and is also exposed as
 * rootView.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrarix.main.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentLearnMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView_;

  @NonNull
  public final ConstraintLayout buttonsLayout;

  @NonNull
  public final AppCompatImageView ivMic;

  @NonNull
  public final AppCompatImageView ivSend;

  @NonNull
  public final AppCompatImageView ivUpload;

  /**
   * Same object as rootView_, because bind passes the cast root for both parameters; it is never
   * looked up as a child.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView rvDocument;

  @NonNull
  public final ConstraintLayout searchLayout;

  @NonNull
  public final TextView tvSearchText;

  /**
   * Arguments are positional and several share a type, so swapping two AppCompatImageView
   * arguments in bind would still compile but bind the wrong views.
   */
  private FragmentLearnMainBinding(@NonNull CoordinatorLayout rootView_,
      @NonNull ConstraintLayout buttonsLayout, @NonNull AppCompatImageView ivMic,
      @NonNull AppCompatImageView ivSend, @NonNull AppCompatImageView ivUpload,
      @NonNull CoordinatorLayout rootView, @NonNull RecyclerView rvDocument,
      @NonNull ConstraintLayout searchLayout, @NonNull TextView tvSearchText) {
    this.rootView_ = rootView_;
    this.buttonsLayout = buttonsLayout;
    this.ivMic = ivMic;
    this.ivSend = ivSend;
    this.ivUpload = ivUpload;
    this.rootView = rootView;
    this.rvDocument = rvDocument;
    this.searchLayout = searchLayout;
    this.tvSearchText = tvSearchText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentLearnMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so the root's layout parameters are not worked out
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLearnMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then adding the root by hand lets parent supply layout parameters,
    // while bind still receives the layout's own root rather than parent; if attachToParent is
    // true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_learn_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLearnMainBinding bind(@NonNull View rootView) {
    // The first required view that is missing ends the lookup and is reported by its id.
    int id;
    missingId: {
      id = R.id.buttons_layout;
      ConstraintLayout buttonsLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.iv_mic;
      AppCompatImageView ivMic = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMic == null) {
        break missingId;
      }

      id = R.id.iv_send;
      AppCompatImageView ivSend = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.iv_upload;
      AppCompatImageView ivUpload = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivUpload == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because findChildViewById looks only below the
      // view it is given; a root that is not a CoordinatorLayout throws ClassCastException here,
      // after the first four lookups have succeeded.
      CoordinatorLayout rootView_ = (CoordinatorLayout) rootView;

      id = R.id.rv_document;
      RecyclerView rvDocument = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvDocument == null) {
        break missingId;
      }

      id = R.id.search_layout;
      ConstraintLayout searchLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.tv_search_text;
      TextView tvSearchText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSearchText == null) {
        break missingId;
      }

      return new FragmentLearnMainBinding((CoordinatorLayout) rootView, buttonsLayout, ivMic, ivSend,
          ivUpload, rootView_, rvDocument, searchLayout, tvSearchText);
    }
    // getResourceName turns the int left in id by the failed step into its package:type/name form,
    // so a missing iv_send gives a message ending in id/iv_send.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
