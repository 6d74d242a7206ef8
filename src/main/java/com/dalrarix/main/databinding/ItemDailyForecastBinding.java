/*
 * Inflates LayoutIds.item_daily_forecast, or binds an existing view, and holds its root
 * ConstraintLayout with an image view under ViewIds.iv_condition and four TextViews for the ids
 * tv_date, tv_max_temp, tv_min_temp and tv_wind_level. inflate hands the fresh tree to bind. bind
 * looks up the five children in that order and builds the binding through the private constructor
 * only when all are found. A miss raises an exception naming the first absent id.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

public final class ItemDailyForecastBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCondition;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvMaxTemp;

  @NonNull
  public final TextView tvMinTemp;

  @NonNull
  public final TextView tvWindLevel;

  private ItemDailyForecastBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivCondition, @NonNull TextView tvDate,
      @NonNull TextView tvMaxTemp, @NonNull TextView tvMinTemp, @NonNull TextView tvWindLevel) {
    this.rootView = rootView;
    this.ivCondition = ivCondition;
    this.tvDate = tvDate;
    this.tvMaxTemp = tvMaxTemp;
    this.tvMinTemp = tvMinTemp;
    this.tvWindLevel = tvWindLevel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDailyForecastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDailyForecastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the item view, not the parent, because attach is false, and the parent
    // supplies layout params only. A true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(LayoutIds.item_daily_forecast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDailyForecastBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error thrown below.
    int id;
    missingId: {
      id = ViewIds.iv_condition;
      AppCompatImageView ivCondition = ViewBindings.findChildViewById(rootView, id);
      if (ivCondition == null) {
        break missingId;
      }

      id = ViewIds.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // tv_max_temp is looked up before tv_min_temp. If both are missing, id holds
      // ViewIds.tv_max_temp when the break runs, so the error names that id.
      id = ViewIds.tv_max_temp;
      TextView tvMaxTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxTemp == null) {
        break missingId;
      }

      id = ViewIds.tv_min_temp;
      TextView tvMinTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvMinTemp == null) {
        break missingId;
      }

      id = ViewIds.tv_wind_level;
      TextView tvWindLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvWindLevel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemDailyForecastBinding((ConstraintLayout) rootView, ivCondition, tvDate,
          tvMaxTemp, tvMinTemp, tvWindLevel);
    }
    // getResourceName converts the failing int id into a readable name, and this work happens only
    // after a lookup has failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
