/*
 * Binds the fragment_kowledge_base_v2 layout. Alongside the icon, the empty LinearLayout, the
 * RecyclerView and the nested root_view LinearLayout, it holds the cl_no_permission
 * ConstraintLayout, the iv_no_permission image and the tv_no_permission text. inflate builds the
 * tree and hands its root to bind. bind requires all seven children, builds the binding through
 * the private constructor and throws for the first child it cannot find. getRoot exposes the top
 * ConstraintLayout, kept as rootLayout.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

public final class FragmentKowledgeBaseV2Binding implements ViewBinding {
  /**
   * The top-level view passed to bind, kept under this name because rootView is taken by a child
   * field.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout clNoPermission;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final AppCompatImageView ivNoPermission;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A LinearLayout child found by ID root_view, distinct from rootLayout and from what getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvNoPermission;

  /**
   * Private, because bind is the only caller and passes only views it has checked for null.
   */
  private FragmentKowledgeBaseV2Binding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout clNoPermission, @NonNull ImageView ivIcon,
      @NonNull AppCompatImageView ivNoPermission, @NonNull LinearLayout llEmpty,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvNoPermission) {
    this.rootLayout = rootLayout;
    this.clNoPermission = clNoPermission;
    this.ivIcon = ivIcon;
    this.ivNoPermission = ivNoPermission;
    this.llEmpty = llEmpty;
    this.recyclerView = recyclerView;
    this.rootView = rootView;
    this.tvNoPermission = tvNoPermission;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentKowledgeBaseV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKowledgeBaseV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is this layout's root. Adding it to the
    // parent is a separate step and needs the parent to be non-null.
    View root = inflater.inflate(LayoutIds.fragment_kowledge_base_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKowledgeBaseV2Binding bind(@NonNull View rootView) {
    int id;
    // Seven lookups run in order from cl_no_permission to tv_no_permission, and each sets id
    // first, so a null result breaks out with id naming that view. For example, if only iv_icon is
    // missing, id is ViewIds.iv_icon and the later five views are never looked up.
    missingId: {
      id = ViewIds.cl_no_permission;
      ConstraintLayout clNoPermission = ViewBindings.findChildViewById(rootView, id);
      if (clNoPermission == null) {
        break missingId;
      }

      id = ViewIds.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_no_permission;
      AppCompatImageView ivNoPermission = ViewBindings.findChildViewById(rootView, id);
      if (ivNoPermission == null) {
        break missingId;
      }

      id = ViewIds.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.root_view;
      LinearLayout rootView_ = ViewBindings.findChildViewById(rootView, id);
      if (rootView_ == null) {
        break missingId;
      }

      id = ViewIds.tv_no_permission;
      AppCompatTextView tvNoPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvNoPermission == null) {
        break missingId;
      }

      // Requires the bound view to be a ConstraintLayout; any other root type fails the cast.
      return new FragmentKowledgeBaseV2Binding((ConstraintLayout) rootView, clNoPermission, ivIcon,
          ivNoPermission, llEmpty, recyclerView, rootView_, tvNoPermission);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
