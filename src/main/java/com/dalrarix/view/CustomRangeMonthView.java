/*
 * Draws month cells for a date range selection. Selected days become filled circles, joined by
 * bars into neighbouring selected cells, and scheme days get outlined circles. Day numbers are
 * colored by selection, scheme, today, and whether the day is in range and not intercepted.
 */
package com.dalrarix.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.haibin.calendarview.RangeMonthView;

import com.haibin.calendarview.Calendar;

public class CustomRangeMonthView extends RangeMonthView {
    public int radius;

    public CustomRangeMonthView(Context context) {
        super(context);
    }

    @Override
    public void onPreviewHook() {
        // Integer division first: a 100 px cell gives 100 / 5 = 20, times 2 = 40 px. Scheme
        // circles become outlines.
        radius = Math.min(itemWidth, itemHeight) / 5 * 2;
        schemePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void onDrawScheme(Canvas canvas, Calendar calendarDay, int x, int y, boolean hasScheme) {
        canvas.drawCircle(x + itemWidth / 2, y + itemHeight / 2, radius, schemePaint);
    }

    @Override
    public boolean onDrawSelected(Canvas canvas, Calendar calendarDay, int x, int y, boolean hasScheme, boolean isSelected, boolean isSelectedPre) {
        final int cx = x + itemWidth / 2;
        final int cy = y + itemHeight / 2;
        // Bars are as tall as the circle. isSelected alone draws a left-half bar plus the circle,
        // and isSelectedPre alone draws a right-half bar plus the circle. Both together draw a bar
        // across the whole cell, and neither draws just the circle.
        if (isSelected) {
            if (isSelectedPre) {
                canvas.drawRect(x, cy - radius, x + itemWidth, cy + radius, selectedPaint);
            } else {
                canvas.drawRect(x, cy - radius, cx, cy + radius, selectedPaint);
                canvas.drawCircle(cx, cy, radius, selectedPaint);
            }
        } else {
            if (isSelectedPre) {
                canvas.drawRect(cx, cy - radius, x + itemWidth, cy + radius, selectedPaint);
            }
            canvas.drawCircle(cx, cy, radius, selectedPaint);
        }
        return false;
    }

    @Override
    public void onDrawText(Canvas canvas, Calendar calendarDay, int x, int y, boolean hasScheme, boolean isSelected) {
        float baselineY = textBaseLine + y;
        int cx = x + itemWidth / 2;
        boolean isEnable = isInRange(calendarDay);
        boolean isInRange = !onCalendarIntercept(calendarDay);
        if (isSelected) {
            canvas.drawText(String.valueOf(calendarDay.getDay()), cx, baselineY, selectTextPaint);
        } else if (hasScheme) {
            // Today always uses the today paint. Otherwise a day gets the scheme or normal
            // current-month paint only if it is in the current month, in range and not
            // intercepted; every other day gets the other-month paint.
            canvas.drawText(String.valueOf(calendarDay.getDay()), cx, baselineY, calendarDay.isCurrentDay() ? curDayTextPaint :
                    calendarDay.isCurrentMonth() ? isEnable && isInRange ? schemeTextPaint : otherMonthTextPaint : otherMonthTextPaint);

        } else {
            canvas.drawText(String.valueOf(calendarDay.getDay()), cx, baselineY, calendarDay.isCurrentDay() ? curDayTextPaint :
                    calendarDay.isCurrentMonth() ? isEnable && isInRange ? curMonthTextPaint : otherMonthTextPaint : otherMonthTextPaint);
        }
    }
}
