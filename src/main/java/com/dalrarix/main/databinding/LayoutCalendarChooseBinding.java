/*
 * Inflates or wraps a layout and keeps typed references to its root, two NumberPickers and two
 * TextViews. The inflate overloads inflate without attaching, optionally add the view to the
 * parent, then hand it to bind. bind looks up the children by id and throws on the first one that
 * is absent. contentView is not looked up: it is the root itself, so it and getRoot() return the
 * same object.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutCalendarChooseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final NumberPicker monthPicker;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final NumberPicker yearPicker;

  private LayoutCalendarChooseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentView, @NonNull NumberPicker monthPicker,
      @NonNull TextView tvBack, @NonNull TextView tvSure, @NonNull NumberPicker yearPicker) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.monthPicker = monthPicker;
    this.tvBack = tvBack;
    this.tvSure = tvSure;
    this.yearPicker = yearPicker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCalendarChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCalendarChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the inflated root rather than parent. parent must
    // be non-null if attachToParent is true, since addView is called on it.
    View root = inflater.inflate(LayoutIds.calendarChoose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCalendarChooseBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // On a break, id holds the first missing view's id. For example, it is ViewIds.tvSure when
    // monthPicker and tvBack were found but tvSure was not; yearPicker is then never searched for.
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException even when all children exist.
      ConstraintLayout contentView = (ConstraintLayout) rootView;

      id = ViewIds.monthPicker;
      NumberPicker monthPicker = (NumberPicker) ViewBindings.findChildViewById(rootView, id);
      if (monthPicker == null) {
        break missingId;
      }

      id = ViewIds.tvBack;
      TextView tvBack = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = ViewIds.tvSure;
      TextView tvSure = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = ViewIds.yearPicker;
      NumberPicker yearPicker = (NumberPicker) ViewBindings.findChildViewById(rootView, id);
      if (yearPicker == null) {
        break missingId;
      }

      return new LayoutCalendarChooseBinding((ConstraintLayout) rootView, contentView, monthPicker,
          tvBack, tvSure, yearPicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
