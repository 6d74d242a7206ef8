/*
 * Binds a ConstraintLayout-rooted dialog to typed fields: a container, a nested indicator binding,
 * a RecyclerView, a shadow view and a ViewPager2. inflate creates the tree and hands the root to
 * bind. bind fetches the five children in order and builds the binding only if each is present;
 * the first missing one ends bind with an exception naming its id.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dalrarix.common.databinding.LayoutBottomSheetDialogIndicatorBinding;
import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogExplainSlideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  /**
   * Holds the binding of the included indicator layout, not a view; its root is the view found
   * under fl_indicator.
   */
  @NonNull
  public final LayoutBottomSheetDialogIndicatorBinding flIndicator;

  /**
   * Exposed only as a reference; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvIndicator;

  @NonNull
  public final View vShadow;

  @NonNull
  public final ViewPager2 vpContent;

  /**
   * Reached only from bind, once all five lookups have succeeded.
   */
  private DialogExplainSlideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer,
      @NonNull LayoutBottomSheetDialogIndicatorBinding flIndicator,
      @NonNull RecyclerView rvIndicator, @NonNull View vShadow, @NonNull ViewPager2 vpContent) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.flIndicator = flIndicator;
    this.rvIndicator = rvIndicator;
    this.vShadow = vShadow;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExplainSlideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExplainSlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root; the optional
    // attach below needs a non-null parent.
    View root = inflater.inflate(LayoutIds.dialog_explain_slide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExplainSlideBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing ends in the exception below.
    int id;
    missingId: {
      id = ViewIds.cl_container;
      ConstraintLayout clContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = ViewIds.fl_indicator;
      // Fetched as a plain View because it is not stored directly; the nested binding wraps it
      // right after the null check.
      View flIndicator = ViewBindings.findChildViewById(rootView, id);
      if (flIndicator == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind never receives null.
      LayoutBottomSheetDialogIndicatorBinding binding_flIndicator = LayoutBottomSheetDialogIndicatorBinding.bind(flIndicator);

      id = ViewIds.rv_indicator;
      RecyclerView rvIndicator = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvIndicator == null) {
        break missingId;
      }

      id = ViewIds.v_shadow;
      View vShadow = ViewBindings.findChildViewById(rootView, id);
      if (vShadow == null) {
        break missingId;
      }

      id = ViewIds.vp_content;
      // The cast fails with a ClassCastException if the id refers to a view of another class.
      ViewPager2 vpContent = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      return new DialogExplainSlideBinding((ConstraintLayout) rootView, clContainer,
          binding_flIndicator, rvIndicator, vShadow, vpContent);
    }
    // id still holds the failing lookup; for example, a layout without v_shadow reaches this line
    // with id equal to ViewIds.v_shadow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
