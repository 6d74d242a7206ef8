// Stand-in for CalendarView (com.haibin:calendarview): a week bar over a month grid drawn by the month view class named in
// the layout (app:month_view, a MonthView, RangeMonthView or RangeWeekView subclass), with paging by month (buttons or a
// sideways fling), a selectable range of days, single or range selection (range when the view is a Range* view), day
// marks from setSchemeDate, and a year picker over the grid.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Paging replaces the days of a single grid in place, while the library slides between the pages
 * of a view pager, so month changes here are not animated.
 */
public class CalendarView extends FrameLayout {
    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";
    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};

    public interface OnCalendarRangeSelectListener {
        /** A day outside the selectable range was tapped. */
        void onCalendarSelectOutOfRange(Calendar calendar);

        /** The range would pass a bound; isOutOfMinRange tells which. */
        void onSelectOutOfRange(Calendar calendar, boolean isOutOfMinRange);

        /** A range start (isEnd false) or end (isEnd true) was picked. */
        void onCalendarRangeSelect(Calendar calendar, boolean isEnd);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    private final BaseView monthView;
    private final boolean rangeMode;
    private final GridView yearGrid;
    private final LocalDate today = LocalDate.now();
    private Calendar minRange = new Calendar(1900, 1, 1);
    private Calendar maxRange = new Calendar(2099, 12, 31);
    private int shownYear = today.getYear();
    private int shownMonth = today.getMonthValue();
    private Calendar selected = day(today);
    private Calendar rangeStart;
    private Calendar rangeEnd;
    private final Map<String, Calendar> schemes = new HashMap<>();
    private OnCalendarRangeSelectListener rangeListener;
    private OnMonthChangeListener monthListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        String viewClass = attrs == null ? null : attrs.getAttributeValue(APP_NS, "month_view");
        monthView = createMonthView(context, viewClass);
        monthView.delegate = this;
        rangeMode = monthView instanceof RangeMonthView || monthView instanceof RangeWeekView;

        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        LinearLayout weekBar = new LinearLayout(context);
        for (String name : WEEK_DAYS) {
            TextView label = new TextView(context);
            label.setText(name);
            label.setGravity(Gravity.CENTER);
            label.setTextColor(0xFF667085);
            label.setPadding(0, dp(6), 0, dp(6));
            weekBar.addView(label, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        column.addView(weekBar);
        column.addView(monthView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(column, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        yearGrid = new GridView(context);
        yearGrid.setNumColumns(3);
        yearGrid.setBackgroundColor(Color.WHITE);
        yearGrid.setVisibility(GONE);
        // Picking a year keeps the shown month; the library's year layout lists the months of each
        // year and opens the month tapped.
        yearGrid.setOnItemClickListener((parent, view, position, id) -> {
            showMonth((Integer) parent.getItemAtPosition(position), shownMonth);
            closeYearSelectLayout();
        });
        addView(yearGrid, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        buildDays();
    }

    private int dp(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    private static BaseView createMonthView(Context context, String className) {
        if (className != null && !className.isEmpty()) {
            String name = className.startsWith(".") ? context.getPackageName() + className : className;
            try {
                return (BaseView) Class.forName(name).getConstructor(Context.class).newInstance(context);
            } catch (ReflectiveOperationException | ClassCastException e) {
                throw new IllegalArgumentException("month_view " + className + " is not a calendar view with a (Context) constructor", e);
            }
        }
        return new PlainMonthView(context);
    }

    /** Used when the layout names no month view: a circle behind the selected day and the day numbers. */
    private static final class PlainMonthView extends MonthView {
        PlainMonthView(Context context) {
            super(context);
        }

        @Override
        protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
            canvas.drawCircle(x + itemWidth / 2f, y + itemHeight / 2f, Math.min(itemWidth, itemHeight) / 2f - 4, selectedPaint);
            return true;
        }

        @Override
        protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
            canvas.drawCircle(x + itemWidth / 2f, y + itemHeight - 8, 4, schemePaint);
        }

        @Override
        protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), x + itemWidth / 2f, y + textBaseLine,
                    calendar.isCurrentDay() ? curDayTextPaint : calendar.isCurrentMonth() ? curMonthTextPaint : otherMonthTextPaint);
        }
    }

    private static Calendar day(LocalDate date) {
        return new Calendar(date.getYear(), date.getMonthValue(), date.getDayOfMonth());
    }

    static Calendar plusDays(Calendar calendar, int days) {
        return day(LocalDate.of(calendar.getYear(), calendar.getMonth(), calendar.getDay()).plusDays(days));
    }

    public int getCurYear() {
        return today.getYear();
    }

    public int getCurMonth() {
        return today.getMonthValue();
    }

    public int getCurDay() {
        return today.getDayOfMonth();
    }

    public Calendar getMinRangeCalendar() {
        return minRange;
    }

    public Calendar getMaxRangeCalendar() {
        return maxRange;
    }

    public void setOnCalendarRangeSelectListener(OnCalendarRangeSelectListener listener) {
        rangeListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthListener = listener;
    }

    /** Days from the min date to the max date can be selected; the others are shown but refused. */
    public void setRange(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        minRange = new Calendar(minYear, minMonth, minDay);
        maxRange = new Calendar(maxYear, maxMonth, maxDay);
        showMonth(shownYear, shownMonth);
    }

    public void setSelectCalendarRange(int startYear, int startMonth, int startDay, int endYear, int endMonth, int endDay) {
        rangeStart = new Calendar(startYear, startMonth, startDay);
        rangeEnd = new Calendar(endYear, endMonth, endDay);
        if (rangeEnd.compareTo(rangeStart) < 0) rangeEnd = null;
        monthView.invalidate();
    }

    /** Marks the days of the map (keyed by Calendar.toString) with their schemes. */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        schemes.clear();
        if (schemeDates != null) schemes.putAll(schemeDates);
        buildDays();
    }

    /** Shows the month of that day and, with single selection, selects it. */
    public void scrollToCalendar(int year, int month, int day) {
        if (!rangeMode) selected = new Calendar(year, month, day);
        showMonth(year, month);
    }

    public void scrollToCurrent() {
        scrollToCalendar(today.getYear(), today.getMonthValue(), today.getDayOfMonth());
    }

    public void scrollToNext() {
        LocalDate next = LocalDate.of(shownYear, shownMonth, 1).plusMonths(1);
        showMonth(next.getYear(), next.getMonthValue());
    }

    public void scrollToPre() {
        LocalDate previous = LocalDate.of(shownYear, shownMonth, 1).minusMonths(1);
        showMonth(previous.getYear(), previous.getMonthValue());
    }

    public boolean isYearSelectLayoutVisible() {
        return yearGrid.getVisibility() == VISIBLE;
    }

    public void showYearSelectLayout(int year) {
        List<Integer> years = new ArrayList<>();
        for (int y = minRange.getYear(); y <= maxRange.getYear(); y++) years.add(y);
        yearGrid.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, years));
        yearGrid.setSelection(Math.max(0, years.indexOf(year)));
        yearGrid.setVisibility(VISIBLE);
    }

    public void closeYearSelectLayout() {
        yearGrid.setVisibility(GONE);
    }

    /** Shows a month, kept between the months of the range bounds. */
    private void showMonth(int year, int month) {
        int wanted = year * 12 + month;
        int min = minRange.getYear() * 12 + minRange.getMonth();
        int max = maxRange.getYear() * 12 + maxRange.getMonth();
        wanted = Math.max(min, Math.min(max, wanted));
        int newYear = (wanted - 1) / 12;
        int newMonth = (wanted - 1) % 12 + 1;
        boolean changed = newYear != shownYear || newMonth != shownMonth;
        shownYear = newYear;
        shownMonth = newMonth;
        buildDays();
        if (changed && monthListener != null) monthListener.onMonthChange(shownYear, shownMonth);
    }

    private void buildDays() {
        LocalDate first = LocalDate.of(shownYear, shownMonth, 1);
        LocalDate start;
        // A one-row view named in month_view stands in for a week view; the library takes week
        // views from a separate week_view attribute and pages them week by week, while here paging
        // still moves a whole month.
        if (monthView.rows() == 1) {
            // A week view shows the week of the selected day, or of the month's first day.
            Calendar focus = rangeStart != null ? rangeStart : selected;
            LocalDate focusDate = focus != null && focus.getYear() == shownYear && focus.getMonth() == shownMonth
                    ? LocalDate.of(focus.getYear(), focus.getMonth(), focus.getDay()) : first;
            start = focusDate.minusDays(focusDate.getDayOfWeek().getValue() % 7);
        } else {
            start = first.minusDays(first.getDayOfWeek().getValue() % 7);
        }
        monthView.items.clear();
        for (int i = 0; i < monthView.rows() * 7; i++) {
            LocalDate date = start.plusDays(i);
            Calendar calendar = day(date);
            calendar.setCurrentMonth(date.getMonthValue() == shownMonth);
            calendar.setCurrentDay(date.equals(today));
            calendar.setWeekend(date.getDayOfWeek() == DayOfWeek.SATURDAY || date.getDayOfWeek() == DayOfWeek.SUNDAY);
            Calendar marked = schemes.get(calendar.toString());
            // Lunar text comes only from the marked day given to setSchemeDate; the library works
            // out the lunar date of every day itself, so unmarked days here have none.
            if (marked != null) calendar.copySchemes(marked);
            monthView.items.add(calendar);
        }
        monthView.invalidate();
    }

    boolean isInRange(Calendar calendar) {
        return calendar.compareTo(minRange) >= 0 && calendar.compareTo(maxRange) <= 0;
    }

    boolean isSelected(Calendar calendar) {
        return calendar.equals(selected);
    }

    boolean isInSelectedRange(Calendar calendar) {
        if (rangeStart == null) return false;
        if (rangeEnd == null) return calendar.equals(rangeStart);
        return calendar.compareTo(rangeStart) >= 0 && calendar.compareTo(rangeEnd) <= 0;
    }

    void onDayClick(Calendar calendar) {
        if (!isInRange(calendar)) {
            if (rangeListener != null) rangeListener.onCalendarSelectOutOfRange(calendar);
            return;
        }
        if (!rangeMode) {
            selected = calendar;
        } else if (rangeStart == null || rangeEnd != null || calendar.compareTo(rangeStart) < 0) {
            rangeStart = calendar;
            rangeEnd = null;
            if (rangeListener != null) rangeListener.onCalendarRangeSelect(calendar, false);
        } else {
            // Any end on or after the start is taken, with no length limit; the library can refuse
            // a range shorter or longer than its set minimum or maximum and report it through
            // onSelectOutOfRange, which this stub never calls.
            rangeEnd = calendar;
            if (rangeListener != null) rangeListener.onCalendarRangeSelect(calendar, true);
        }
        if (!calendar.isCurrentMonth()) showMonth(calendar.getYear(), calendar.getMonth());
        else monthView.invalidate();
    }
}
