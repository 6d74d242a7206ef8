package com.dalrarix.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.haibin.calendarview.RangeMonthView;

import ug.a_2;

public class CustomRangeMonthView extends RangeMonthView {
    public int radius;

    public CustomRangeMonthView(Context context) {
        super(context);
    }

    @Override
    public void q() {
        // Divides before multiplying: a minimum of 100 gives 20 * 2 = 40.
        radius = Math.min(q, p) / 5 * 2;
        h.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void x(Canvas canvas, a_2 calendarDay, int x, int y, boolean hasScheme) {
        canvas.drawCircle(x + q / 2, y + p / 2, radius, h);
    }

    @Override
    public boolean y(Canvas canvas, a_2 calendarDay, int x, int y, boolean hasScheme, boolean isSelected, boolean isSelectedPre) {
        final int cx = x + q / 2;
        final int cy = y + p / 2;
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
    public void z(Canvas canvas, a_2 calendarDay, int x, int y, boolean hasScheme, boolean isSelected) {
        float baselineY = r + y;
        int cx = x + q / 2;
        boolean isEnable = d(calendarDay);
        // The paint falls back to c unless both d() and !f() hold. D() overrides everything with
        // l.
        boolean isInRange = !f(calendarDay);
        if (isSelected) {
            canvas.drawText(String.valueOf(calendarDay.l()), cx, baselineY, k);
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(calendarDay.l()), cx, baselineY, calendarDay.D() ? l :
                    calendarDay.F() ? isEnable && isInRange ? j : c : c);

        } else {
            canvas.drawText(String.valueOf(calendarDay.l()), cx, baselineY, calendarDay.D() ? l :
                    calendarDay.F() ? isEnable && isInRange ? b : c : c);
        }
    }
}
