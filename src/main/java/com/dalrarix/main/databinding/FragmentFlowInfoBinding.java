/*
 * Binds the fragment_flow_info layout to typed view fields. inflate builds the view tree and
 * passes its root to bind. bind finds eight required child views by ID and hands them, with the
 * root cast to ConstraintLayout, to the private constructor. Callers then reach the views through
 * the public final fields and the whole tree through getRoot. A view that cannot be found stops
 * binding with an exception that names it.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.tiagohm.markdownview.MarkdownView;

import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

public final class FragmentFlowInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is set once from a lookup that bind has already checked for null, so
   * none of them is null after construction.
   */
  @NonNull
  public final AppCompatButton btnLogin;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final LinearLayout llFlowInfo;

  @NonNull
  public final MarkdownView markdownView;

  @NonNull
  public final TextView tvCost;

  @NonNull
  public final TextView tvTitle;

  private FragmentFlowInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnLogin, @NonNull ConstraintLayout clTitle,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivClose,
      @NonNull LinearLayout llFlowInfo, @NonNull MarkdownView markdownView,
      @NonNull TextView tvCost, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.clTitle = clTitle;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.llFlowInfo = llFlowInfo;
    this.markdownView = markdownView;
    this.tvCost = tvCost;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFlowInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFlowInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the inflater returns the layout's own root instead of
    // the parent, while the parent still supplies its layout params. A true attachToParent
    // therefore needs a non-null parent for addView.
    View root = inflater.inflate(LayoutIds.fragment_flow_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFlowInfoBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so when a null result breaks out of this labeled block, id
    // holds the ID that was missing. For example, if btn_login is found but cl_title is not, id
    // equals ViewIds.cl_title.
    missingId: {
      id = ViewIds.btn_login;
      AppCompatButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = ViewIds.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = ViewIds.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewIds.ll_flow_info;
      LinearLayout llFlowInfo = ViewBindings.findChildViewById(rootView, id);
      if (llFlowInfo == null) {
        break missingId;
      }

      id = ViewIds.markdown_view;
      MarkdownView markdownView = ViewBindings.findChildViewById(rootView, id);
      if (markdownView == null) {
        break missingId;
      }

      id = ViewIds.tv_cost;
      TextView tvCost = ViewBindings.findChildViewById(rootView, id);
      if (tvCost == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed, and the cast requires the bound view to be a
      // ConstraintLayout.
      return new FragmentFlowInfoBinding((ConstraintLayout) rootView, btnLogin, clTitle, ivBack,
          ivClose, llFlowInfo, markdownView, tvCost, tvTitle);
    }
    // getResourceName turns the numeric ID into its resource name, so the message says which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
