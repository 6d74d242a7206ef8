/*
 * Gives typed access to the topicSource layout, which has two image views, a mask view, a
 * LightMarkDownView and five text views under a ConstraintLayout root. Either inflate overload
 * inflates the layout and passes the root to bind. bind finds all nine children by id in field
 * order, casts each one, and builds the instance; getRoot then returns the root. If any child is
 * missing, bind throws and names the resource of the first missing one.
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

public final class FragmentTopicSourceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCover;

  @NonNull
  public final AppCompatImageView ivIcon;

  /**
   * Held as plain View, so bind accepts any view class under its id.
   */
  @NonNull
  public final View ivMask;

  /**
   * Must be a LightMarkDownView from the markdownview library; any other class under this id makes
   * bind throw ClassCastException.
   */
  @NonNull
  public final LightMarkDownView lmvAbstract;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvSource;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTopicInfo;

  @NonNull
  public final AppCompatTextView tvTopicName;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentTopicSourceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivCover, @NonNull AppCompatImageView ivIcon,
      @NonNull View ivMask, @NonNull LightMarkDownView lmvAbstract,
      @NonNull AppCompatTextView tvDate, @NonNull AppCompatTextView tvSource,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvTopicInfo,
      @NonNull AppCompatTextView tvTopicName) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivIcon = ivIcon;
    this.ivMask = ivMask;
    this.lmvAbstract = lmvAbstract;
    this.tvDate = tvDate;
    this.tvSource = tvSource;
    this.tvTitle = tvTitle;
    this.tvTopicInfo = tvTopicInfo;
    this.tvTopicName = tvTopicName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopicSourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it. Passing
   * parent to the inflater only shapes the root's layout params.
   */
  @NonNull
  public static FragmentTopicSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.topicSource, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopicSourceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // id holds the id of the most recent lookup, so after a break it names the child that was
    // missing. For example, if tvDate and tvTitle are both absent, only tvDate is reported.
    missingId: {
      id = ViewIds.ivCover;
      AppCompatImageView ivCover = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = ViewIds.ivIcon;
      AppCompatImageView ivIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = ViewIds.ivMask;
      // No cast, because ivMask is stored as a plain View.
      View ivMask = ViewBindings.findChildViewById(rootView, id);
      if (ivMask == null) {
        break missingId;
      }

      id = ViewIds.lmvAbstract;
      // If a view of another class sits under this id, the cast throws ClassCastException, not the
      // missing-view error.
      LightMarkDownView lmvAbstract = (LightMarkDownView) ViewBindings.findChildViewById(rootView, id);
      if (lmvAbstract == null) {
        break missingId;
      }

      id = ViewIds.tvDate;
      AppCompatTextView tvDate = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = ViewIds.tvSource;
      AppCompatTextView tvSource = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      id = ViewIds.tvTitle;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.tvTopicInfo;
      AppCompatTextView tvTopicInfo = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTopicInfo == null) {
        break missingId;
      }

      id = ViewIds.tvTopicName;
      AppCompatTextView tvTopicName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTopicName == null) {
        break missingId;
      }

      // The root cast runs only after all nine children are found, so a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new FragmentTopicSourceBinding((ConstraintLayout) rootView, ivCover, ivIcon, ivMask,
          lmvAbstract, tvDate, tvSource, tvTitle, tvTopicInfo, tvTopicName);
    }
    // Turns the failing numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Not caught here; it propagates to whoever called bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
