/*
 * Binds the views of the calendar layout, a ConstraintLayout root holding a CalendarView,
 * month-step controls, start and end time fields, tab markers and cancel and confirm texts, to
 * typed fields. Either inflate overload inflates the layout and hands the root to bind. bind
 * searches for fourteen children by ID in a fixed order and fails on the first one it cannot find.
 * The root is cast to ConstraintLayout only after every child is found, and that cast result
 * becomes the value getRoot returns.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

/**
 * Immutable after construction; the only way to get an instance is through bind, directly or
 * through inflate.
 */
public final class LayoutPdfCalendarBinding implements ViewBinding {

    /**
     * Not looked up by ID; it is the view passed to bind, cast once all children are found.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as the third-party CalendarView, so the cast in bind fails if calendar_view names a
     * view of another class.
     */
    @NonNull
    public final CalendarView calendarView;

    @NonNull
    public final ImageView ivClose;

    /**
     * bind casts the view under iv_next_mouth to TextView, so the layout must declare a TextView
     * or a subclass there; the same holds for ivPreMouth.
     */
    @NonNull
    public final TextView ivNextMouth;

    @NonNull
    public final TextView ivPreMouth;

    @NonNull
    public final LinearLayout llCalendar;

    /**
     * Found by ID and cast to ConstraintLayout, so ll_title must be a ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout llTitle;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvDay;

    @NonNull
    public final TextView tvEndTime;

    @NonNull
    public final TextView tvStartTime;

    @NonNull
    public final TextView tvSure;

    /**
     * Held as a plain View: bind stores whatever view has view_tab_end without a cast, so any view
     * class fits; viewTabStart is handled the same way.
     */
    @NonNull
    public final View viewTabEnd;

    @NonNull
    public final View viewTabStart;

    /**
     * The parameter order must match the call in bind; the fourteen children follow the root in
     * the same order as the fields.
     */
    private LayoutPdfCalendarBinding(@NonNull ConstraintLayout rootView, @NonNull CalendarView calendarView, @NonNull ImageView ivClose, @NonNull TextView ivNextMouth, @NonNull TextView ivPreMouth, @NonNull LinearLayout llCalendar, @NonNull ConstraintLayout llTitle, @NonNull TextView tvCancel, @NonNull TextView tvDate, @NonNull TextView tvDay, @NonNull TextView tvEndTime, @NonNull TextView tvStartTime, @NonNull TextView tvSure, @NonNull View viewTabEnd, @NonNull View viewTabStart) {
        this.rootView = rootView;
        this.calendarView = calendarView;
        this.ivClose = ivClose;
        this.ivNextMouth = ivNextMouth;
        this.ivPreMouth = ivPreMouth;
        this.llCalendar = llCalendar;
        this.llTitle = llTitle;
        this.tvCancel = tvCancel;
        this.tvDate = tvDate;
        this.tvDay = tvDay;
        this.tvEndTime = tvEndTime;
        this.tvStartTime = tvStartTime;
        this.tvSure = tvSure;
        this.viewTabEnd = viewTabEnd;
        this.viewTabStart = viewTabStart;
    }

    @NonNull
    public static LayoutPdfCalendarBinding bind(@NonNull View view) {
        // id is reassigned before each lookup so the exception below can name the missing view; if
        // calendar_view through tv_sure are all found but view_tab_end is not, the message names
        // view_tab_end.
        int id = ViewIds.calendar_view;
        CalendarView calendarView = (CalendarView) ViewBindings.findChildViewById(view, id);
        if (calendarView != null) {
            id = ViewIds.iv_close;
            ImageView ivClose = (ImageView) ViewBindings.findChildViewById(view, id);
            if (ivClose != null) {
                id = ViewIds.iv_next_mouth;
                TextView ivNextMouth = (TextView) ViewBindings.findChildViewById(view, id);
                if (ivNextMouth != null) {
                    id = ViewIds.iv_pre_mouth;
                    TextView ivPreMouth = (TextView) ViewBindings.findChildViewById(view, id);
                    if (ivPreMouth != null) {
                        id = ViewIds.ll_calendar;
                        LinearLayout llCalendar = (LinearLayout) ViewBindings.findChildViewById(view, id);
                        if (llCalendar != null) {
                            id = ViewIds.ll_title;
                            ConstraintLayout llTitle = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                            if (llTitle != null) {
                                id = ViewIds.tv_cancel;
                                TextView tvCancel = (TextView) ViewBindings.findChildViewById(view, id);
                                if (tvCancel != null) {
                                    id = ViewIds.tv_date;
                                    TextView tvDate = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (tvDate != null) {
                                        id = ViewIds.tv_day;
                                        TextView tvDay = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (tvDay != null) {
                                            id = ViewIds.tv_end_time;
                                            TextView tvEndTime = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (tvEndTime != null) {
                                                id = ViewIds.tv_start_time;
                                                TextView tvStartTime = (TextView) ViewBindings.findChildViewById(view, id);
                                                if (tvStartTime != null) {
                                                    id = ViewIds.tv_sure;
                                                    TextView tvSure = (TextView) ViewBindings.findChildViewById(view, id);
                                                    if (tvSure != null) {
                                                        id = ViewIds.view_tab_end;
                                                        // No cast here, unlike the earlier lookups, because
                                                        // the field type is View.
                                                        View viewTabEnd = ViewBindings.findChildViewById(view, id);
                                                        if (viewTabEnd != null) {
                                                            id = ViewIds.view_tab_start;
                                                            View viewTabStart = ViewBindings.findChildViewById(view, id);
                                                            if (viewTabStart != null) {
                                                                // The root is cast to ConstraintLayout only here,
                                                                // after all fourteen lookups, so a missing child is
                                                                // reported before a wrong root type would be.
                                                                return new LayoutPdfCalendarBinding((ConstraintLayout) view, calendarView, ivClose, ivNextMouth, ivPreMouth, llCalendar, llTitle, tvCancel, tvDate, tvDay, tvEndTime, tvStartTime, tvSure, viewTabEnd, viewTabStart);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed null check ends here, with id holding the last ID tried, which is the one
        // that was missing.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static LayoutPdfCalendarBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passes no parent and no attachment, so the caller must add getRoot() to a hierarchy
        // itself.
        return inflate(layoutInflater, null, false);
    }

    @Override // ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutPdfCalendarBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Always passes false so the inflater returns the layout root, not the parent, which is
        // what bind expects.
        View root = layoutInflater.inflate(LayoutIds.layout_pdf_calendar, viewGroup, false);
        if (attachToParent) {
            // A true attachToParent requires a non-null viewGroup, because it is dereferenced
            // here.
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
