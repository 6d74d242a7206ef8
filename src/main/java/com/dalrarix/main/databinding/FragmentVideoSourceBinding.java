/*
 * Holds typed references to the cover image, the markdown abstract view and three text views of
 * the fragment_video_source layout. inflate creates the tree and delegates to bind, which looks up
 * the five children in a fixed order. The binding is built only if each child is found; otherwise
 * bind throws a NullPointerException carrying the resource name of the first missing id.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import br.tiagohm.markdownview.LightMarkDownView;

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentVideoSourceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCover;

  /**
   * Declared as LightMarkDownView, so the view under lmv_abstract must be that class or a
   * subclass.
   */
  @NonNull
  public final LightMarkDownView lmvAbstract;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvInfo;

  @NonNull
  public final AppCompatTextView tvTitle;

  private FragmentVideoSourceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivCover, @NonNull LightMarkDownView lmvAbstract,
      @NonNull AppCompatTextView tvDate, @NonNull AppCompatTextView tvInfo,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.lmvAbstract = lmvAbstract;
    this.tvDate = tvDate;
    this.tvInfo = tvInfo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoSourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for its layout params but never lets the inflater attach; addView
    // runs only when attachToParent is true and then requires a non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_video_source, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoSourceBinding bind(@NonNull View rootView) {
    // id is updated before every lookup so the failure path can report exactly which view was
    // absent; with tv_info missing, iv_cover, lmv_abstract and tv_date resolve, id becomes
    // tv_info, and tv_title is never searched.
    int id;
    missingId: {
      id = ViewIds.iv_cover;
      AppCompatImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = ViewIds.lmv_abstract;
      // findChildViewById returns a generic type, so a view of another class under this id fails
      // with ClassCastException at this assignment rather than yielding null.
      LightMarkDownView lmvAbstract = ViewBindings.findChildViewById(rootView, id);
      if (lmvAbstract == null) {
        break missingId;
      }

      id = ViewIds.tv_date;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = ViewIds.tv_info;
      AppCompatTextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes only after all five lookups have succeeded.
      return new FragmentVideoSourceBinding((ConstraintLayout) rootView, ivCover, lmvAbstract,
          tvDate, tvInfo, tvTitle);
    }
    // Builds the message from the id left by the last lookup attempted.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
