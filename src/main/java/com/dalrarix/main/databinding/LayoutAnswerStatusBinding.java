/*
 * Wraps the layout_answer_status layout. Its ConstraintLayout root is exposed both through getRoot
 * and as the public field clTextTitle, and it holds seven children: a container, a switch, a
 * Material TabLayout, three text views and a tab line view. bind casts the root, then searches for
 * the seven children in a fixed order. It stops at the first absent child and throws naming it, so
 * a returned binding has every field set. Both inflate overloads end in bind.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.tabs.TabLayout;
import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutAnswerStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView. bind takes it from the root cast, with no child lookup.
   */
  @NonNull
  public final ConstraintLayout clTextTitle;

  @NonNull
  public final FrameLayout flContainer;

  /**
   * Holds the view found under the image_swtich ID; field and ID use this spelling.
   */
  @NonNull
  public final SwitchCompat imageSwtich;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatTextView tvLinkNum;

  @NonNull
  public final TextView tvModels;

  @NonNull
  public final AppCompatTextView tvStatus;

  /**
   * Held as a plain View because bind applies no cast to it, so any view type with this ID is
   * accepted.
   */
  @NonNull
  public final View viewTabLine;

  private LayoutAnswerStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTextTitle, @NonNull FrameLayout flContainer,
      @NonNull SwitchCompat imageSwtich, @NonNull TabLayout tabLayout,
      @NonNull AppCompatTextView tvLinkNum, @NonNull TextView tvModels,
      @NonNull AppCompatTextView tvStatus, @NonNull View viewTabLine) {
    this.rootView = rootView;
    this.clTextTitle = clTextTitle;
    this.flContainer = flContainer;
    this.imageSwtich = imageSwtich;
    this.tabLayout = tabLayout;
    this.tvLinkNum = tvLinkNum;
    this.tvModels = tvModels;
    this.tvStatus = tvStatus;
    this.viewTabLine = viewTabLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAnswerStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAnswerStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only resolves the root's layout parameters. addView performs the attach and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.layout_answer_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAnswerStatusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a non-ConstraintLayout root throws
      // ClassCastException before a child is searched for.
      ConstraintLayout clTextTitle = (ConstraintLayout) rootView;

      // Lookups run container, switch, tabs, link count, models, status, tab line, and id is
      // overwritten first each time. Trace: with the first three present but tv_link_num absent,
      // the block exits with id = ViewIds.tv_link_num, so that name is reported and the last three
      // are skipped.
      id = ViewIds.fl_container;
      FrameLayout flContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = ViewIds.image_swtich;
      SwitchCompat imageSwtich = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (imageSwtich == null) {
        break missingId;
      }

      id = ViewIds.tab_layout;
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = ViewIds.tv_link_num;
      // tvLinkNum and tvStatus must be AppCompatTextView, while tvModels only needs to be a
      // TextView. A child of the wrong type throws ClassCastException.
      AppCompatTextView tvLinkNum = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLinkNum == null) {
        break missingId;
      }

      id = ViewIds.tv_models;
      TextView tvModels = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvModels == null) {
        break missingId;
      }

      id = ViewIds.tv_status;
      AppCompatTextView tvStatus = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = ViewIds.view_tab_line;
      View viewTabLine = ViewBindings.findChildViewById(rootView, id);
      if (viewTabLine == null) {
        break missingId;
      }

      // Both rootView and clTextTitle receive the same root, so either reference reaches the same
      // view.
      return new LayoutAnswerStatusBinding((ConstraintLayout) rootView, clTextTitle, flContainer,
          imageSwtich, tabLayout, tvLinkNum, tvModels, tvStatus, viewTabLine);
    }
    // id still holds the failing lookup's ID here, and getResourceName renders it as a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
