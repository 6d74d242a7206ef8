/*
 * Declares the data-binding type for the calendar picker dialog, exposing the calendar, the root
 * layout, the cancel and complete texts and two dividers. Concrete instances come from
 * ViewDataBinding's inflate and bind machinery rather than from this class. The three short
 * factories supply DataBindingUtil's default component and forward to the deprecated overloads
 * that take an explicit component.
 */
package com.dalrarix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import res.LayoutIds;

public abstract class DialogPickerCalendarBinding extends ViewDataBinding {
  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvComplete;

  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  /**
   * Public because a concrete subclass must call it. _localFieldCount is the number of observable
   * fields the superclass should track.
   */
  public DialogPickerCalendarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CalendarView calendarView, ConstraintLayout clRoot, AppCompatTextView tvCancel,
      AppCompatTextView tvComplete, View viewLine1, View viewLine2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calendarView = calendarView;
    this.clRoot = clRoot;
    this.tvCancel = tvCancel;
    this.tvComplete = tvComplete;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
  }

  @NonNull
  public static DialogPickerCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the process-wide default component set through DataBindingUtil, or null if
    // none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogPickerCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogPickerCalendarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogPickerCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates LayoutIds.dialogPickerCalendar and returns the binding that data
    // binding creates for that layout, attaching to root only when attachToRoot is true.
    return ViewDataBinding.<DialogPickerCalendarBinding>inflateInternal(inflater, LayoutIds.dialogPickerCalendar, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogPickerCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching.
    return ViewDataBinding.<DialogPickerCalendarBinding>inflateInternal(inflater, LayoutIds.dialogPickerCalendar, null, false, component);
  }

  @Deprecated
  @NonNull
  public static DialogPickerCalendarBinding bind(@NonNull View view, @Nullable Object component) {
    // The static ViewDataBinding.bind reuses a binding already tagged on view or creates one for
    // this layout id. The cast assumes the view was inflated from this layout.
    return (DialogPickerCalendarBinding)bind(component, view, LayoutIds.dialogPickerCalendar);
  }
}
