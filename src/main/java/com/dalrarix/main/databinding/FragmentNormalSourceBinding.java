/*
 * Binds the fragment_normal_source layout to typed fields, giving callers direct access to its
 * seventeen required children. The children under cl_options and cl_title are wrapped in their own
 * binding classes, so callers reach the views inside them through nested binding objects rather
 * than plain views. Both inflate methods end in bind. bind checks each child in a fixed order and
 * builds each nested binding as soon as its host view is found. It then returns a fully populated
 * instance or throws with the name of the first missing ID.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import br.tiagohm.markdownview.LightMarkDownView;

import com.dalrarix.common.view.ShimmerLayout;
import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentNormalSourceBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; it is the view given to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMiddle;

  /**
   * Holds a binding, not a view: bind creates it from the view found under cl_options, and it is
   * the route to that included layout's own children.
   */
  @NonNull
  public final ViewSourceCardOptionsBinding clOptions;

  /**
   * Also a nested binding, created in bind from the view found under cl_title; its class name does
   * not match the field name, so look up its children through that class.
   */
  @NonNull
  public final LayoutScholarSingleTitleBinding clTitle;

  @NonNull
  public final FrameLayout flAbstract;

  /**
   * bind assigns the view found under fl_title to this ConstraintLayout field, so the layout must
   * place a ConstraintLayout there or the assignment throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout flTitle;

  @NonNull
  public final AppCompatImageView ivDuration;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatImageView ivTitleClose;

  @NonNull
  public final LinearLayout llDuration;

  @NonNull
  public final LightMarkDownView lmvAbstract;

  @NonNull
  public final ShimmerLayout slAbstract;

  @NonNull
  public final ShimmerLayout slTitle;

  @NonNull
  public final AppCompatTextView tvAuthor;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvDuration;

  @NonNull
  public final AppCompatTextView tvSource;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private; every argument comes from bind after its null check, and the two nested bindings are
   * already built when they arrive here.
   */
  private FragmentNormalSourceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMiddle, @NonNull ViewSourceCardOptionsBinding clOptions,
      @NonNull LayoutScholarSingleTitleBinding clTitle, @NonNull FrameLayout flAbstract,
      @NonNull ConstraintLayout flTitle, @NonNull AppCompatImageView ivDuration,
      @NonNull AppCompatImageView ivIcon, @NonNull AppCompatImageView ivTitleClose,
      @NonNull LinearLayout llDuration, @NonNull LightMarkDownView lmvAbstract,
      @NonNull ShimmerLayout slAbstract, @NonNull ShimmerLayout slTitle,
      @NonNull AppCompatTextView tvAuthor, @NonNull AppCompatTextView tvDate,
      @NonNull AppCompatTextView tvDuration, @NonNull AppCompatTextView tvSource,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.clMiddle = clMiddle;
    this.clOptions = clOptions;
    this.clTitle = clTitle;
    this.flAbstract = flAbstract;
    this.flTitle = flTitle;
    this.ivDuration = ivDuration;
    this.ivIcon = ivIcon;
    this.ivTitleClose = ivTitleClose;
    this.llDuration = llDuration;
    this.lmvAbstract = lmvAbstract;
    this.slAbstract = slAbstract;
    this.slTitle = slTitle;
    this.tvAuthor = tvAuthor;
    this.tvDate = tvDate;
    this.tvDuration = tvDuration;
    this.tvSource = tvSource;
    this.tvTitle = tvTitle;
  }

  /**
   * Narrowed to ConstraintLayout because bind casts the root to that class before constructing.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNormalSourceBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment, so the root is left without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNormalSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here; when attachToParent is true the root is added
    // with addView below, which requires parent to be non-null.
    View root = inflater.inflate(LayoutIds.fragment_normal_source, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attaching, so a missing view throws while the root is already in
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentNormalSourceBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = ViewIds.cl_middle;
      ConstraintLayout clMiddle = ViewBindings.findChildViewById(rootView, id);
      if (clMiddle == null) {
        break missingId;
      }

      id = ViewIds.cl_options;
      // Found as a plain View because only the nested binding needs it; the null check must come
      // first so that bind is never called on a missing view.
      View clOptions = ViewBindings.findChildViewById(rootView, id);
      if (clOptions == null) {
        break missingId;
      }
      // The nested bind runs immediately, so any exception it throws for its own children leaves
      // this method before the lookups that follow are made.
      ViewSourceCardOptionsBinding binding_clOptions = ViewSourceCardOptionsBinding.bind(clOptions);

      // Same pattern as cl_options: find the host view, break if it is absent, then wrap it in its
      // binding.
      id = ViewIds.cl_title;
      View clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }
      LayoutScholarSingleTitleBinding binding_clTitle = LayoutScholarSingleTitleBinding.bind(clTitle);

      id = ViewIds.fl_abstract;
      FrameLayout flAbstract = ViewBindings.findChildViewById(rootView, id);
      if (flAbstract == null) {
        break missingId;
      }

      id = ViewIds.fl_title;
      ConstraintLayout flTitle = ViewBindings.findChildViewById(rootView, id);
      if (flTitle == null) {
        break missingId;
      }

      id = ViewIds.iv_duration;
      AppCompatImageView ivDuration = ViewBindings.findChildViewById(rootView, id);
      if (ivDuration == null) {
        break missingId;
      }

      id = ViewIds.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_title_close;
      AppCompatImageView ivTitleClose = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleClose == null) {
        break missingId;
      }

      id = ViewIds.ll_duration;
      LinearLayout llDuration = ViewBindings.findChildViewById(rootView, id);
      if (llDuration == null) {
        break missingId;
      }

      id = ViewIds.lmv_abstract;
      // Its declared type comes from the markdown library imported above; a view of another class
      // under lmv_abstract fails with ClassCastException, not with the missing-view error.
      LightMarkDownView lmvAbstract = ViewBindings.findChildViewById(rootView, id);
      if (lmvAbstract == null) {
        break missingId;
      }

      id = ViewIds.sl_abstract;
      ShimmerLayout slAbstract = ViewBindings.findChildViewById(rootView, id);
      if (slAbstract == null) {
        break missingId;
      }

      id = ViewIds.sl_title;
      ShimmerLayout slTitle = ViewBindings.findChildViewById(rootView, id);
      if (slTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_author;
      AppCompatTextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = ViewIds.tv_date;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = ViewIds.tv_duration;
      AppCompatTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = ViewIds.tv_source;
      AppCompatTextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout; the nested bindings are
      // passed in place of the raw views found for cl_options and cl_title.
      return new FragmentNormalSourceBinding((ConstraintLayout) rootView, clMiddle, binding_clOptions,
          binding_clTitle, flAbstract, flTitle, ivDuration, ivIcon, ivTitleClose, llDuration,
          lmvAbstract, slAbstract, slTitle, tvAuthor, tvDate, tvDuration, tvSource, tvTitle);
    }
    // Only a break reaches here, so id is the first missing ID in lookup order; for example, if
    // tv_author and tv_source are both absent, the message names tv_author.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
