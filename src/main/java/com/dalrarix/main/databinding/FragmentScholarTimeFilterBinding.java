/*
 * Binds six TextViews under a LinearLayout root into one holder, so the caller can reach each one
 * without its own findViewById calls. inflate builds the tree and passes it to bind, and bind can
 * also wrap a tree inflated elsewhere. bind needs all six views and a LinearLayout root; otherwise
 * it throws instead of returning.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentScholarTimeFilterBinding implements ViewBinding {
  /**
   * getRoot returns this; the six TextViews are found beneath it.
   */
  private final LinearLayout rootView;

  public final TextView tvTimeCustom;

  public final TextView tvTimeDay;

  public final TextView tvTimeMonth;

  public final TextView tvTimeNone;

  public final TextView tvTimeWeek;

  public final TextView tvTimeYear;

  private FragmentScholarTimeFilterBinding(LinearLayout rootView,
      TextView tvTimeCustom, TextView tvTimeDay, TextView tvTimeMonth,
      TextView tvTimeNone, TextView tvTimeWeek, TextView tvTimeYear) {
    this.rootView = rootView;
    this.tvTimeCustom = tvTimeCustom;
    this.tvTimeDay = tvTimeDay;
    this.tvTimeMonth = tvTimeMonth;
    this.tvTimeNone = tvTimeNone;
    this.tvTimeWeek = tvTimeWeek;
    this.tvTimeYear = tvTimeYear;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentScholarTimeFilterBinding inflate(LayoutInflater inflater) {
    // No parent: the root is neither attached nor given parent-based layout params.
    return inflate(inflater, null, false);
  }

  public static FragmentScholarTimeFilterBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is done with addView after inflation, so a true flag with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(LayoutIds.fragment_scholar_time_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentScholarTimeFilterBinding bind(View rootView) {
    int id;
    // Lookups run custom, day, month, none, week, year. The first missing view stops the search
    // and is the one reported, even if later ones are missing too.
    missingId: {
      id = ViewIds.tv_time_custom;
      TextView tvTimeCustom = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeCustom == null) {
        break missingId;
      }

      id = ViewIds.tv_time_day;
      TextView tvTimeDay = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeDay == null) {
        break missingId;
      }

      id = ViewIds.tv_time_month;
      TextView tvTimeMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeMonth == null) {
        break missingId;
      }

      id = ViewIds.tv_time_none;
      TextView tvTimeNone = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeNone == null) {
        break missingId;
      }

      id = ViewIds.tv_time_week;
      TextView tvTimeWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeWeek == null) {
        break missingId;
      }

      id = ViewIds.tv_time_year;
      TextView tvTimeYear = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeYear == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new FragmentScholarTimeFilterBinding((LinearLayout) rootView, tvTimeCustom, tvTimeDay,
          tvTimeMonth, tvTimeNone, tvTimeWeek, tvTimeYear);
    }
    // id holds the ID of the lookup that returned null when control arrives here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
