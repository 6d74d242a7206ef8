/*
 * Binds the item_beauty_style_choose layout: an image view, a linear layout, two text views and
 * the root itself, held both privately as rootView and publicly as root. inflate builds the tree
 * and delegates to bind, which looks up iv_bg, ll_bg, tv_is_pro and tv_style_name in that order. A
 * missing view aborts with a NullPointerException naming the first absent id.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemBeautyStyleChooseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final LinearLayout llBg;

  /**
   * The same object as rootView, exposed publicly under the name root; getRoot returns the same
   * reference.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView tvIsPro;

  @NonNull
  public final AppCompatTextView tvStyleName;

  private ItemBeautyStyleChooseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBg, @NonNull LinearLayout llBg, @NonNull ConstraintLayout root,
      @NonNull AppCompatTextView tvIsPro, @NonNull AppCompatTextView tvStyleName) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.llBg = llBg;
    this.root = root;
    this.tvIsPro = tvIsPro;
    this.tvStyleName = tvStyleName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBeautyStyleChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBeautyStyleChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent for layout params but never attaches; the explicit addView
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.item_beauty_style_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBeautyStyleChooseBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup so the error path names the view that was missing, not
    // one found earlier.
    int id;
    missingId: {
      id = ViewIds.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = ViewIds.ll_bg;
      LinearLayout llBg = ViewBindings.findChildViewById(rootView, id);
      if (llBg == null) {
        break missingId;
      }

      // Not a lookup: root is just rootView cast, so it needs no null check. A root that is not a
      // ConstraintLayout fails here with ClassCastException after iv_bg and ll_bg have resolved
      // but before tv_is_pro is searched.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = ViewIds.tv_is_pro;
      AppCompatTextView tvIsPro = ViewBindings.findChildViewById(rootView, id);
      if (tvIsPro == null) {
        break missingId;
      }

      id = ViewIds.tv_style_name;
      AppCompatTextView tvStyleName = ViewBindings.findChildViewById(rootView, id);
      if (tvStyleName == null) {
        break missingId;
      }

      // rootView is cast again here and is the same reference as root.
      return new ItemBeautyStyleChooseBinding((ConstraintLayout) rootView, ivBg, llBg, root,
          tvIsPro, tvStyleName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
