/*
 * Binds the fragment_scholar layout under a ConstraintLayout root. Three ids, cl_bottom,
 * cl_options and cl_title, are wrapped in their own binding classes and stored as those bindings
 * rather than as views. The other eight ids are stored as typed views, among them a
 * LightMarkDownView and two ShimmerLayouts. The inflate overloads create the root and call bind.
 * bind looks up each id in a fixed order, builds each nested binding as soon as its view is found,
 * and throws a NullPointerException naming the first missing id.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import br.tiagohm.markdownview.LightMarkDownView;

import com.dalrarix.common.view.ShimmerLayout;
import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentScholarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the binding built from the view found under cl_bottom, not that view itself.
   */
  @NonNull
  public final LayoutScholarBottomBinding clBottom;

  @NonNull
  public final ViewSourceCardOptionsBinding clOptions;

  @NonNull
  public final LayoutScholarSingleTitleBinding clTitle;

  @NonNull
  public final FrameLayout flAbstract;

  /**
   * Declared as ConstraintLayout, so the view under fl_title must be one or a subclass, or the
   * lookup's cast throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout flTitle;

  @NonNull
  public final LightMarkDownView lmvAbstract;

  /**
   * slAbstract and slTitle share the ShimmerLayout type, so swapping them in the constructor call
   * compiles but binds each to the other's view.
   */
  @NonNull
  public final ShimmerLayout slAbstract;

  @NonNull
  public final ShimmerLayout slTitle;

  @NonNull
  public final AppCompatTextView tvAuthor;

  @NonNull
  public final AppCompatTextView tvOtherInfo;

  @NonNull
  public final AppCompatTextView tvTitle;

  private FragmentScholarBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutScholarBottomBinding clBottom, @NonNull ViewSourceCardOptionsBinding clOptions,
      @NonNull LayoutScholarSingleTitleBinding clTitle, @NonNull FrameLayout flAbstract,
      @NonNull ConstraintLayout flTitle, @NonNull LightMarkDownView lmvAbstract,
      @NonNull ShimmerLayout slAbstract, @NonNull ShimmerLayout slTitle,
      @NonNull AppCompatTextView tvAuthor, @NonNull AppCompatTextView tvOtherInfo,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.clOptions = clOptions;
    this.clTitle = clTitle;
    this.flAbstract = flAbstract;
    this.flTitle = flTitle;
    this.lmvAbstract = lmvAbstract;
    this.slAbstract = slAbstract;
    this.slTitle = slTitle;
    this.tvAuthor = tvAuthor;
    this.tvOtherInfo = tvOtherInfo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScholarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScholarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false; a true attachToParent is handled by the addView below, which then
    // needs a non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_scholar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScholarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.cl_bottom;
      // Looked up as a plain View because it is only handed to the nested bind and is not stored.
      View clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }
      // The nested bind runs right after this lookup, before cl_options is checked. Any exception
      // it throws leaves this method at once, so the outer missing-id message is never built for
      // that case.
      LayoutScholarBottomBinding binding_clBottom = LayoutScholarBottomBinding.bind(clBottom);

      id = ViewIds.cl_options;
      View clOptions = ViewBindings.findChildViewById(rootView, id);
      if (clOptions == null) {
        break missingId;
      }
      // Same pattern as cl_bottom: the nested binding is built before any later id is looked up.
      ViewSourceCardOptionsBinding binding_clOptions = ViewSourceCardOptionsBinding.bind(clOptions);

      id = ViewIds.cl_title;
      View clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }
      // Third and last nested binding; all ids after this one are stored as plain typed views.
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

      id = ViewIds.lmv_abstract;
      // The assignment casts to LightMarkDownView from the markdownview library, so the view under
      // lmv_abstract must be that class or a subclass.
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

      id = ViewIds.tv_other_info;
      AppCompatTextView tvOtherInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherInfo == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The three nested bindings take the place of their found views in the call; the root cast
      // requires a ConstraintLayout.
      return new FragmentScholarBinding((ConstraintLayout) rootView, binding_clBottom,
          binding_clOptions, binding_clTitle, flAbstract, flTitle, lmvAbstract, slAbstract, slTitle,
          tvAuthor, tvOtherInfo, tvTitle);
    }
    // id holds the last id assigned before the break, so a missing view is reported by its
    // resource name. For example, if fl_abstract is absent, the message names fl_abstract even
    // though the three nested bindings were already built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
