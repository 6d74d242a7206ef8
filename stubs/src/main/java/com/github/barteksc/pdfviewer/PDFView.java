// Stand-in for AndroidPdfViewer (com.github.barteksc:android-pdf-viewer fork): shows the pages of a PDF one under the
// other, each fitted to the view's width, rendered by PdfiumCore (over Android's PdfRenderer); drags and flings scroll,
// pinches and double taps zoom (1x, 1.75x, 3x); a ScrollHandle shows the page number; text of a page can be read and
// highlighted. The fork's text selection is not part of it: PdfRenderer gives no character positions.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.util.Log;
import android.util.LruCache;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;
import android.widget.OverScroller;

import com.github.barteksc.pdfviewer.scroll.ScrollHandle;
import com.vivlio.android.pdfium.PdfDocument;
import com.vivlio.android.pdfium.PdfiumCore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PDFView extends FrameLayout {
    private static final String TAG = "PDFView";
    private static final float MIN_ZOOM = 1f;
    private static final float MID_ZOOM = 1.75f;
    private static final float MAX_ZOOM = 3f;

    private PdfiumCore core;
    private PdfDocument document;
    /** Page sizes in points. */
    private final List<float[]> pageSizes = new ArrayList<>();
    private float zoom = MIN_ZOOM;
    private float xOffset;
    private float yOffset;
    private int currentPage;
    private boolean scaling;
    private final int spacing;
    private final ScrollHandle scrollHandle;
    private final OverScroller scroller;
    private final GestureDetector gestures;
    private final ScaleGestureDetector scaleGestures;
    private final LruCache<Integer, Bitmap> pages = new LruCache<>(6);
    private int renderedWidth;
    private final Map<Integer, List<RectF>> highlights = new HashMap<>();
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint highlightPaint = new Paint();

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setBackgroundColor(0xFFEEEEEE);
        // Pages are 8 dp apart here, where AndroidPdfViewer's default spacing is 0.
        spacing = Math.round(8 * getResources().getDisplayMetrics().density);
        highlightPaint.setColor(0x552E90FA);
        // A ScrollHandle is always added here. In AndroidPdfViewer a handle appears only when one
        // is given to the configurator.
        scrollHandle = new ScrollHandle(context);
        addView(scrollHandle);
        scroller = new OverScroller(context);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                moveTo(xOffset - dx, yOffset - dy);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                scroller.fling((int) xOffset, (int) yOffset, (int) vx, (int) vy,
                        (int) minX(), 0, (int) minY(), 0);
                postInvalidateOnAnimation();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float target = zoom < MID_ZOOM ? MID_ZOOM : zoom < MAX_ZOOM ? MAX_ZOOM : MIN_ZOOM;
                zoomAround(target / zoom, e.getX(), e.getY());
                return true;
            }
        });
        scaleGestures = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                scaling = true;
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomAround(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                scaling = false;
                invalidate();
            }
        });
    }

    /** Opens the PDF at uri and shows defaultPage (counted from 0). */
    public void load(Uri uri, int defaultPage) {
        close();
        try {
            ParcelFileDescriptor fd = getContext().getContentResolver().openFileDescriptor(uri, "r");
            core = new PdfiumCore(getContext());
            document = core.newDocument(fd);
            for (int i = 0; i < core.getPageCount(document); i++) {
                pageSizes.add(new float[]{core.getPageWidthPoint(document, i), core.getPageHeightPoint(document, i)});
            }
        } catch (Exception e) {
            // A file that cannot be opened leaves the view empty, with only a log line. There is
            // no error listener like the one AndroidPdfViewer's configurator offers.
            Log.e(TAG, "cannot open " + uri, e);
            close();
        }
        zoom = MIN_ZOOM;
        xOffset = 0;
        post(() -> jumpTo(defaultPage));
        invalidate();
    }

    private void close() {
        pages.evictAll();
        highlights.clear();
        pageSizes.clear();
        if (document != null) core.closeDocument(document);
        document = null;
        currentPage = 0;
    }

    public int getPageCount() {
        return pageSizes.size();
    }

    /** The page (from 0) at the middle of the view. */
    public int getCurrentPage() {
        return currentPage;
    }

    public float getZoom() {
        return zoom;
    }

    public float getCurrentXOffset() {
        return xOffset;
    }

    public float getCurrentYOffset() {
        return yOffset;
    }

    public ScrollHandle getScrollHandle() {
        return scrollHandle;
    }

    /** Shows the top of the page at once. */
    public void jumpTo(int page) {
        if (getPageCount() == 0) return;
        page = Math.max(0, Math.min(getPageCount() - 1, page));
        scroller.forceFinished(true);
        moveTo(xOffset, -pageTop(page) * zoom);
    }

    /** Scrolls smoothly to the top of the page. */
    public void scrollToPage(int page) {
        if (getPageCount() == 0) return;
        page = Math.max(0, Math.min(getPageCount() - 1, page));
        float target = Math.max(minY(), -pageTop(page) * zoom);
        scroller.forceFinished(true);
        scroller.startScroll((int) xOffset, (int) yOffset, 0, (int) (target - yOffset), 300);
        postInvalidateOnAnimation();
    }

    /** The text of the page (empty when Android cannot read PDF text, before Android 15). */
    public String getCurrentPageText(int page) {
        if (document == null || page < 0 || page >= getPageCount()) return "";
        return core.getPageText(document, page);
    }

    /** Marks each place the text occurs on the page. */
    public void highlightText(String text, int page) {
        if (document == null || page < 0 || page >= getPageCount()) return;
        highlights.put(page, core.findText(document, page, text));
        invalidate();
    }

    public void clearHighlights() {
        highlights.clear();
        invalidate();
    }

    /** Top of the page in view pixels at zoom 1 (pages fitted to the width, spacing between them). */
    private float pageTop(int page) {
        float top = 0;
        for (int i = 0; i < page; i++) top += pageHeight(i) + spacing;
        return top;
    }

    private float pageHeight(int page) {
        float[] size = pageSizes.get(page);
        return size[1] * getWidth() / size[0];
    }

    private float docLength() {
        return getPageCount() == 0 ? 0 : pageTop(getPageCount() - 1) + pageHeight(getPageCount() - 1);
    }

    private float minX() {
        return Math.min(0, getWidth() - getWidth() * zoom);
    }

    private float minY() {
        return Math.min(0, getHeight() - docLength() * zoom);
    }

    private void moveTo(float x, float y) {
        xOffset = Math.max(minX(), Math.min(0, x));
        yOffset = Math.max(minY(), Math.min(0, y));
        updateCurrentPage();
        invalidate();
    }

    private void zoomAround(float factor, float focusX, float focusY) {
        float newZoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom * factor));
        float f = newZoom / zoom;
        zoom = newZoom;
        moveTo(focusX - (focusX - xOffset) * f, focusY - (focusY - yOffset) * f);
    }

    private void updateCurrentPage() {
        if (getPageCount() == 0 || getWidth() == 0) return;
        float middle = (-yOffset + getHeight() / 2f) / zoom;
        int page = 0;
        while (page + 1 < getPageCount() && pageTop(page + 1) <= middle) page++;
        if (page != currentPage) {
            currentPage = page;
            scrollHandle.setPage(page, getPageCount());
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            moveTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        pages.evictAll();
        moveTo(xOffset, yOffset);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleGestures.onTouchEvent(event);
        if (!scaleGestures.isInProgress()) gestures.onTouchEvent(event);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (document == null || getWidth() == 0) return;
        float width = getWidth() * zoom;
        for (int i = 0; i < getPageCount(); i++) {
            float top = yOffset + pageTop(i) * zoom;
            float bottom = top + pageHeight(i) * zoom;
            if (bottom < 0) continue;
            if (top > getHeight()) break;
            RectF dest = new RectF(xOffset, top, xOffset + width, bottom);
            Bitmap bitmap = pageBitmap(i);
            if (bitmap != null) canvas.drawBitmap(bitmap, null, dest, bitmapPaint);
            List<RectF> marks = highlights.get(i);
            if (marks != null) {
                float scale = width / pageSizes.get(i)[0];
                for (RectF r : marks) {
                    canvas.drawRect(dest.left + r.left * scale, dest.top + r.top * scale,
                            dest.left + r.right * scale, dest.top + r.bottom * scale, highlightPaint);
                }
            }
        }
    }

    /** The page drawn at the width the zoom needs (at most twice the view's); kept while a pinch goes on. */
    private Bitmap pageBitmap(int page) {
        int wanted = Math.round(getWidth() * Math.min(zoom, 2f));
        if (wanted != renderedWidth && !scaling) {
            pages.evictAll();
            renderedWidth = wanted;
        }
        Bitmap bitmap = pages.get(page);
        if (bitmap != null || renderedWidth <= 0) return bitmap;
        float[] size = pageSizes.get(page);
        int height = Math.max(1, Math.round(size[1] * renderedWidth / size[0]));
        try {
            bitmap = Bitmap.createBitmap(renderedWidth, height, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
            // Pages are rendered whole and synchronously, on the UI thread during onDraw, at no
            // more than twice the view width. AndroidPdfViewer renders tiles on a background
            // thread, so here zooms above 2x are upscaled from the capped bitmap.
            core.renderPageBitmap(document, bitmap, page, 0, 0, renderedWidth, height);
            pages.put(page, bitmap);
        } catch (RuntimeException e) {
            Log.e(TAG, "cannot render page " + page, e);
        }
        return bitmap;
    }

    @Override
    protected void onDetachedFromWindow() {
        close();
        super.onDetachedFromWindow();
    }
}
