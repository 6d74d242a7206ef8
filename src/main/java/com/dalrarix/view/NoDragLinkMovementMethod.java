/*
 * A link movement method that consumes ACTION_MOVE touches while allowMove is false, so link taps
 * still work but drags do nothing. getInstance hands out one lazily created shared instance.
 */
package com.dalrarix.view;

import android.text.NoCopySpan;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

public class NoDragLinkMovementMethod extends LinkMovementMethod {

    public static NoDragLinkMovementMethod instance;

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        // Returning true reports the move as handled so the parent class never sees it. allowMove
        // is static, so setting it affects every instance.
        if (event.getAction() == MotionEvent.ACTION_MOVE && !allowMove) {
            // 阻止拖拽操作
            return true;
        }
        return super.onTouchEvent(widget, buffer, event);
    }

    public static boolean allowMove = false; // 是否允许移动文本


    public static Object noCopySpan = new  NoCopySpan.Concrete();

    /**
     * The instance is created on the first call, and later calls return that same object.
     */
    public static MovementMethod getInstance() {
        if (instance == null)
            instance = new NoDragLinkMovementMethod();

        return instance;
    }
}
