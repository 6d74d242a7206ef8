/*
 * Binds the dialog_deep_think_question layout to sixteen typed view references plus a nested
 * binding for an included layout. inflate builds the tree and calls bind, which searches the ids
 * one by one under the root. When flIndicator is found it is immediately wrapped by
 * LayoutBottomSheetDialogIndicatorBinding.bind, and the constructor stores that nested binding,
 * not the raw view. Only after every lookup succeeds is the root cast to ConstraintLayout and the
 * binding created. The first missing id ends bind with a NullPointerException naming it.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.tiagohm.markdownview.MarkdownView;

import com.dalrarix.common.databinding.LayoutBottomSheetDialogIndicatorBinding;
import com.dalrarix.main.R;

public final class DialogDeepThinkQuestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clHeader;

  /**
   * Typed as ConstraintLayout. The generic lookup result is assigned to that type in bind, so the
   * view with this id must be a ConstraintLayout or a subclass.
   */
  @NonNull
  public final ConstraintLayout flContent;

  /**
   * Holds the binding of the included layout rather than the view itself; that layout's children
   * are reached through this object.
   */
  @NonNull
  public final LayoutBottomSheetDialogIndicatorBinding flIndicator;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final LinearLayout llSource;

  @NonNull
  public final LinearLayout llStatus;

  @NonNull
  public final LinearLayout llThinking;

  /**
   * Third-party MarkdownView. No content is set here, so rendering is up to whatever uses the
   * binding.
   */
  @NonNull
  public final MarkdownView mvContent;

  @NonNull
  public final NestedScrollView nsvContent;

  @NonNull
  public final RecyclerView rvSources;

  @NonNull
  public final AppCompatTextView tvSource;

  @NonNull
  public final AppCompatTextView tvStatus;

  @NonNull
  public final AppCompatTextView tvSummary;

  @NonNull
  public final AppCompatTextView tvThinking;

  @NonNull
  public final View vShadow;

  @NonNull
  public final View vSourceIndicator;

  @NonNull
  public final View vStatusIndicator;

  /**
   * Private, so instances come only from bind after every view, and the nested binding, were
   * obtained.
   */
  private DialogDeepThinkQuestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHeader, @NonNull ConstraintLayout flContent,
      @NonNull LayoutBottomSheetDialogIndicatorBinding flIndicator,
      @NonNull AppCompatImageView ivClose, @NonNull LinearLayout llSource,
      @NonNull LinearLayout llStatus, @NonNull LinearLayout llThinking,
      @NonNull MarkdownView mvContent, @NonNull NestedScrollView nsvContent,
      @NonNull RecyclerView rvSources, @NonNull AppCompatTextView tvSource,
      @NonNull AppCompatTextView tvStatus, @NonNull AppCompatTextView tvSummary,
      @NonNull AppCompatTextView tvThinking, @NonNull View vShadow, @NonNull View vSourceIndicator,
      @NonNull View vStatusIndicator) {
    this.rootView = rootView;
    this.clHeader = clHeader;
    this.flContent = flContent;
    this.flIndicator = flIndicator;
    this.ivClose = ivClose;
    this.llSource = llSource;
    this.llStatus = llStatus;
    this.llThinking = llThinking;
    this.mvContent = mvContent;
    this.nsvContent = nsvContent;
    this.rvSources = rvSources;
    this.tvSource = tvSource;
    this.tvStatus = tvStatus;
    this.tvSummary = tvSummary;
    this.tvThinking = tvThinking;
    this.vShadow = vShadow;
    this.vSourceIndicator = vSourceIndicator;
    this.vStatusIndicator = vStatusIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeepThinkQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without a container's layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeepThinkQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent for layout params but never lets the inflater attach; attaching happens
    // only through addView below. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_deep_think_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeepThinkQuestionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    // The sixteen lookups and the nested bind run in this order. For example, if mvContent and
    // tvStatus are both missing, mvContent is reported because it is searched first.
    missingId: {
      id = R.id.clHeader;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.flContent;
      ConstraintLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.flIndicator;
      // Looked up as a plain View because its contents belong to the included layout; only its
      // presence is checked here.
      View flIndicator = ViewBindings.findChildViewById(rootView, id);
      if (flIndicator == null) {
        break missingId;
      }
      // The nested binding is built from this subtree before ivClose and the later ids are
      // searched, so any exception it throws surfaces ahead of their checks.
      LayoutBottomSheetDialogIndicatorBinding binding_flIndicator = LayoutBottomSheetDialogIndicatorBinding.bind(flIndicator);

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llSource;
      LinearLayout llSource = ViewBindings.findChildViewById(rootView, id);
      if (llSource == null) {
        break missingId;
      }

      id = R.id.llStatus;
      LinearLayout llStatus = ViewBindings.findChildViewById(rootView, id);
      if (llStatus == null) {
        break missingId;
      }

      id = R.id.llThinking;
      LinearLayout llThinking = ViewBindings.findChildViewById(rootView, id);
      if (llThinking == null) {
        break missingId;
      }

      id = R.id.mvContent;
      MarkdownView mvContent = ViewBindings.findChildViewById(rootView, id);
      if (mvContent == null) {
        break missingId;
      }

      id = R.id.nsvContent;
      NestedScrollView nsvContent = ViewBindings.findChildViewById(rootView, id);
      if (nsvContent == null) {
        break missingId;
      }

      id = R.id.rvSources;
      RecyclerView rvSources = ViewBindings.findChildViewById(rootView, id);
      if (rvSources == null) {
        break missingId;
      }

      id = R.id.tvSource;
      AppCompatTextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      AppCompatTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvSummary;
      AppCompatTextView tvSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvSummary == null) {
        break missingId;
      }

      id = R.id.tvThinking;
      AppCompatTextView tvThinking = ViewBindings.findChildViewById(rootView, id);
      if (tvThinking == null) {
        break missingId;
      }

      id = R.id.vShadow;
      View vShadow = ViewBindings.findChildViewById(rootView, id);
      if (vShadow == null) {
        break missingId;
      }

      id = R.id.vSourceIndicator;
      View vSourceIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vSourceIndicator == null) {
        break missingId;
      }

      id = R.id.vStatusIndicator;
      View vStatusIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vStatusIndicator == null) {
        break missingId;
      }

      // The constructor receives binding_flIndicator, not the View found for flIndicator, and
      // rootView is cast only now.
      return new DialogDeepThinkQuestionBinding((ConstraintLayout) rootView, clHeader, flContent,
          binding_flIndicator, ivClose, llSource, llStatus, llThinking, mvContent, nsvContent,
          rvSources, tvSource, tvStatus, tvSummary, tvThinking, vShadow, vSourceIndicator,
          vStatusIndicator);
    }
    // id names the last lookup attempted, which is the failing one, and getResourceName maps it to
    // its package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
