/*
 * Connects the fragment_topic layout to typed references for its child views and ConstraintLayout
 * root, including a nested binding for an included search bar. bind looks each id up in field
 * order. For cl_search it wraps the found view in LayoutTopSearchBinding before continuing, and it
 * casts the remaining views directly. A missing view stops bind with a NullPointerException naming
 * its id, so instances are built only with all fields set.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrarix.common.databinding.LayoutTopSearchBinding;
import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentTopicBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Holds a binding object, not a view: the included layout under cl_search is reached through its
   * own typed fields.
   */
  public final LayoutTopSearchBinding clSearch;

  public final LinearLayout llVersionSwitch;

  public final RecyclerView rvTopics;

  /**
   * Refresh container from the SmartRefreshLayout library, handed over as found with no listeners
   * set here.
   */
  public final SmartRefreshLayout srlTopics;

  public final TextView tvCreate;

  public final AppCompatTextView tvSubtitle;

  public final TextView tvTitle;

  private FragmentTopicBinding(ConstraintLayout rootView,
      LayoutTopSearchBinding clSearch, LinearLayout llVersionSwitch,
      RecyclerView rvTopics, SmartRefreshLayout srlTopics,
      TextView tvCreate, AppCompatTextView tvSubtitle,
      TextView tvTitle) {
    this.rootView = rootView;
    this.clSearch = clSearch;
    this.llVersionSwitch = llVersionSwitch;
    this.rvTopics = rvTopics;
    this.srlTopics = srlTopics;
    this.tvCreate = tvCreate;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentTopicBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentTopicBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentTopicBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ViewIds.cl_search;
      // Fetched as a plain View because it is passed to the nested binding's bind rather than
      // cast.
      View clSearch = ViewBindings.findChildViewById(rootView, id);
      if (clSearch == null) {
        break missingId;
      }
      // Runs before the later lookups, so the nested bind happens even if a view further down
      // turns out to be missing and bind then throws.
      LayoutTopSearchBinding binding_clSearch = LayoutTopSearchBinding.bind(clSearch);

      id = ViewIds.ll_version_switch;
      LinearLayout llVersionSwitch = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llVersionSwitch == null) {
        break missingId;
      }

      id = ViewIds.rv_topics;
      RecyclerView rvTopics = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvTopics == null) {
        break missingId;
      }

      id = ViewIds.srl_topics;
      SmartRefreshLayout srlTopics = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (srlTopics == null) {
        break missingId;
      }

      id = ViewIds.tv_create;
      TextView tvCreate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCreate == null) {
        break missingId;
      }

      id = ViewIds.tv_subtitle;
      AppCompatTextView tvSubtitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Passes the nested binding, not the raw cl_search view, to the constructor.
      return new FragmentTopicBinding((ConstraintLayout) rootView, binding_clSearch, llVersionSwitch,
          rvTopics, srlTopics, tvCreate, tvSubtitle, tvTitle);
    }
    // Reached only by break, with id holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
