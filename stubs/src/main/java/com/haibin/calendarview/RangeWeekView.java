// Stand-in for CalendarView (com.haibin:calendarview): one week of days where a range of days is selected; subclasses draw each day.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public abstract class RangeWeekView extends BaseView {
    public RangeWeekView(Context context) {
        super(context);
    }

    @Override
    int rows() {
        // One row makes this stub's CalendarView show one week inside its month paging; the
        // library pages week views week by week.
        return 1;
    }

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, boolean hasScheme);

    /** As RangeMonthView's, for a single row (no y). */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme,
                                              boolean isSelectedPre, boolean isSelectedNext);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected);

    @Override
    void drawDay(Canvas canvas, Calendar calendar, int x, int y) {
        boolean hasScheme = calendar.hasScheme();
        boolean selected = delegate != null && delegate.isInSelectedRange(calendar);
        if (selected) {
            boolean pre = delegate.isInSelectedRange(CalendarView.plusDays(calendar, -1));
            boolean next = delegate.isInSelectedRange(CalendarView.plusDays(calendar, 1));
            if (onDrawSelected(canvas, calendar, x, hasScheme, pre, next) && hasScheme) onDrawScheme(canvas, calendar, x, true);
        } else if (hasScheme) {
            onDrawScheme(canvas, calendar, x, true);
        }
        onDrawText(canvas, calendar, x, hasScheme, selected);
    }
}
