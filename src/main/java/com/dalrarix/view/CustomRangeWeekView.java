package com.dalrarix.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.haibin.calendarview.RangeWeekView;

import ug.a_2;

public class CustomRangeWeekView extends RangeWeekView {

    public int radius;

    public CustomRangeWeekView(Context context) {
        super(context);
    }

    @Override
    public void p() {
        radius = Math.min(q, p) / 5 * 2;
        h.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void x(Canvas canvas, a_2 calendarDay, int x, boolean hasScheme) {
        // The row has no y offset, so the circle is centred vertically at p / 2.
        canvas.drawCircle(x + q / 2, p / 2, radius, h);
    }

    @Override
    public boolean y(Canvas canvas, a_2 calendarDay, int x, boolean hasScheme, boolean isSelected, boolean isSelectedPre) {
        int cx = x + q / 2;
        int cy = p / 2;
        if (isSelected) {
            if (isSelectedPre) {
                canvas.drawRect(x, cy - radius, x + q, cy + radius, i);
            } else {
                canvas.drawRect(x, cy - radius, cx, cy + radius, i);
                canvas.drawCircle(cx, cy, radius, i);
            }
        } else {
            if (isSelectedPre) {
                canvas.drawRect(cx, cy - radius, x + q, cy + radius, i);
            }
            canvas.drawCircle(cx, cy, radius, i);
        }
        return false;
    }

    @Override
    public void z(Canvas canvas, a_2 calendarDay, int x, boolean hasScheme, boolean isSelected) {
        // With a single row, the baseline is r alone and no y is added.
        float baselineY = this.r;
        int cx = x + q / 2;
        boolean isInRange = this.d(calendarDay);
        // Both flags must be true to use b or j, so the order of the two checks does not change
        // the result.
        boolean isEnable = !this.f(calendarDay);
        if (isSelected) {
            canvas.drawText(String.valueOf(calendarDay.l()), cx, baselineY, this.k);
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(calendarDay.l()), cx, baselineY, calendarDay.D() ? this.l : (calendarDay.F() ? (isInRange && isEnable ? this.j : this.c) : this.c));
        } else {
            canvas.drawText(String.valueOf(calendarDay.l()), cx, baselineY, calendarDay.D() ? this.l : (calendarDay.F() ? (isInRange && isEnable ? this.b : this.c) : this.c));
        }
    }
}
