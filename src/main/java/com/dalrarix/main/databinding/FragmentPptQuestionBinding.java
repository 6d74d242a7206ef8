/*
 * Wraps the fragment_ppt_question layout so callers reach seven of its child views through typed
 * final fields instead of repeated id lookups. Both inflate overloads end in bind. bind looks up
 * each id in a fixed order and throws a NullPointerException naming the first id it cannot find.
 * Only a bind where every lookup succeeds reaches the private constructor, so a built instance
 * holds every view, and getRoot returns the same ConstraintLayout that was searched.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentPptQuestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flAsk;

  @NonNull
  public final RecyclerView rvQuestion;

  @NonNull
  public final Space space;

  @NonNull
  public final SmartRefreshLayout srlContainer;

  @NonNull
  public final AppCompatTextView tvAsk;

  @NonNull
  public final AppCompatTextView tvEmpty;

  @NonNull
  public final View vShadow;

  /**
   * Private, so instances come only from bind after all seven lookups have returned a view.
   */
  private FragmentPptQuestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flAsk, @NonNull RecyclerView rvQuestion, @NonNull Space space,
      @NonNull SmartRefreshLayout srlContainer, @NonNull AppCompatTextView tvAsk,
      @NonNull AppCompatTextView tvEmpty, @NonNull View vShadow) {
    this.rootView = rootView;
    this.flAsk = flAsk;
    this.rvQuestion = rvQuestion;
    this.space = space;
    this.srlContainer = srlContainer;
    this.tvAsk = tvAsk;
    this.tvEmpty = tvEmpty;
    this.vShadow = vShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPptQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so LayoutInflater has no container to build layout params for the root
    // from, and the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPptQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true. The parent is still
    // passed so LayoutInflater can build fitting layout params for the root; the addView below
    // does any attaching.
    View root = inflater.inflate(LayoutIds.fragment_ppt_question, parent, false);
    // A true flag requires a non-null parent, since addView is then called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPptQuestionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.fl_ask;
      // findChildViewById is generic, so its result is cast to FrameLayout at this assignment; a
      // view with this id but of another class throws ClassCastException here instead of taking
      // the missing-view path.
      FrameLayout flAsk = ViewBindings.findChildViewById(rootView, id);
      if (flAsk == null) {
        break missingId;
      }

      id = ViewIds.rv_question;
      RecyclerView rvQuestion = ViewBindings.findChildViewById(rootView, id);
      // For example, if fl_ask is found but rv_question is not, the break leaves id holding
      // ViewIds.rv_question. The found FrameLayout is dropped, and space and every later id are
      // never looked up.
      if (rvQuestion == null) {
        break missingId;
      }

      id = ViewIds.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = ViewIds.srl_container;
      SmartRefreshLayout srlContainer = ViewBindings.findChildViewById(rootView, id);
      if (srlContainer == null) {
        break missingId;
      }

      id = ViewIds.tv_ask;
      AppCompatTextView tvAsk = ViewBindings.findChildViewById(rootView, id);
      if (tvAsk == null) {
        break missingId;
      }

      id = ViewIds.tv_empty;
      AppCompatTextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = ViewIds.v_shadow;
      View vShadow = ViewBindings.findChildViewById(rootView, id);
      if (vShadow == null) {
        break missingId;
      }

      // The cast requires the given root to be a ConstraintLayout; any other root class throws
      // ClassCastException even when all seven children were found.
      return new FragmentPptQuestionBinding((ConstraintLayout) rootView, flAsk, rvQuestion, space,
          srlContainer, tvAsk, tvEmpty, vShadow);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
