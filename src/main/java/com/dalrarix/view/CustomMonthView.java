/*
 * Draws each day cell of a month calendar grid. The selected day gets a rounded outline, and the
 * day number is raised above the baseline. Beneath it goes either the first scheme's text or the
 * lunar date. onDrawText recolors the base class's shared month paints for every cell before
 * drawing, so each cell's colors depend only on its own flags.
 */
package com.dalrarix.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import app.lifecycle.ScreenUtils;

import com.haibin.calendarview.MonthView;

import java.util.Objects;

import log.LogUtil;
import com.haibin.calendarview.Calendar;

/**
 * 自定义的月视图
 */

public class CustomMonthView extends MonthView {
    public int radius;
    public int rectPadding;
    public int textOffset;
    public Paint dayTextPaint = new Paint();
    public Paint schemeTextPaint = new Paint();
    public Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float cornerRadius;
    public float edgeOffset;

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating; for example, 4 dp at density
     * 2.75 gives 11.5, truncated to 11.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public CustomMonthView(Context context) {
        super(context);
        dayTextPaint.setTextSize(dpToPx(context, 8));
        dayTextPaint.setColor(Color.WHITE);
        dayTextPaint.setAntiAlias(false);
        dayTextPaint.setFakeBoldText(true);


        schemeTextPaint.setColor(0xFF489DFF);
        schemeTextPaint.setAntiAlias(false);
        schemeTextPaint.setTextAlign(Paint.Align.CENTER);
        rectPadding = dpToPx(getContext(), 4f);
        textOffset = dpToPx(getContext(), 6f);// 整个框内文字偏移
        cornerRadius = dpToPx(getContext(), 4f);// 设置矩形圆角
        edgeOffset = dpToPx(getContext(), 1f);

        borderPaint.setAntiAlias(false);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(0xFF1570EF);
        borderPaint.setStrokeWidth(dpToPx(context, 2f));
    }



    @Override
    public void onPreviewHook() {
        schemeTextPaint.setTextSize(curMonthLunarTextPaint.getTextSize());
        // Integer division runs first, so a 100 px cell gives 100 / 11 = 9, times 5 = 45.
        radius = Math.min(itemWidth, itemHeight) / 11 * 5;
    }

    @Override
    public void onDrawScheme(Canvas canvas, Calendar calendarDay, int x, int y) {
        isSelected(calendarDay);
    }

    @Override
    public boolean onDrawSelected(Canvas canvas, Calendar calendarDay, int x, int y, boolean hasScheme) {
        // The rectangle is inset by rectPadding on the left and top, and by rectPadding less
        // edgeOffset on the right and bottom; with 4 dp and 1 dp at density 3, a 150 px cell at x
        // = 0 spans 12 to 141.
        RectF rect = new RectF(x + rectPadding, y + rectPadding, x + itemWidth - rectPadding + edgeOffset,
                y + itemHeight - rectPadding + edgeOffset);

            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, borderPaint);
        return true;
    }


    /**
     * 修改此处调整日期位置
     */
    @Override
    public void onDrawText(Canvas canvas, Calendar calendarDay, int x, int y, boolean hasScheme, boolean isSelected) {
        int cx = x + itemWidth / 2;
        // top lies a sixth of the cell height above y, so the day number is drawn that much higher
        // than the plain baseline, which leaves room for the second line below it.
        int top = y - itemHeight / 6;
        LogUtil.debug("calendar Day:" + calendarDay.toString() + " isCurrentMonth:" + calendarDay.isCurrentMonth() + " isWeekend:" + calendarDay.isWeekend() + " hasScheme:" + hasScheme + " getScheme: " + calendarDay.getScheme() + " lunar: " + calendarDay.getLunar());

        // A weekday with no scheme, an empty scheme or the scheme "记" gets the neutral colors,
        // chosen by month membership and dark mode; weekends and other schemes fall to the else
        // branch.
        if (!calendarDay.isWeekend() && (calendarDay.getScheme() == null || calendarDay.getScheme().isEmpty() || calendarDay.getScheme().equals("记"))) {
            if (calendarDay.isCurrentMonth()) {
                if (ScreenUtils.isDarkMode()) {
                    curMonthTextPaint.setColor(0xFFBBBBBB); //日期数字
                    curMonthLunarTextPaint.setColor(0xFFBBBBBB);
                } else {
                    curMonthTextPaint.setColor(0xFF182230); //日期数字
                    curMonthLunarTextPaint.setColor(0xFF182230);
                }
            } else {
                if (ScreenUtils.isDarkMode()) {
                    otherMonthTextPaint.setColor(0xFF667085); // 非本月月的颜色 scheme
                    otherMonthLunarTextPaint.setColor(0xFF667085);
                } else {
                    otherMonthTextPaint.setColor(0xFFCCCCCC); // 非本月月的颜色 scheme
                    otherMonthLunarTextPaint.setColor(0xFFCCCCCC);
                }
            }
        } else {
            if (calendarDay.isCurrentMonth()) {
                // In the current month, the scheme "班" keeps the neutral colors. Any other scheme,
                // or a plain weekend, draws the day number in a fixed accent color and keeps the
                // lunar line neutral.
                if (Objects.equals(calendarDay.getScheme(), "班")) {
                    if (ScreenUtils.isDarkMode()) {
                        curMonthTextPaint.setColor(0xFFBBBBBB); //日期数字
                        curMonthLunarTextPaint.setColor(0xFFBBBBBB);
                    } else {
                        curMonthTextPaint.setColor(0xFF182230); //日期数字
                        curMonthLunarTextPaint.setColor(0xFF182230);
                    }

                } else {
                    curMonthTextPaint.setColor(0xFFD92D20);



                    if (ScreenUtils.isDarkMode()) {
                        curMonthLunarTextPaint.setColor(0xFFBBBBBB);  // 农历文字颜色
                    } else {
                        curMonthLunarTextPaint.setColor(0xFF182230);  // 农历文字颜色
                    }


                }
            } else {
                // Outside the current month the same split applies, with fixed colors that do not
                // depend on dark mode.
                if (Objects.equals(calendarDay.getScheme(), "班")) {
                    otherMonthTextPaint.setColor(0xFF667085);  //面板外的颜色
                    otherMonthLunarTextPaint.setColor(0xFF667085);

                } else {
                    otherMonthTextPaint.setColor(0xFFFDA29B);

                    otherMonthLunarTextPaint.setColor(0xFF667085);
                }
            }
        }

        String curDayStr = String.valueOf(calendarDay.getDay());

        canvas.drawText(curDayStr, cx, textBaseLine + top,
                calendarDay.isCurrentMonth() ? curMonthTextPaint : otherMonthTextPaint); // 本月的颜色

        // When the day has a scheme list, the first scheme's text replaces the lunar date. It is
        // drawn textOffset plus a tenth of the cell height below the baseline.
        if (calendarDay.getSchemes() != null) {
            canvas.drawText(((Calendar.Scheme) calendarDay.getSchemes().get(0)).getScheme(), cx, textBaseLine + y + textOffset + itemHeight / 10,
                    calendarDay.isCurrentMonth() ? curMonthLunarTextPaint : otherMonthLunarTextPaint);

        } else {
            canvas.drawText(calendarDay.getLunar(), cx, textBaseLine + y + textOffset + itemHeight / 10,
                    calendarDay.isCurrentMonth() ? curMonthLunarTextPaint : otherMonthLunarTextPaint);
        }

    }
}
