// Stand-in for SwipeRevealLayout (com.chauthai:swipe-reveal-layout): the top (last) child slides left by a drag to reveal the child beneath, up to that child's width.
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeRevealLayout extends FrameLayout {
    private final int touchSlop;
    private float downX;
    private float startTranslation;
    private boolean dragging;

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        // The library's own layout attributes, such as the drag edge and mode, are not read. The
        // top child always slides left, revealing the first child at its full width.
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private View mainView() {
        return getChildCount() < 2 ? null : getChildAt(getChildCount() - 1);
    }

    private int revealWidth() {
        return getChildCount() < 2 ? 0 : getChildAt(0).getWidth();
    }

    /** Whether the child beneath is revealed. */
    public boolean isOpen() {
        View main = mainView();
        return main != null && main.getTranslationX() < 0;
    }

    /** Reveals (true) or covers (false) the child beneath at once. */
    public void setOpen(boolean open) {
        if (open) open(false);
        else close(false);
    }

    private void open(boolean animate) {
        slideTo(-revealWidth(), animate);
    }

    private void close(boolean animate) {
        slideTo(0, animate);
    }

    private void slideTo(float x, boolean animate) {
        View main = mainView();
        if (main == null) return;
        if (animate) main.animate().translationX(x).setDuration(200).start();
        else main.setTranslationX(x);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View main = mainView();
        if (main == null) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                startTranslation = main.getTranslationX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View main = mainView();
        if (main == null) return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                startTranslation = main.getTranslationX();
                return true;
            case MotionEvent.ACTION_MOVE:
                float x = startTranslation + ev.getX() - downX;
                main.setTranslationX(Math.max(-revealWidth(), Math.min(0, x)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // A release settles by position only: past half the reveal width it opens,
                // otherwise it closes. The library also takes fling speed into account.
                if (main.getTranslationX() < -revealWidth() / 2f) open(true);
                else close(true);
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
