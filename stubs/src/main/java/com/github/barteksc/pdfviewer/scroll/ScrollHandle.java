// Stand-in for AndroidPdfViewer (com.github.barteksc:android-pdf-viewer fork): the page indicator at the PDF view's right edge;
// it shows while the document moves and hides a moment later unless frozen visible.
package com.github.barteksc.pdfviewer.scroll;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class ScrollHandle extends TextView {
    private static final long HIDE_DELAY_MS = 1000;
    private boolean frozenVisible;
    private final Runnable hide = this::hide;

    public ScrollHandle(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC333333);
        background.setCornerRadius(12 * density);
        setBackground(background);
        setTextColor(Color.WHITE);
        setTextSize(12);
        int pad = Math.round(6 * density);
        setPadding(2 * pad, pad, 2 * pad, pad);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP);
        params.setMargins(0, pad, pad, 0);
        setLayoutParams(params);
        setVisibility(INVISIBLE);
    }

    /** Shows "page / count" (page counted from 1) and keeps the handle in view for a moment. */
    public void setPage(int page, int pageCount) {
        setText((page + 1) + " / " + pageCount);
        show();
        scheduleHide();
    }

    public void show() {
        removeCallbacks(hide);
        setVisibility(VISIBLE);
    }

    public void hide() {
        if (!frozenVisible) setVisibility(INVISIBLE);
    }

    public void scheduleHide() {
        removeCallbacks(hide);
        postDelayed(hide, HIDE_DELAY_MS);
    }

    /** With true the handle stays visible (no automatic hiding) until set back to false. */
    public void setVisibleFreeze(boolean freeze) {
        frozenVisible = freeze;
        if (freeze) show();
        else scheduleHide();
    }
}
