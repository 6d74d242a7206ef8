/*
 * Holds the LayoutIds.item_hourly_forecast view tree: a LinearLayout root, one AppCompatImageView
 * and two text views. Inflating always goes through bind, which checks the three children in order
 * and builds the holder only when none is missing. Otherwise it throws a NullPointerException
 * carrying the first missing id's resource name.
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

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemHourlyForecastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivCondition;

  @NonNull
  public final TextView tvTemperature;

  @NonNull
  public final TextView tvTime;

  private ItemHourlyForecastBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivCondition, @NonNull TextView tvTemperature,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivCondition = ivCondition;
    this.tvTemperature = tvTemperature;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHourlyForecastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHourlyForecastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for the root's layout parameters here. When attachToParent is true the
    // root is added afterwards, and a null parent then fails at addView.
    View root = inflater.inflate(LayoutIds.item_hourly_forecast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHourlyForecastBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = ViewIds.iv_condition;
      // findChildViewById is generic, so the found view is cast to AppCompatImageView at this
      // assignment; a plain ImageView with this id would throw ClassCastException rather than
      // break out.
      AppCompatImageView ivCondition = ViewBindings.findChildViewById(rootView, id);
      if (ivCondition == null) {
        break missingId;
      }

      id = ViewIds.tv_temperature;
      TextView tvTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperature == null) {
        break missingId;
      }

      id = ViewIds.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast needs the layout root to be a
      // LinearLayout.
      return new ItemHourlyForecastBinding((LinearLayout) rootView, ivCondition, tvTemperature,
          tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
