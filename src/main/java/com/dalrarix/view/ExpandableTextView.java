/*
 * Shows text clipped to a line limit with a clickable expand label, and toggles to the full text
 * with a collapse label. setText stores the full text, resets the state and waits for the first
 * pre-draw. At that point measureOverflow compares the line count with the limit and calls
 * applyState only if the text overflows. Displayed text goes through super.setText and
 * super.setMaxLines, so the overrides never overwrite fullText or collapsedLines.
 */
package com.dalrarix.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

public class ExpandableTextView extends AppCompatTextView {

    /**
     * Line limit for the collapsed state; setMaxLines only stores it, and it is applied on the
     * next setText or collapse.
     */
    public int collapsedLines = 3;
    public boolean expanded = false;
    public boolean overflowing = false;
    public CharSequence fullText;
    public String expandText = "展开";
    public String collapseText = "收起";
    public int expandCollapseColor = Color.parseColor("#1570EF");
    public boolean laidOut = false;

    public ExpandableTextView(Context context) {
        super(context);
        initView();
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {

        // LinkMovementMethod delivers taps to the ClickableSpan labels. The transparent highlight
        // keeps a pressed label from showing a background.
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(Color.TRANSPARENT);
    }

    public final void showCollapsed() {
        super.setMaxLines(collapsedLines);
        int availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        // Before the view has a width, the line limit is applied but the text is left untruncated.
        if (availableWidth <= 0) return;
        String moreStr = "..." + expandText;
        float moreWidth = getPaint().measureText(moreStr);
        Layout layout = new StaticLayout(fullText, getPaint(), availableWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
        // Only the last visible line is trimmed: the loop moves its end back one character at a
        // time until the kept part plus the "..." and expand label fit. With 300 px available and
        // a 60 px label, the kept part must measure 240 px or less; if nothing fits, cut stays at
        // the line end.
        int lineStart = layout.getLineStart(collapsedLines - 1);
        int lineEnd = layout.getLineEnd(collapsedLines - 1);
        int cut = lineEnd;
        for (int i = lineEnd; i > lineStart; i--) {
            CharSequence sub = fullText.subSequence(lineStart, i);
            float w = getPaint().measureText(sub.toString());
            if (w + moreWidth <= availableWidth) {
                cut = i;
                break;
            }
        }
        // Keeps at least one character and never runs past the text.
        cut = Math.max(1, Math.min(cut, fullText.length()));
        CharSequence head = fullText.subSequence(0, cut);
        SpannableStringBuilder sb = new SpannableStringBuilder(head);
        // Trailing newlines are stripped so the ellipsis follows the last visible text instead of
        // starting a new line.
        while (!sb.toString().isEmpty() && sb.subSequence(sb.length() - 1, sb.length()).toString().equals("\n")) {
            sb.replace(sb.length() - 1, sb.length(), "");
        }
        sb.append("...");
        int start = sb.length();
        sb.append(expandText);
        int end = sb.length();
        sb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Flips the state and redraws through applyState, which does nothing unless
                // overflowing is set.
                expanded = true;
                applyState();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(expandCollapseColor);
                ds.setUnderlineText(false);
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        super.setText(sb, BufferType.SPANNABLE);
    }

    public final void showExpanded() {
        super.setMaxLines(Integer.MAX_VALUE);
        SpannableStringBuilder sb = new SpannableStringBuilder(fullText);
        sb.append(" ");
        int start = sb.length();
        sb.append(collapseText);
        int end = sb.length();
        sb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                expanded = false;
                applyState();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(expandCollapseColor);
                ds.setUnderlineText(false);
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        super.setText(sb, BufferType.SPANNABLE);
    }

    public final void applyState() {
        if (!overflowing) return;
        if (expanded) showExpanded(); else showCollapsed();
    }

    public void setExpandText(String text) {
        if (!TextUtils.isEmpty(text)) expandText = text;
    }

    public void setCollapseText(String text) {
        if (!TextUtils.isEmpty(text)) collapseText = text;
    }

    public void setExpandCollapseColor(int color) {
        this.expandCollapseColor = color;
    }

    @Override
    public void setMaxLines(int maxLines) {
        collapsedLines = maxLines;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        fullText = text;
        expanded = false;
        overflowing = false;
        laidOut = false;
        super.setMaxLines(collapsedLines);
        super.setText(text, type);
        // The listener that finds laidOut still false removes itself, sets the flag and measures
        // once; returning true never cancels the draw.
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (!laidOut) {
                    getViewTreeObserver().removeOnPreDrawListener(this);
                    laidOut = true;
                    measureOverflow();
                }
                return true;
            }
        });
    }

    public final void measureOverflow() {
        if (TextUtils.isEmpty(fullText)) return;
        Layout layout = getLayout();
        if (layout == null) return;
        // Text within the limit is left as set, and overflowing stays false, so the toggle stays
        // inactive.
        if (layout.getLineCount() <= collapsedLines) {
            overflowing = false;
            return;
        }
        overflowing = true;
        applyState();
    }

    public void reset() {
        fullText = null;
        expanded = false;
        overflowing = false;
        laidOut = false;
        // super.setText registers no pre-draw listener, so fullText stays null.
        super.setText("", BufferType.NORMAL);
    }
}
