/*
 * A ViewPager whose touch paging only works while scrollEnabled is true, whose single-argument
 * setCurrentItem jumps without animation, and which passes window insets on to each child.
 */
package com.dalrarix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager {
    /**
     * This defaults to false, so a new pager ignores swipes until setScroll(true) is called.
     */
    public boolean scrollEnabled;


    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScroll(boolean scroll) {
        scrollEnabled = scroll;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // Requesting insets for the new child means it receives them even when it is added after
        // the pager's own insets were dispatched.
        ViewCompat.requestApplyInsets(child);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (scrollEnabled) {
            return super.onInterceptTouchEvent(ev);
        }
        // Returning false means the pager never takes touches away from its children while
        // scrolling is off.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scrollEnabled) {
            return super.onTouchEvent(ev);
        }
        // Touches that reach the pager itself are consumed, so they are not passed back to its
        // parent.
        return true;
    }

    @Override
    public WindowInsets dispatchApplyWindowInsets(WindowInsets insets) {
        WindowInsets applied = super.dispatchApplyWindowInsets(insets);
        // If the parent class did not consume the insets, the original insets go to every child.
        // The result is the last child's return value: with three children, it is the third
        // child's result. With no children, the parent class's result stays.
        if (!insets.isConsumed()) {
            final int count = getChildCount();
            for (int i = 0; i < count; i++) {
                applied = getChildAt(i).dispatchApplyWindowInsets(insets);
            }
        }
        return applied;
    }


    @Override
    public void setCurrentItem(int item) {
        // Programmatic page changes through this overload are instant, while the two-argument
        // overload keeps the caller's choice of animation.
        super.setCurrentItem(item, false);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }
}
