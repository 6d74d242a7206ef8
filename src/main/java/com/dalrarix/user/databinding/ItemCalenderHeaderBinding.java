/*
 * Binds the item_calender_header layout, a LinearLayout root holding seven TextViews, one per
 * weekday label. Both inflate overloads route through bind, which finds each label by id and
 * builds the binding only when all seven exist. Otherwise it throws a NullPointerException naming
 * the id where the search stopped.
 */
package com.dalrarix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrarix.user.R;

public final class ItemCalenderHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvFri;

  @NonNull
  public final TextView tvMon;

  @NonNull
  public final TextView tvSat;

  @NonNull
  public final TextView tvSun;

  @NonNull
  public final TextView tvThu;

  @NonNull
  public final TextView tvTue;

  @NonNull
  public final TextView tvWed;

  /**
   * Parameters come in the alphabetical order of the field names (Fri, Mon, Sat, Sun, Thu, Tue,
   * Wed), not weekday order. The call in bind must keep exactly this order: all seven share one
   * type, so a swap would still compile but put the wrong label in a field.
   */
  private ItemCalenderHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView tvFri,
      @NonNull TextView tvMon, @NonNull TextView tvSat, @NonNull TextView tvSun,
      @NonNull TextView tvThu, @NonNull TextView tvTue, @NonNull TextView tvWed) {
    this.rootView = rootView;
    this.tvFri = tvFri;
    this.tvMon = tvMon;
    this.tvSat = tvSat;
    this.tvSun = tvSun;
    this.tvThu = tvThu;
    this.tvTue = tvTue;
    this.tvWed = tvWed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCalenderHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalenderHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater size the root for that parent,
    // and the flag then decides about adding it. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_calender_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalenderHeaderBinding bind(@NonNull View rootView) {
    // Leaves the missingId block with the id of the first required view that is absent.
    int id;
    // Lookups run in alphabetical order, so the reported id is the first missing one in that
    // order. For example, if both tv_mon and tv_sun are absent, the search stops at tv_mon and the
    // message names it.
    missingId: {
      id = R.id.tv_fri;
      TextView tvFri = ViewBindings.findChildViewById(rootView, id);
      if (tvFri == null) {
        break missingId;
      }

      id = R.id.tv_mon;
      TextView tvMon = ViewBindings.findChildViewById(rootView, id);
      if (tvMon == null) {
        break missingId;
      }

      id = R.id.tv_sat;
      TextView tvSat = ViewBindings.findChildViewById(rootView, id);
      if (tvSat == null) {
        break missingId;
      }

      id = R.id.tv_sun;
      TextView tvSun = ViewBindings.findChildViewById(rootView, id);
      if (tvSun == null) {
        break missingId;
      }

      id = R.id.tv_thu;
      TextView tvThu = ViewBindings.findChildViewById(rootView, id);
      if (tvThu == null) {
        break missingId;
      }

      id = R.id.tv_tue;
      TextView tvTue = ViewBindings.findChildViewById(rootView, id);
      if (tvTue == null) {
        break missingId;
      }

      id = R.id.tv_wed;
      TextView tvWed = ViewBindings.findChildViewById(rootView, id);
      if (tvWed == null) {
        break missingId;
      }

      // The root is cast only after all seven labels are found. A root that is not a LinearLayout
      // throws ClassCastException instead of the missing-view error.
      return new ItemCalenderHeaderBinding((LinearLayout) rootView, tvFri, tvMon, tvSat, tvSun,
          tvThu, tvTue, tvWed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
