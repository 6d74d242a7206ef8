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
     * Adds 0.5 to round to the nearest pixel: at density 2.75, 4dp gives 11.5, which becomes 11,
     * and 1dp gives 3.25, which becomes 3.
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
        // The stroke is centred on the rectangle edge, so half of the 2dp width falls outside the
        // rectangle.
        borderPaint.setStrokeWidth(dpToPx(context, 2f));
    }



    @Override
    public void onPreviewHook() {
        schemeTextPaint.setTextSize(mCurMonthLunarTextPaint.getTextSize());
        // Divides before multiplying, so the integer truncation happens first: a minimum of 100
        // gives 9 * 5 = 45, not 45.45.
        radius = Math.min(mItemWidth, mItemHeight) / 11 * 5;
    }

    @Override
    public void onDrawScheme(Canvas canvas, Calendar calendarDay, int x, int y) {
        isSelected(calendarDay);
    }

    @Override
    public boolean onDrawSelected(Canvas canvas, Calendar calendarDay, int x, int y, boolean hasScheme) {
        // Insets the box by rectPadding on every side and pushes the right and bottom edges out by
        // edgeOffset. With x = 0, q = 100, padding 8 and offset 2, it spans 8 to 94.
        RectF rect = new RectF(x + rectPadding, y + rectPadding, x + mItemWidth - rectPadding + edgeOffset,
                y + mItemHeight - rectPadding + edgeOffset);

            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, borderPaint);
        return true;
    }


    /**
     * 修改此处调整日期位置
     */
    @Override
    public void onDrawText(Canvas canvas, Calendar calendarDay, int x, int y, boolean hasScheme, boolean isSelected) {
        int cx = x + mItemWidth / 2;
        // With p = 120, top is y - 20, which lifts the day number 20px above baseline r + y.
        int top = y - mItemHeight / 6;
        LogUtil.Companion.debug("calendar Day:" + calendarDay.toString() + " isCurrentMonth:" + calendarDay.isCurrentMonth() + " isWeekend:" + calendarDay.isWeekend() + " hasScheme:" + hasScheme + " getScheme: " + calendarDay.getScheme() + " lunar: " + calendarDay.getLunar());

        // The paints are shared by every cell, so colours are set again on each draw. The
        // dark-mode check also runs per cell.
        if (!calendarDay.isWeekend() && (calendarDay.getScheme() == null || !calendarDay.getScheme().isEmpty() || calendarDay.getScheme().equals("记"))) {
            // Only one pair is recoloured: b and d when F() is true, otherwise c and f. That
            // matches the paint choice at the drawText calls below.
            if (calendarDay.isCurrentMonth()) {
                if (ScreenUtils.Companion.isDarkMode()) {
                    mCurMonthTextPaint.setColor(0xFFBBBBBB); //日期数字
                    mCurMonthLunarTextPaint.setColor(0xFFBBBBBB);
                } else {
                    mCurMonthTextPaint.setColor(0xFF182230); //日期数字
                    mCurMonthLunarTextPaint.setColor(0xFF182230);
                }
            } else {
                if (ScreenUtils.Companion.isDarkMode()) {
                    mOtherMonthTextPaint.setColor(0xFF667085); // 非本月月的颜色 scheme
                    mOtherMonthLunarTextPaint.setColor(0xFF667085);
                } else {
                    mOtherMonthTextPaint.setColor(0xFFCCCCCC); // 非本月月的颜色 scheme
                    mOtherMonthLunarTextPaint.setColor(0xFFCCCCCC);
                }
            }
        } else {
            if (calendarDay.isCurrentMonth()) {
                // A "班" day in the current month keeps the ordinary date colours. Every other day
                // in this branch gets a red number while its lunar text stays neutral.
                if (Objects.equals(calendarDay.getScheme(), "班")) {
                    if (ScreenUtils.Companion.isDarkMode()) {
                        mCurMonthTextPaint.setColor(0xFFBBBBBB); //日期数字
                        mCurMonthLunarTextPaint.setColor(0xFFBBBBBB);
                    } else {
                        mCurMonthTextPaint.setColor(0xFF182230); //日期数字
                        mCurMonthLunarTextPaint.setColor(0xFF182230);
                    }

                } else {
                    mCurMonthTextPaint.setColor(0xFFD92D20);



                    if (ScreenUtils.Companion.isDarkMode()) {
                        mCurMonthLunarTextPaint.setColor(0xFFBBBBBB);  // 农历文字颜色
                    } else {
                        mCurMonthLunarTextPaint.setColor(0xFF182230);  // 农历文字颜色
                    }


                }
            } else {
                if (Objects.equals(calendarDay.getScheme(), "班")) {
                    mOtherMonthTextPaint.setColor(0xFF667085);  //面板外的颜色
                    mOtherMonthLunarTextPaint.setColor(0xFF667085);

                } else {
                    // Outside the current month the number is a lighter red, and the lunar line
                    // uses the same grey as "班" days.
                    mOtherMonthTextPaint.setColor(0xFFFDA29B);

                    mOtherMonthLunarTextPaint.setColor(0xFF667085);
                }
            }
        }

        String curDayStr = String.valueOf(calendarDay.getDay());

        canvas.drawText(curDayStr, cx, mTextBaseLine + top,
                calendarDay.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint); // 本月的颜色

        if (calendarDay.getSchemes() != null) {
            // If x() is not null it must hold at least one element, because get(0) is read without
            // a size check. Otherwise the m() text is drawn at the same position.
            canvas.drawText(((Calendar.Scheme) calendarDay.getSchemes().get(0)).getScheme(), cx, mTextBaseLine + y + textOffset + mItemHeight / 10,
                    calendarDay.isCurrentMonth() ? mCurMonthLunarTextPaint : mOtherMonthLunarTextPaint);

        } else {
            canvas.drawText(calendarDay.getLunar(), cx, mTextBaseLine + y + textOffset + mItemHeight / 10,
                    calendarDay.isCurrentMonth() ? mCurMonthLunarTextPaint : mOtherMonthLunarTextPaint);
        }

    }
}
