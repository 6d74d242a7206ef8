/*
 * Inflates or wraps a calendar layout and keeps typed references to seven of its child views. Both
 * inflate overloads end in bind. bind looks up each child by id in a fixed order and throws on the
 * first one it cannot find; otherwise it builds the binding through the private constructor. The
 * root view must be a ConstraintLayout, because bind casts it to one.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.haibin.calendarview.CalendarView;
import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutCalendarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final LinearLayout llCalendar;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvHoliday;

  @NonNull
  public final TextView tvSummary;

  @NonNull
  public final TextView tvToday;

  @NonNull
  public final TextView tvYearMonth;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no public field is null.
   */
  private LayoutCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull CalendarView calendarView, @NonNull LinearLayout llCalendar, @NonNull TextView tvDay,
      @NonNull TextView tvHoliday, @NonNull TextView tvSummary, @NonNull TextView tvToday,
      @NonNull TextView tvYearMonth) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.llCalendar = llCalendar;
    this.tvDay = tvDay;
    this.tvHoliday = tvHoliday;
    this.tvSummary = tvSummary;
    this.tvToday = tvToday;
    this.tvYearMonth = tvYearMonth;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout_ attributes produce no layout params until a
    // caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout root rather than the parent, and that
    // root is what bind needs. parent must be non-null whenever attachToParent is true, since
    // addView is then called on it.
    View root = inflater.inflate(LayoutIds.calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCalendarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If tvHoliday is absent, the block exits after the fourth lookup with id still set to
    // ViewIds.tvHoliday. The views found so far are dropped, tvSummary onward are never checked,
    // and the message carries tvHoliday's resource name.
    missingId: {
      id = ViewIds.calendarView;
      CalendarView calendarView = (CalendarView) ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = ViewIds.llCalendar;
      LinearLayout llCalendar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCalendar == null) {
        break missingId;
      }

      id = ViewIds.tvDay;
      TextView tvDay = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = ViewIds.tvHoliday;
      TextView tvHoliday = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHoliday == null) {
        break missingId;
      }

      id = ViewIds.tvSummary;
      TextView tvSummary = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSummary == null) {
        break missingId;
      }

      id = ViewIds.tvToday;
      TextView tvToday = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvToday == null) {
        break missingId;
      }

      id = ViewIds.tvYearMonth;
      TextView tvYearMonth = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvYearMonth == null) {
        break missingId;
      }

      return new LayoutCalendarBinding((ConstraintLayout) rootView, calendarView, llCalendar, tvDay,
          tvHoliday, tvSummary, tvToday, tvYearMonth);
    }
    // Reached only by a break, because the block otherwise returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
