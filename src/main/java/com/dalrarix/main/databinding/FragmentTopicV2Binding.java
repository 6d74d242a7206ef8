/*
 * Holds typed references to the views of the fragment_topic_v2 layout, so callers can skip
 * repeated id lookups. Either inflate overload builds the view tree and hands it to bind, or a
 * caller that already has the tree calls bind directly. bind resolves each required view by id and
 * then builds the instance through the private constructor. A missing view stops construction with
 * a NullPointerException that names the absent id, so a binding that exists always has all eight
 * views set.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrarix.common.databinding.LayoutTopSearchBinding;
import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentTopicV2Binding implements ViewBinding {
  /**
   * The inflated root, exposed only through getRoot; bind supplies it after casting the given view
   * to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding built from the view with id cl_search, not that view itself.
   */
  @NonNull
  public final LayoutTopSearchBinding clSearch;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final RecyclerView rvTopics;

  @NonNull
  public final SmartRefreshLayout srlTopics;

  @NonNull
  public final TextView tvCreate;

  @NonNull
  public final AppCompatTextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private FragmentTopicV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutTopSearchBinding clSearch, @NonNull AppCompatImageView ivBack,
      @NonNull LinearLayout llSearch, @NonNull RecyclerView rvTopics,
      @NonNull SmartRefreshLayout srlTopics, @NonNull TextView tvCreate,
      @NonNull AppCompatTextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clSearch = clSearch;
    this.ivBack = ivBack;
    this.llSearch = llSearch;
    this.rvTopics = rvTopics;
    this.srlTopics = srlTopics;
    this.tvCreate = tvCreate;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopicV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so the root gets layout params from it; attachment
   * is always done by hand with addView afterwards, so attachToParent true needs a non-null parent
   * or addView throws NullPointerException.
   */
  @NonNull
  public static FragmentTopicV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_topic_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopicV2Binding bind(@NonNull View rootView) {
    // id is declared outside the labeled block and set before each lookup, so after any break it
    // still holds the id of the view that was not found.
    int id;
    // Lookups run in a fixed order and break out at the first null; for example, if srl_topics is
    // absent, cl_search, iv_back, ll_search and rv_topics resolve, id becomes srl_topics, and
    // tv_create, tv_subtitle and tv_title are never searched.
    missingId: {
      id = ViewIds.cl_search;
      View clSearch = ViewBindings.findChildViewById(rootView, id);
      if (clSearch == null) {
        break missingId;
      }
      // The nested binding is built as soon as cl_search is found, ahead of the remaining lookups.
      LayoutTopSearchBinding binding_clSearch = LayoutTopSearchBinding.bind(clSearch);

      id = ViewIds.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = ViewIds.rv_topics;
      RecyclerView rvTopics = ViewBindings.findChildViewById(rootView, id);
      if (rvTopics == null) {
        break missingId;
      }

      id = ViewIds.srl_topics;
      SmartRefreshLayout srlTopics = ViewBindings.findChildViewById(rootView, id);
      if (srlTopics == null) {
        break missingId;
      }

      id = ViewIds.tv_create;
      TextView tvCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreate == null) {
        break missingId;
      }

      id = ViewIds.tv_subtitle;
      AppCompatTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the root is cast only here, so a root of
      // another type passes every id check and then fails with ClassCastException.
      return new FragmentTopicV2Binding((ConstraintLayout) rootView, binding_clSearch, ivBack,
          llSearch, rvTopics, srlTopics, tvCreate, tvSubtitle, tvTitle);
    }
    // Runs only after a break; getResourceName turns the numeric id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
