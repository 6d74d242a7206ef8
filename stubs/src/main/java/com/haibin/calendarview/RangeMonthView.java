// Stand-in for CalendarView (com.haibin:calendarview): a month of days where a range of days is selected; subclasses draw each day.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public abstract class RangeMonthView extends BaseView {
    public RangeMonthView(Context context) {
        super(context);
    }

    @Override
    int rows() {
        return 6;
    }

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    /**
     * Draws a day of the selected range; isSelectedPre and isSelectedNext tell whether the days before and after it are in the
     * range too. Returns whether the day's marks are drawn over it.
     */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme,
                                              boolean isSelectedPre, boolean isSelectedNext);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    @Override
    void drawDay(Canvas canvas, Calendar calendar, int x, int y) {
        boolean hasScheme = calendar.hasScheme();
        boolean selected = delegate != null && delegate.isInSelectedRange(calendar);
        if (selected) {
            boolean pre = delegate.isInSelectedRange(CalendarView.plusDays(calendar, -1));
            boolean next = delegate.isInSelectedRange(CalendarView.plusDays(calendar, 1));
            if (onDrawSelected(canvas, calendar, x, y, hasScheme, pre, next) && hasScheme) {
                onDrawScheme(canvas, calendar, x, y, true);
            }
        } else if (hasScheme) {
            onDrawScheme(canvas, calendar, x, y, true);
        }
        onDrawText(canvas, calendar, x, y, hasScheme, selected);
    }
}
