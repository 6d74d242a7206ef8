/*
 * Draws one week row for a date range selection with the same scheme circle, joined selection bars
 * and text colors as the month range view. The row supplies only x, so every vertical position is
 * taken from the row itself.
 */
package com.dalrarix.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.haibin.calendarview.RangeWeekView;

import com.haibin.calendarview.Calendar;

public class CustomRangeWeekView extends RangeWeekView {

    public int radius;

    public CustomRangeWeekView(Context context) {
        super(context);
    }

    @Override
    public void onPreviewHook() {
        // Integer division first: a 100 px cell gives 100 / 5 = 20, times 2 = 40 px.
        radius = Math.min(itemWidth, itemHeight) / 5 * 2;
        schemePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void onDrawScheme(Canvas canvas, Calendar calendarDay, int x, boolean hasScheme) {
        // The circle centre has no y term; it always sits at half the item height.
        canvas.drawCircle(x + itemWidth / 2, itemHeight / 2, radius, schemePaint);
    }

    @Override
    public boolean onDrawSelected(Canvas canvas, Calendar calendarDay, int x, boolean hasScheme, boolean isSelected, boolean isSelectedPre) {
        int cx = x + itemWidth / 2;
        // Bars span the circle's height. Both flags give a full-width bar, isSelected alone a
        // left-half bar plus the circle, isSelectedPre alone a right-half bar plus the circle.
        int cy = itemHeight / 2;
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
    public void onDrawText(Canvas canvas, Calendar calendarDay, int x, boolean hasScheme, boolean isSelected) {
        // The baseline is the plain textBaseLine, with no row offset added.
        float baselineY = textBaseLine;
        int cx = x + itemWidth / 2;
        boolean isInRange = isInRange(calendarDay);
        boolean isEnable = !onCalendarIntercept(calendarDay);
        if (isSelected) {
            canvas.drawText(String.valueOf(calendarDay.getDay()), cx, baselineY, selectTextPaint);
        } else if (hasScheme) {
            // Today uses the today paint. Scheme or normal paint applies only to current-month
            // days that are in range and not intercepted; every other day gets the other-month
            // paint.
            canvas.drawText(String.valueOf(calendarDay.getDay()), cx, baselineY, calendarDay.isCurrentDay() ? curDayTextPaint : (calendarDay.isCurrentMonth() ? (isInRange && isEnable ? schemeTextPaint : otherMonthTextPaint) : otherMonthTextPaint));
        } else {
            canvas.drawText(String.valueOf(calendarDay.getDay()), cx, baselineY, calendarDay.isCurrentDay() ? curDayTextPaint : (calendarDay.isCurrentMonth() ? (isInRange && isEnable ? curMonthTextPaint : otherMonthTextPaint) : otherMonthTextPaint));
        }
    }
}
