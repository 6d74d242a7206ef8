/*
 * Binds the PPT loading dialog. It combines the shared info block, wrapped as a ViewPptInfoBinding
 * as in the intro dialog, with close, loading and source-text views. inflate builds the tree from
 * LayoutIds.dialog_ppt_loading. bind checks the children in order and throws NullPointerException
 * with the resource name of the first one absent.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

public final class DialogPptLoadingBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Binding of the included info block rather than a View; DialogPptIntroBinding uses the same
   * type for it.
   */
  public final ViewPptInfoBinding clPptInfo;

  public final AppCompatImageView ivClose;

  public final LinearLayout llLoading;

  public final ProgressBar pbProgress;

  public final AppCompatTextView tvSourceUrl;

  private DialogPptLoadingBinding(ConstraintLayout rootView,
      ViewPptInfoBinding clPptInfo, AppCompatImageView ivClose,
      LinearLayout llLoading, ProgressBar pbProgress,
      AppCompatTextView tvSourceUrl) {
    this.rootView = rootView;
    this.clPptInfo = clPptInfo;
    this.ivClose = ivClose;
    this.llLoading = llLoading;
    this.pbProgress = pbProgress;
    this.tvSourceUrl = tvSourceUrl;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogPptLoadingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogPptLoadingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned root the layout itself, while a given parent supplies
    // layout params.
    View root = inflater.inflate(LayoutIds.dialog_ppt_loading, parent, false);
    // attachToParent true with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogPptLoadingBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.cl_ppt_info;
      View clPptInfo = ViewBindings.findChildViewById(rootView, id);
      if (clPptInfo == null) {
        break missingId;
      }
      // Bound right after cl_ppt_info is found, before the remaining required lookups.
      ViewPptInfoBinding binding_clPptInfo = ViewPptInfoBinding.bind(clPptInfo);

      id = ViewIds.iv_close;
      AppCompatImageView ivClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewIds.ll_loading;
      LinearLayout llLoading = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }

      id = ViewIds.pb_progress;
      // The cast fails with ClassCastException if the pb_progress element is not a ProgressBar.
      ProgressBar pbProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = ViewIds.tv_source_url;
      AppCompatTextView tvSourceUrl = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSourceUrl == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so every field is non-null.
      return new DialogPptLoadingBinding((ConstraintLayout) rootView, binding_clPptInfo, ivClose,
          llLoading, pbProgress, tvSourceUrl);
    }
    // id still holds the failing lookup's value, turned into its resource name here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
