/*
 * Binds nine views of a ConstraintLayout-rooted layout, including a TabLayout and a
 * NoScrollViewPager, into one immutable holder. Both inflate overloads end in bind. bind looks up
 * eight views by ID, reuses the root itself as rlHeaderStyle, and builds the holder only when
 * every lookup succeeds. A failed lookup aborts with a NullPointerException naming the missing ID,
 * so no partly filled binding can exist.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.tabs.TabLayout;
import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;
import com.dalrarix.view.NoScrollViewPager;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentScholarFilterDialogBinding implements ViewBinding {
  /**
   * Same instance as rlHeaderStyle, so getRoot and that field refer to one view.
   */
  private final ConstraintLayout rootView;

  public final ConstraintLayout clOptions;

  public final ImageView ivClose;

  public final LinearLayout llTab;

  /**
   * Not looked up by ID; bind assigns the root to it.
   */
  public final ConstraintLayout rlHeaderStyle;

  public final TabLayout tlCategories;

  public final AppCompatTextView tvCancel;

  public final AppCompatTextView tvSave;

  public final View viewBg;

  public final NoScrollViewPager vpCategories;

  private FragmentScholarFilterDialogBinding(ConstraintLayout rootView,
      ConstraintLayout clOptions, ImageView ivClose, LinearLayout llTab,
      ConstraintLayout rlHeaderStyle, TabLayout tlCategories,
      AppCompatTextView tvCancel, AppCompatTextView tvSave,
      View viewBg, NoScrollViewPager vpCategories) {
    this.rootView = rootView;
    this.clOptions = clOptions;
    this.ivClose = ivClose;
    this.llTab = llTab;
    this.rlHeaderStyle = rlHeaderStyle;
    this.tlCategories = tlCategories;
    this.tvCancel = tvCancel;
    this.tvSave = tvSave;
    this.viewBg = viewBg;
    this.vpCategories = vpCategories;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentScholarFilterDialogBinding inflate(LayoutInflater inflater) {
    // Null parent and no attachment: the root comes back detached.
    return inflate(inflater, null, false);
  }

  public static FragmentScholarFilterDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then added with addView if requested, so attachToParent true needs a
    // non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(LayoutIds.fragment_scholar_filter_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentScholarFilterDialogBinding bind(View rootView) {
    int id;
    // Each lookup writes id first, so after a break id names the failing view, and views checked
    // later are never searched.
    missingId: {
      id = ViewIds.cl_options;
      ConstraintLayout clOptions = ViewBindings.findChildViewById(rootView, id);
      if (clOptions == null) {
        break missingId;
      }

      id = ViewIds.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewIds.ll_tab;
      LinearLayout llTab = ViewBindings.findChildViewById(rootView, id);
      if (llTab == null) {
        break missingId;
      }

      // The root view doubles as the header layout.
      ConstraintLayout rlHeaderStyle = (ConstraintLayout) rootView;

      // The root cast comes before this lookup, so a root that is not a ConstraintLayout fails
      // with ClassCastException even if this or later IDs are also missing.
      id = ViewIds.tl_categories;
      TabLayout tlCategories = ViewBindings.findChildViewById(rootView, id);
      if (tlCategories == null) {
        break missingId;
      }

      id = ViewIds.tv_cancel;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = ViewIds.tv_save;
      AppCompatTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = ViewIds.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      id = ViewIds.vp_categories;
      NoScrollViewPager vpCategories = ViewBindings.findChildViewById(rootView, id);
      if (vpCategories == null) {
        break missingId;
      }

      // This cast repeats the one made for rlHeaderStyle and cannot fail once that one has passed.
      return new FragmentScholarFilterDialogBinding((ConstraintLayout) rootView, clOptions, ivClose,
          llTab, rlHeaderStyle, tlCategories, tvCancel, tvSave, viewBg, vpCategories);
    }
    // Reached only by break. For example, if ll_tab is absent, id equals ViewIds.ll_tab and the
    // message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
