/*
 * Gives typed access to the item_topic_header layout: a LinearLayout root containing two
 * ConstraintLayout sections and five text views. Callers either inflate the layout through one of
 * the two inflate overloads or pass an existing view to bind. bind resolves every child by ID in a
 * fixed order, and the first absent one ends the search with a NullPointerException carrying that
 * ID's resource name. A successful bind always yields a binding whose fields are all non-null.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrarix.main.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemTopicHeaderBinding implements ViewBinding {
  /**
   * Stored as LinearLayout because bind casts the incoming root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clIncome;

  @NonNull
  public final ConstraintLayout clSubscribe;

  @NonNull
  public final TextView tvIncome;

  @NonNull
  public final AppCompatTextView tvRmb;

  @NonNull
  public final TextView tvSubscribers;

  @NonNull
  public final TextView tvSubscribersMsg;

  @NonNull
  public final TextView tvTopics;

  private ItemTopicHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clIncome, @NonNull ConstraintLayout clSubscribe,
      @NonNull TextView tvIncome, @NonNull AppCompatTextView tvRmb,
      @NonNull TextView tvSubscribers, @NonNull TextView tvSubscribersMsg,
      @NonNull TextView tvTopics) {
    this.rootView = rootView;
    this.clIncome = clIncome;
    this.clSubscribe = clSubscribe;
    this.tvIncome = tvIncome;
    this.tvRmb = tvRmb;
    this.tvSubscribers = tvSubscribers;
    this.tvSubscribersMsg = tvSubscribersMsg;
    this.tvTopics = tvTopics;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root keeps the layout params from its own XML and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false gives correct layout params without
    // attaching. attachToParent then decides whether addView runs, and a null parent with a true
    // flag fails there.
    View root = inflater.inflate(R.layout.item_topic_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicHeaderBinding bind(@NonNull View rootView) {
    // On the first missing child, leave the block and report its ID.
    int id;
    missingId: {
      // The two sections are checked before the texts. A layout missing cl_subscribe and tv_topics
      // therefore reports cl_subscribe, since the lookup stops at the first miss.
      id = R.id.cl_income;
      ConstraintLayout clIncome = ViewBindings.findChildViewById(rootView, id);
      if (clIncome == null) {
        break missingId;
      }

      id = R.id.cl_subscribe;
      ConstraintLayout clSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (clSubscribe == null) {
        break missingId;
      }

      id = R.id.tv_income;
      TextView tvIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvIncome == null) {
        break missingId;
      }

      id = R.id.tv_rmb;
      AppCompatTextView tvRmb = ViewBindings.findChildViewById(rootView, id);
      if (tvRmb == null) {
        break missingId;
      }

      id = R.id.tv_subscribers;
      TextView tvSubscribers = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribers == null) {
        break missingId;
      }

      id = R.id.tv_subscribers_msg;
      TextView tvSubscribersMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribersMsg == null) {
        break missingId;
      }

      id = R.id.tv_topics;
      TextView tvTopics = ViewBindings.findChildViewById(rootView, id);
      if (tvTopics == null) {
        break missingId;
      }

      // Every child was found, so the root is cast to LinearLayout. A different root type raises
      // ClassCastException here.
      return new ItemTopicHeaderBinding((LinearLayout) rootView, clIncome, clSubscribe, tvIncome,
          tvRmb, tvSubscribers, tvSubscribersMsg, tvTopics);
    }
    // Converts the failing int ID into its full resource name before throwing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
