package com.dalrarix.main.ui.activity;

import android.text.TextPaint;

public final class TextPaintUtils {

    /**
     * Sets the underline colour of the given paint.
     *
     * @param tp
     * @param underlineColor 下划线颜色
     */
    public static void setUnderlineColor(TextPaint tp, int underlineColor) {
        // The paint is changed in place and affects every later draw using it.
        tp.underlineColor = underlineColor;
    }
}
