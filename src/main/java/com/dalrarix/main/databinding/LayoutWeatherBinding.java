/*
 * Wraps a layout rooted at a ConstraintLayout and exposes eleven required descendants as typed
 * fields, including two RecyclerViews and seven TextViews. inflate creates the view tree and
 * passes its root to bind, which resolves every id in a fixed order and either returns a fully
 * populated binding or throws NullPointerException naming the first id that had no view. The
 * binding sets no adapters or data; it only holds references.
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
import androidx.recyclerview.widget.RecyclerView;

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutWeatherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final AppCompatImageView ivCondition;

  @NonNull
  public final RecyclerView rvDailyForecast;

  @NonNull
  public final RecyclerView rvHourlyForecast;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvCondition;

  @NonNull
  public final TextView tvDailyForecast;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvHourlyForecast;

  @NonNull
  public final TextView tvSummary;

  @NonNull
  public final TextView tvTemperature;

  /**
   * Private; every argument comes from a successful lookup in bind.
   */
  private LayoutWeatherBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull AppCompatImageView ivCondition,
      @NonNull RecyclerView rvDailyForecast, @NonNull RecyclerView rvHourlyForecast,
      @NonNull TextView tvArea, @NonNull TextView tvCondition, @NonNull TextView tvDailyForecast,
      @NonNull TextView tvDate, @NonNull TextView tvHourlyForecast, @NonNull TextView tvSummary,
      @NonNull TextView tvTemperature) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.ivCondition = ivCondition;
    this.rvDailyForecast = rvDailyForecast;
    this.rvHourlyForecast = rvHourlyForecast;
    this.tvArea = tvArea;
    this.tvCondition = tvCondition;
    this.tvDailyForecast = tvDailyForecast;
    this.tvDate = tvDate;
    this.tvHourlyForecast = tvHourlyForecast;
    this.tvSummary = tvSummary;
    this.tvTemperature = tvTemperature;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the caller to add the root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred so the inflater returns the layout root rather than parent;
    // attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(LayoutIds.layout_weather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWeatherBinding bind(@NonNull View rootView) {
    // On a missing view, id still holds the id whose lookup failed.
    int id;
    // With eleven ordered lookups, several missing views still yield one message: a layout lacking
    // tv_date and tv_summary reports tv_date, the earlier of the two.
    missingId: {
      id = ViewIds.cl_container;
      ConstraintLayout clContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = ViewIds.iv_condition;
      // A null result and a wrong class fail differently: null leads to the NullPointerException
      // below, while a view of another class throws ClassCastException at this cast.
      AppCompatImageView ivCondition = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCondition == null) {
        break missingId;
      }

      id = ViewIds.rv_daily_forecast;
      // Both RecyclerViews are cast to the androidx class, so the layout must use
      // androidx.recyclerview for these ids.
      RecyclerView rvDailyForecast = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvDailyForecast == null) {
        break missingId;
      }

      id = ViewIds.rv_hourly_forecast;
      RecyclerView rvHourlyForecast = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvHourlyForecast == null) {
        break missingId;
      }

      id = ViewIds.tv_area;
      TextView tvArea = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

      id = ViewIds.tv_condition;
      TextView tvCondition = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCondition == null) {
        break missingId;
      }

      id = ViewIds.tv_daily_forecast;
      TextView tvDailyForecast = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDailyForecast == null) {
        break missingId;
      }

      id = ViewIds.tv_date;
      TextView tvDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = ViewIds.tv_hourly_forecast;
      TextView tvHourlyForecast = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHourlyForecast == null) {
        break missingId;
      }

      id = ViewIds.tv_summary;
      TextView tvSummary = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSummary == null) {
        break missingId;
      }

      id = ViewIds.tv_temperature;
      TextView tvTemperature = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTemperature == null) {
        break missingId;
      }

      // Reached only after all eleven lookups return views; the root cast requires a
      // ConstraintLayout root.
      return new LayoutWeatherBinding((ConstraintLayout) rootView, clContainer, ivCondition,
          rvDailyForecast, rvHourlyForecast, tvArea, tvCondition, tvDailyForecast, tvDate,
          tvHourlyForecast, tvSummary, tvTemperature);
    }
    // getResourceName converts the failing id into its full resource name, which is appended to
    // the fixed prefix, so a missing tv_date yields a message ending in :id/tv_date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
