// Stand-in for CalendarView (com.haibin:calendarview): the day grid that the month and week views draw; subclasses draw each
// day through the hooks (selection, marks, text) with the paints and cell sizes kept here.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseView extends View {
    protected Paint curMonthTextPaint = textPaint(15, 0xFF333333);
    protected Paint otherMonthTextPaint = textPaint(15, 0xFFCCCCCC);
    protected Paint curMonthLunarTextPaint = textPaint(10, 0xFF999999);
    protected Paint otherMonthLunarTextPaint = textPaint(10, 0xFFDDDDDD);
    protected Paint schemePaint = fillPaint(0xFF2E90FA);
    protected Paint selectedPaint = fillPaint(0xFFD1E9FF);
    protected Paint schemeTextPaint = textPaint(15, 0xFF2E90FA);
    protected Paint selectTextPaint = textPaint(15, Color.WHITE);
    protected Paint curDayTextPaint = textPaint(15, 0xFF1570EF);
    /** Height and width of one day cell, in pixels. */
    protected int itemHeight;
    protected int itemWidth;
    /** Baseline that centres the day number vertically in a cell (add the cell's top). */
    protected float textBaseLine;

    CalendarView delegate;
    final List<Calendar> items = new ArrayList<>();
    private final GestureDetector gestures;

    public BaseView(Context context) {
        super(context);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                Calendar day = dayAt(e.getX(), e.getY());
                if (day != null && delegate != null) delegate.onDayClick(day);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                if (delegate == null || e1 == null || Math.abs(vx) < Math.abs(vy)) return false;
                if (vx < 0) delegate.scrollToNext();
                else delegate.scrollToPre();
                return true;
            }
        });
    }

    private Paint textPaint(int sp, int color) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setTextAlign(Paint.Align.CENTER);
        p.setTextSize(sp * getResources().getDisplayMetrics().scaledDensity);
        p.setColor(color);
        return p;
    }

    private static Paint fillPaint(int color) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setStyle(Paint.Style.FILL);
        p.setColor(color);
        return p;
    }

    /** Rows of days this view shows. */
    abstract int rows();

    /** Runs once the cell size is known, before drawing: a subclass sizes its own shapes here. */
    protected void onPreviewHook() {
    }

    /** Whether the day lies inside the calendar's selectable range. */
    public boolean isInRange(Calendar calendar) {
        return delegate == null || delegate.isInRange(calendar);
    }

    /** Whether the day is the selected one (single selection). */
    public boolean isSelected(Calendar calendar) {
        return delegate != null && delegate.isSelected(calendar);
    }

    /** Whether the day is blocked from selection; no day is. */
    public boolean onCalendarIntercept(Calendar calendar) {
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec)
                : Math.round(rows() * 48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        itemWidth = w / 7;
        itemHeight = h / rows();
        Paint.FontMetrics fm = curMonthTextPaint.getFontMetrics();
        textBaseLine = itemHeight / 2f - (fm.ascent + fm.descent) / 2f;
        onPreviewHook();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (itemWidth == 0 || itemHeight == 0) return;
        for (int i = 0; i < items.size(); i++) {
            drawDay(canvas, items.get(i), (i % 7) * itemWidth, (i / 7) * itemHeight);
        }
    }

    abstract void drawDay(Canvas canvas, Calendar calendar, int x, int y);

    private Calendar dayAt(float x, float y) {
        if (itemWidth == 0 || itemHeight == 0) return null;
        int index = (int) (y / itemHeight) * 7 + Math.min(6, (int) (x / itemWidth));
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
