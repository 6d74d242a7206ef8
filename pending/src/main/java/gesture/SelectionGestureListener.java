/*
 * Turns touch input on a PDFView into scrolling, flinging, zooming, tapping and dragging of
 * text-selection handles. onTouch is the entry point: once enabled, it feeds each event to a
 * ScaleGestureDetector and a GestureDetector, records the touch position, and on a move drags the
 * active handle. Screen points become document coordinates by subtracting the view's current
 * offsets, are mapped to a page through the PageLayout, and are handed to pdfium to find the
 * character under them. Text pages are opened lazily and cached under a static lock, and loading
 * one also refreshes selectedText and textSelection, which startSelection depends on.
 */
package gesture;

import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.github.barteksc.pdfviewer.PDFView;
import com.vivlio.android.pdfium.util.Size;

import java.util.ArrayList;

import exception.PageLoadException;
import geometry.PageSize;
import model.TextTapEvent;
import scroll.ScrollHandle;
import util.PageInfo;
import util.ViewConstants.ZoomLimits;

public class SelectionGestureListener implements GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener, ScaleGestureDetector.OnScaleGestureListener, View.OnTouchListener {
    public ScrollController scroller;
    /**
     * Static, so every listener instance serialises page opening and text-page creation on the
     * same monitor.
     */
    public static final Object LOCK = new Object();
    public PDFView pdfView;
    public GestureDetector gestureDetector;
    public ScaleGestureDetector scaleDetector;
    /**
     * Anchor of the grabbed handle, captured at touch down; dragHandle adds the finger's
     * zoom-scaled travel to it.
     */
    public PointF handlePosition = new PointF();
    public Drawable activeHandle;
    public float handleOffset;
    public float downX, downY;
    public float previousX, previousY;
    public float touchX, touchY;
    public long textPagePtr;
    public TextSelection textSelection;
    /**
     * Holds the full text of the last page loaded by loadPageText, not only the selected part;
     * getSelectionRects uses its length when endIndex is -1.
     */
    public String selectedText;
    /**
     * Gates onTouch: while false, every event is passed back to the view unhandled.
     */
    public boolean dragEnabled;
    public boolean scrolled = false;
    public boolean scaling = false;

    /**
     * Last onScroll distanceY; onTouchEnded reads it, and a value of -10 or less means the finger
     * was last moving down.
     */
    public float lastScrollDy = 0f;

    /**
     * Registering itself replaces any touch listener already set on the view; dragging starts
     * disabled, so nothing is handled until enableHandleDrag is called.
     */
    public SelectionGestureListener(PDFView target, ScrollController scrollController) {
        dragEnabled = false;
        pdfView = target;
        scroller = scrollController;
        gestureDetector = new GestureDetector(target.getContext(), this);
        scaleDetector = new ScaleGestureDetector(target.getContext(), this);
        target.setOnTouchListener(this);
    }
    /**
     * When b0() is true the y magnitude must win, otherwise the x magnitude; ties return false.
     * Example: dx=3, dy=-5 with b0() true gives 5 > 3, so true.
     */
    public final boolean isDominantVertical(float dx, float dy) {
        float adx = Math.abs(dx);
        float ady = Math.abs(dy);
        
        if (pdfView.b0()) {
            return ady > adx;
        } else {
            return adx > ady;
        }
    }
    
    // Reports a tap event when the tap lands inside the bounds of one of the page's items
    public final boolean tapHitsText(float screenX, float screenY) {
        PageLayout layout = pdfView.R;
        if (layout == null) return false;

        // Offsets are zero or negative once scrolled, so subtracting them gives document
        // coordinates: an offset of -200 with screenY 50 gives y 250.
        float x = -pdfView.getCurrentXOffset() + screenX;
        float y = -pdfView.getCurrentYOffset() + screenY;

        int pageIndex = layout.getPageAtOffset(pdfView.b0() ? y : x, pdfView.getZoom());
        PageSize size = layout.getScaledPageSize(pageIndex, pdfView.getZoom());

        int pageStartX = pdfView.M(pageIndex);
        int pageStartY = pdfView.N(pageIndex);

        for (com.vivlio.android.pdfium.a_2.b_2 ci : layout.getPageItems(pageIndex)) {
            RectF r = layout.mapRectToView(
                    pageIndex, pageStartX, pageStartY,
                    (int) size.getWidth(), (int) size.getHeight(),
                    ci.a()
            );
            // sort() swaps edges so left <= right and top <= bottom; contains() would reject every
            // point of a flipped rectangle without it.
            r.sort();
            if (r.contains(x, y)) {
                // The first item containing the point wins and later items are not checked.
                pdfView.P1.onTextTap(new TextTapEvent(screenX, screenY, x, y, r, ci));
                return true;
            }
        }
        return false;
    }

    public void disableHandleDrag() {
        dragEnabled = false;
    }

    public final void dragHandle(float x, float y) {
        // Only ACTION_DOWN on a handle or a successful long press sets activeHandle, so plain
        // moves return here.
        if (activeHandle == null) return;

        pdfView.l = true;
        handleOffset = (activeHandle == pdfView.r)
                ? pdfView.e
                : pdfView.f;

        // Finger travel is divided by zoom to turn it into page units. Example: anchor x 100,
        // finger moved 40 px at zoom 2 gives 120.
        float pdfX = handlePosition.x + (touchX - downX) / pdfView.getZoom();
        float pdfY = handlePosition.y + (touchY - downY) / pdfView.getZoom();

        pdfView.a.set(pdfX, pdfY);

        boolean isDraggingLeft = (activeHandle == pdfView.r);
        float con_x = -pdfView.getCurrentXOffset() + x;
        float con_y = -pdfView.getCurrentYOffset() + y;
        int pageIndex = pdfView.R.getPageAtOffset(pdfView.b0() ? con_y : con_x, pdfView.getZoom());
        int actualPage = pdfView.R.getDocumentPage(pageIndex);
        // The probe point is shifted up by the handle's offset, so the character above the drawn
        // handle is hit, not the one under the finger.
        int charIndex = getCharIndexAt(x, y - handleOffset, 10);
        // M.a stays true from here until the selection callback below has returned.
        pdfView.M.a = true;
        if (charIndex >= 0) {
            if (isDraggingLeft) {
                if (actualPage != pdfView.m || charIndex != pdfView.o) {
                    pdfView.m = actualPage;
                    pdfView.o = charIndex;
                    pdfView.M.e();
                }
            } else {
                // The end is stored one past the character: a hit on index 12 stores 13. M.e()
                // runs only when the page or index really changed.
                int newStart = charIndex + 1;
                if (actualPage != pdfView.n || newStart != pdfView.p) {
                    pdfView.n = actualPage;
                    pdfView.p = newStart;
                    pdfView.M.e();
                }
            }
        }
        pdfView.z0();
        try {
            pdfView.P1.onSelectionChanged(pdfView.getSelection(), pdfView.M.a(pdfView.S));
        } catch (Exception e) {
            Log.e("dragHandle", "Exception during selection callback", e);
        }
        pdfView.M.a = false;
        Log.d("dragHandle", "Dragging handle, posX: " + pdfX + ", posY: " + pdfY);
        Log.d("dragHandle", "Selection start: " + pdfView.o + ", end: " + pdfView.p);
    }

    public void enableHandleDrag() {
        dragEnabled = true;
    }

    /**
     * The text page comes from the last recorded touch position, not from x and y, so both must
     * fall on the same page for the index to match. Returns -1 when there is no layout, when Y()
     * is true, when the pointer is 0, or on any exception.
     */
    public int getCharIndexAt(float x, float y, int tolerance) {
        try {
            PageLayout layout = pdfView.R;
            if (layout == null) return -1;

            float con_x = -pdfView.getCurrentXOffset() + x;
            float con_y = -pdfView.getCurrentYOffset() + y;

            int pageIndex = layout.getPageAtOffset(pdfView.b0() ? con_y : con_x, pdfView.getZoom());
            PageSize size = layout.getScaledPageSize(pageIndex, pdfView.getZoom());
            int pIndex = layout.getDocumentPage(pageIndex);
            long formHandle = layout.pdfDocument.c.get(pIndex);
            long textPagePtr = getTouchTextPtr();
            
            if (pdfView.Y(textPagePtr)) {
                return -1;
            }

            if (textPagePtr != 0) {
                int offsX = pdfView.M(pageIndex);
                int offsY = pdfView.N(pageIndex);
                // Coordinates are given relative to the page's start; tolerance is scaled by ten
                // on each axis, so 10 becomes 100.0.
                int temp = layout.pdfiumCore.nativeGetCharIndexAtCoord(formHandle,
                        size.getWidth(),
                        size.getHeight(),
                        textPagePtr,
                        Math.abs(con_x - offsX),
                        Math.abs(con_y - offsY),
                        tolerance * 10d,
                        tolerance * 10d);
                return temp;
            }
            return -1;
        } catch (Exception e) {
            // Any failure counts as no character found
        }
        return -1;
    }

    public String getPageText(int pageIndex) {
        long textPagePtr = getPageTextPtr(pageIndex);
        // Both 0 and -1 are treated as a missing text page and give an empty string.
        return (textPagePtr == -1 || textPagePtr == 0) ? "" : pdfView.a2.nativeGetText(textPagePtr);
    }

    public void getSelectionRects(ArrayList<RectF> bounds, int pageIndex, int startIndex, int endIndex) {
        // Loading also overwrites selectedText with this page's text, which the endIndex default
        // below relies on.
        long textPagePtr = loadPageText(pageIndex);
        
        if (pdfView.Y(textPagePtr)) {
            return;
        }
        
        // Cleared only after the Y() check, so an early return leaves the caller's old rectangles
        // in place.
        bounds.clear();
        if (textPagePtr != 0) {
            if (endIndex == -1) {
                endIndex = selectedText.length();
            }
            // Indices may arrive in either order: start 30, end 10 gives min 10 and a count of 20.
            int min = (endIndex < startIndex) ? endIndex : startIndex;
            int max = (endIndex < startIndex) ? startIndex : endIndex;
            int countIndex = max - min;
            if (countIndex > 0) {
                long formHandle = pdfView.R.pdfDocument.c.get(pageIndex);
                // The results of M and N are discarded; only the g call below and the page size
                // feed the native rectangle query.
                pdfView.M(pageIndex);
                pdfView.N(pageIndex);
                pdfView.a2.g(pdfView.R.pdfDocument, pageIndex);
                PageSize size = pdfView.R.getPageSize(pageIndex);
                int temp   = pdfView.a2.j(formHandle, 0, 0, new Size((int) size.getWidth(), (int) size.getHeight()), bounds, textPagePtr, min, countIndex);
                // The native call returns how many rectangles are valid; entries past that count
                // are removed. Example: count 3 with 5 in the list drops indices 3 and 4.
                if (temp >= 0 && bounds.size() > temp) {
                    bounds.subList(temp, bounds.size()).clear();
                }
            }
        }
    }

    public final void hideScrollHandle() {
        ScrollHandle scrollHandle = pdfView.getScrollHandle();
        if (scrollHandle != null && scrollHandle.isShown()) {
            scrollHandle.scheduleHide();
        }
    }

    /**
     * Boxed result; the page is chosen from the last touch position, and 0 means no layout.
     */
    public Long getTouchCharPtr() {

        float con_x = -pdfView.getCurrentXOffset()+touchX;
        float con_y = -pdfView.getCurrentYOffset()+touchY;
        PageLayout layout = pdfView.R;
        if (layout == null) return 0L;

        int pageIndex = layout.getPageAtOffset(pdfView.b0() ? con_y : con_x, pdfView.getZoom());
        return getPageTextPtr(pageIndex);
    }

    /**
     * Opens the page if needed, then creates the text page once and caches it in pdfDocument.d;
     * later calls reuse the cached pointer. A failure to open is only printed and the lookup
     * continues. Any exception, or a missing layout, gives 0.
     */
    public Long getPageTextPtr(int pageIndex) {
        try{
            if (pdfView.R != null) {
                synchronized (LOCK) {
                    if (!pdfView.R.pdfDocument.a(pageIndex)) {
                        try {
                            pdfView.R.openPage(pageIndex);
                        } catch (PageLoadException e) {
                            e.printStackTrace();
                        }
                    }

                    long pagePtr = pdfView.R.pdfDocument.c.get(pageIndex);
                    if (!pdfView.R.pdfDocument.b(pageIndex)) {
                        long textPagePtr = pdfView.a2.p(pagePtr);
                        pdfView.R.pdfDocument.d.put(pageIndex, textPagePtr);
                    }
                }
                return pdfView.R.pdfDocument.d.get(pageIndex);
            }
        }
        catch (Exception e){

        }
        return 0L;
    }


    // Scrolling done by fling
    public final void flingSnap(float velocityX, float velocityY) {
        int xOffset = (int) pdfView.getCurrentXOffset();
        int yOffset = (int) pdfView.getCurrentYOffset();

        PageLayout layout = pdfView.R;
        float x = -pdfView.getCurrentXOffset()+touchX;
        float y = -pdfView.getCurrentYOffset()+touchY;
        int pageIndex = layout.getPageAtOffset(pdfView.b0() ? y : x, pdfView.getZoom());
        // Despite the names, pageHeight holds the negated start offset of the page under the
        // finger and pageWidth the negated end offset, so the fling stays within that page.
        float pageHeight = -layout.getPageOffset(pageIndex, pdfView.getZoom());
        float pageWidth = pageHeight - layout.getPageLength(pageIndex, pdfView.getZoom());


        float minX, minY, maxX, maxY;
        if (pdfView.b0()) {
            minX = -(pdfView.Q0(layout.getMaxPageWidth()) - pdfView.getWidth());
            // Example: page start 1000, length 800, view height 600 gives maxY -1000 and minY
            // -1800 + 600 = -1200, so scrolling is limited to keeping this page on screen.
            minY = pageWidth + pdfView.getHeight();
            maxX = 0;
            maxY = pageHeight;
        } else {
            minX = pageWidth + pdfView.getWidth();
            minY = -(pdfView.Q0(layout.getMaxPageHeight()) - pdfView.getHeight());
            maxX = pageHeight;
            maxY = 0;
        }
        scroller.startFling(xOffset, yOffset, (int) velocityX, (int) velocityY, (int) minX, (int) maxX, (int) minY, (int) maxY);
    }
    public final void onTouchEnded(MotionEvent e){
        pdfView.m0();
        hideScrollHandle();
        // v0() is skipped while a fling is still running.
        if (!scroller.isFlinging()) {
            pdfView.v0();
        }
        // A downward pull ending on page 0 makes i2 visible again.
        if (lastScrollDy <= -10f && pdfView.getCurrentPage() == 0) {
            if (pdfView.i2 != null) pdfView.i2.setVisibility(View.VISIBLE);
        }
    }
    public long getTouchTextPtr(){
        float con_x = -pdfView.getCurrentXOffset()+touchX;
        float con_y = -pdfView.getCurrentYOffset()+touchY;
        PageLayout layout = pdfView.R;
        if (layout == null) return 0L;

        int pageIndex = layout.getPageAtOffset(pdfView.b0() ? con_y : con_x, pdfView.getZoom());
        return loadPageText(pageIndex);
    }
    public long loadPageText(int pageIndex){
        long textPagePtr = getPageTextPtr(pageIndex);
        // Only a valid pointer refreshes the text; the TextSelection is created on first use and
        // then reused.
        if(textPagePtr !=-1 && textPagePtr != 0) {
            selectedText = pdfView.a2.nativeGetText(textPagePtr);
            if (textSelection == null) textSelection = new TextSelection();
            textSelection.setText(selectedText);
        }
        return textPagePtr;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        if (!pdfView.W()) return false;
        // Zoom steps up: below mid goes to mid, below max goes to max, and at max B0() runs.
        // Example: mid 1.75, max 3 and zoom 2 goes to 3.
        if(pdfView.getZoom()<pdfView.getMidZoom()) {
            pdfView.V0(e.getX(), e.getY(), pdfView.getMidZoom());
        }
        else if (pdfView.getZoom()<pdfView.getMaxZoom()){
            pdfView.V0(e.getX(), e.getY(), pdfView.getMaxZoom());
        }
        else
        {
            pdfView.B0();
        }
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Any new touch stops a running fling or animation.
        scroller.stopAll();
        return true;
    }
    public final void flingPage(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY ){
        if(!isDominantVertical(velocityX,velocityY))
        {
            return;
        }
        // Direction is opposite to the velocity's sign: a positive velocity moves one page back, a
        // negative one moves one page forward.
        int direction = pdfView.b0()
                ? (velocityY > 0 ? -1 : 1)
                : (velocityX > 0 ? -1 : 1);
        float dy;
        if (pdfView.b0()) {
            dy = e2.getY() - e1.getY();
        }
        else{
            dy = e2.getX() - e1.getX();
        }
        // The drag distance in the chosen axis, scaled by zoom, is applied to both offsets before
        // C() looks up the page.
        float dx2 = pdfView.getCurrentXOffset() - (dy * pdfView.getZoom());
        float dy2 = pdfView.getCurrentYOffset() - (dy * pdfView.getZoom());
        int page = pdfView.C(dx2, dy2);
        // Clamped to the document: with 10 pages, page 9 plus 1 stays at 9, and page 0 minus 1
        // stays at 0.
        page = Math.max(0, Math.min(pdfView.getPageCount() - 1, page + direction));
        PageInfo localPage = pdfView.E(page);
        float currentOffset = -pdfView.K0(page, localPage);
        scroller.startPageFling(currentOffset);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // When a0() is false the fling is not consumed.
        if (!pdfView.a0()) {
            return false;
        }
        // When Z() is true, u() chooses between a fling bounded to the current page and a jump to
        // the next or previous page.
        if (pdfView.Z()) {
            if (pdfView.u0()) {
                flingSnap(velocityX, velocityY);
            } else {
                flingPage(e1, e2, velocityX, velocityY);
            }
            return true;
        }

        int xOffset = (int) pdfView.getCurrentXOffset();
        int yOffset = (int) pdfView.getCurrentYOffset();
        PageLayout layout = pdfView.R;
        float minX, minY;
        int maxX = 0;
        int maxY = 0;
        if (pdfView.b0()) {
            minX = -(pdfView.Q0(layout.getMaxPageWidth()) - pdfView.getWidth());
            // The free fling may travel the whole document: length 5000 with a view 1000 high
            // gives minY -4000 and maxY 0.
            minY = -(layout.getDocLength(pdfView.getZoom()) - pdfView.getHeight());
        } else {
            minX = -(layout.getDocLength(pdfView.getZoom()) - pdfView.getWidth());
            minY = -(pdfView.Q0(layout.getMaxPageHeight()) - pdfView.getHeight());
        }
        pdfView.Q();
        scroller.startFling(xOffset, yOffset, (int) velocityX, (int) velocityY, (int) minX, maxX, (int) minY, maxY);
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        // Any existing selection is cleared first, so a long press always starts a fresh one.
        if(pdfView.i)
            pdfView.r();
        // Tolerance 1.5 becomes 15.0 in the native hit test.
        if (startSelection(e.getX(), e.getY(), 1.5f)) {
            pdfView.i = true;
            // The right handle becomes active at the selection's end, so dragging straight after
            // the long press moves the end.
            activeHandle = pdfView.s;
            handlePosition.set(pdfView.h.right, pdfView.h.bottom);
            pdfView.P1.onSelectionChanged(pdfView.getSelection(), pdfView.M.a(pdfView.S));
        }
        // The long-press listener is notified whether or not a selection started.
        pdfView.P1.onLongPress(e);
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    public final boolean startSelection(float x, float y, float tolerance) {
        PageLayout layout = pdfView.R;
        if(layout == null)
            return false;
        try{
            float con_x = -pdfView.getCurrentXOffset() + x;
            float con_y = -pdfView.getCurrentYOffset() + y;
            int pageIndex = layout.getPageAtOffset(pdfView.b0() ? con_y : con_x, pdfView.getZoom());
            PageSize size = layout.getScaledPageSize(pageIndex, pdfView.getZoom());
            int pIndex = layout.getDocumentPage(pageIndex);
            // A page that is not open, or an empty page map, gives no selection.
            if (!layout.pdfDocument.a(pIndex) || layout.pdfDocument.c.size() <= 0) {
                return false;
            }
            long formHandle = layout.pdfDocument.c.get(pIndex);
            // Besides returning the pointer, this call refreshes textSelection, which getStart
            // below needs.
            long textPagePtr = getTouchTextPtr();
            this.textPagePtr = textPagePtr;
            
            if (textPagePtr != 0) {
                int offsX = pdfView.M(pageIndex);
                int offsY = pdfView.N(pageIndex);
                int temp = layout.pdfiumCore.nativeGetCharIndexAtCoord(formHandle,
                        size.getWidth(), size.getHeight(),
                        textPagePtr,
                        Math.abs(con_x - offsX), Math.abs(con_y - offsY),
                        tolerance * 10d, tolerance * 10d);
                if(temp < 0) return false;
                int start = textSelection.getStart(temp);
                int end = textSelection.getEnd();
                try {
                    // H0 takes the page, then the end, then the start; an exception here rejects
                    // the selection.
                    pdfView.H0(pIndex, end, start);
                }
                catch (Exception e){
                    e.printStackTrace();
                    return false;
                }
                return true;
            }
        }
        catch (Exception e ){
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float zoomFactor = detector.getScaleFactor();
        float newZoom = pdfView.getZoom() * zoomFactor;

        // The tighter of the fixed limits and the view's own limits applies.
        float minZoom = Math.max(ZoomLimits.MIN_ZOOM, pdfView.getMinZoom());
        float maxZoom = Math.min(ZoomLimits.MAX_ZOOM, pdfView.getMaxZoom());

        // The factor is reduced so the zoom lands exactly on the limit: zoom 2.5, max 3 and factor
        // 1.5 would give 3.75, so the factor becomes 1.2.
        if (newZoom < minZoom) {
            zoomFactor = minZoom / pdfView.getZoom();
        } else if (newZoom > maxZoom) {
            zoomFactor = maxZoom / pdfView.getZoom();
        }

        pdfView.R0(zoomFactor, new PointF(detector.getFocusX(), detector.getFocusY()));
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // onScroll reads this flag to decide whether l0() runs during a pinch.
        scaling = true;
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        pdfView.m0();
        hideScrollHandle();

        scaling = false;

        pdfView.P1.onZoomChanged(pdfView.getZoom());
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

        // While l is true (set by dragHandle and cleared on ACTION_UP), i2 is hidden and the view
        // does not scroll.
        if(pdfView.l) {
            if (pdfView.i2 != null) pdfView.i2.setVisibility(View.GONE);
        }
        else {
            if (pdfView.i2 != null) pdfView.i2.setVisibility(View.VISIBLE);
        }

        // Skip logic if handle dragging is active
        if(pdfView.l)
            return true;

        scrolled = true;
        if (pdfView.c0() || pdfView.a0()) {
            // distanceX and distanceY are the previous position minus the current one, so they are
            // negated to follow the finger.
            pdfView.n0(-distanceX, -distanceY);

        }
        // l0() runs unless a pinch is in progress, but still runs during one when u() is true.
        if (!scaling || pdfView.u()) {
            pdfView.l0();
        }
        lastScrollDy = distanceY;
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        boolean selectionCleared = false;
        // A tap that clears a selection is not passed to the tap listener.
        if (pdfView.i) {
            pdfView.r();
            selectionCleared = true;
        }

        boolean consumed = false;
        if (!selectionCleared) consumed = pdfView.P1.onTap(e);

        if (pdfView.R == null) return true;

        boolean hitText = tapHitsText(e.getX(), e.getY());
        
        // Only a tap that neither the listener nor a text item consumed toggles the scroll handle,
        // and it hides only when S is above zero.
        if (!consumed && !hitText) {
            ScrollHandle sh = pdfView.getScrollHandle();
            if (sh != null && !pdfView.v()) {
                if (!sh.isShown()) sh.show();
                else if (pdfView.S > 0) sh.hide();
            }
        }

        pdfView.performClick();
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Returning false leaves the tap for onSingleTapConfirmed to report.
        pdfView.t();
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false lets the view's own touch handling run.
        if (!dragEnabled) {
            return false;
        }
        // Both detectors run before touchX and touchY are updated, so callbacks fired by this
        // event still see the previous event's position.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        touchX = event.getX();
        touchY = event.getY();
        pdfView.z0();
        Log.d("onTouch", "Action: " + event.getAction() + ", X: " + touchX + ", Y: " + touchY);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            pdfView.L = false;
            if (activeHandle != null) {
                activeHandle = null;
            }
            pdfView.w0();
            pdfView.l = false;
            // onTouchEnded runs only when the gesture actually scrolled, and the flag is reset for
            // the next one.
            if (scrolled) {
                scrolled = false;
                onTouchEnded( event);
            }
        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
            pdfView.L = true;
            previousX = touchX;
            previousY = touchY;
            downX = touchX;
            downY = touchY;
            if (pdfView.I0()) {
                if(activeHandle != null)
                    pdfView.R();
            }
            // With a selection shown, a touch inside either handle's drawable bounds grabs it; the
            // left handle anchors at g.left, g.bottom and the right at h.right, h.bottom.
            if(pdfView.i) {
                if (pdfView.r.getBounds().contains((int) downX, (int) downY)) {
                    activeHandle = pdfView.r;
                    handlePosition.set(pdfView.g.left, pdfView.g.bottom);

                    Log.d("onTouch", "Dragging handle left, pos: " + pdfView.g);
                } else if (pdfView.s.getBounds().contains((int) downX, (int) downY)) {
                    activeHandle = pdfView.s;
                    handlePosition.set(pdfView.h.right, pdfView.h.bottom);
                    Log.d("onTouch", "Dragging handle right, pos: " + pdfView.h);
                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // If no ACTION_DOWN was recorded, a copy of this event marked as DOWN is fed to the
            // detector so the gesture has a start; the copy is recycled straight after.
            if (!pdfView.L) {
                MotionEvent down = MotionEvent.obtain(event);
                down.setAction(MotionEvent.ACTION_DOWN);
                gestureDetector.onTouchEvent(down);
                down.recycle();
                pdfView.L = true;
            }
            // Returns at once when no handle is active, so ordinary drags only refresh state here.
            dragHandle(event.getX(), event.getY());

            previousX = touchX;
            previousY = touchY;
            pdfView.Q();
            // Force refresh to show handle movement
            pdfView.J.invalidate();
        }
        return true;
    }

}
