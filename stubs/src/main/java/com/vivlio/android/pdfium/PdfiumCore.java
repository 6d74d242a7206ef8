// Stand-in for the Pdfium binding (com.vivlio.android.pdfium): opens PDF files, tells page sizes, renders pages into
// bitmaps and reads their text, all through android.graphics.pdf.PdfRenderer (one page open at a time per document).
package com.vivlio.android.pdfium;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.pdf.PdfRenderer;
import android.graphics.pdf.content.PdfPageTextContent;
import android.graphics.pdf.models.PageMatchBounds;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PdfiumCore {
    public PdfiumCore(Context context) {
    }

    public PdfDocument newDocument(ParcelFileDescriptor fd) throws IOException {
        if (fd == null) throw new IOException("No file to open");
        return new PdfDocument(new PdfRenderer(fd));
    }

    public int getPageCount(PdfDocument doc) {
        synchronized (doc) {
            return doc.renderer.getPageCount();
        }
    }

    /** Checks that the page exists and can be opened; returns its index. */
    public long openPage(PdfDocument doc, int pageIndex) {
        synchronized (doc) {
            doc.renderer.openPage(pageIndex).close();
            return pageIndex;
        }
    }

    /** Page width in points (1/72 inch). */
    public int getPageWidthPoint(PdfDocument doc, int pageIndex) {
        synchronized (doc) {
            try (PdfRenderer.Page page = doc.renderer.openPage(pageIndex)) {
                return page.getWidth();
            }
        }
    }

    /** Page height in points (1/72 inch). */
    public int getPageHeightPoint(PdfDocument doc, int pageIndex) {
        synchronized (doc) {
            try (PdfRenderer.Page page = doc.renderer.openPage(pageIndex)) {
                return page.getHeight();
            }
        }
    }

    /** Draws the whole page, scaled to drawSizeX x drawSizeY, at (startX, startY) of the bitmap. */
    public void renderPageBitmap(PdfDocument doc, Bitmap bitmap, int pageIndex, int startX, int startY, int drawSizeX, int drawSizeY) {
        synchronized (doc) {
            try (PdfRenderer.Page page = doc.renderer.openPage(pageIndex)) {
                Matrix matrix = new Matrix();
                matrix.setScale(drawSizeX / (float) page.getWidth(), drawSizeY / (float) page.getHeight());
                matrix.postTranslate(startX, startY);
                if (bitmap.getConfig() == Bitmap.Config.ARGB_8888) {
                    page.render(bitmap, null, matrix, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                } else {
                    // PdfRenderer draws only into ARGB_8888 bitmaps: draw there, then copy.
                    Bitmap argb = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                    argb.eraseColor(Color.WHITE);
                    page.render(argb, null, matrix, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    new Canvas(bitmap).drawBitmap(argb, 0, 0, null);
                    argb.recycle();
                }
            }
        }
    }

    /** The text of a page (empty before Android 15, whose PdfRenderer cannot read text). */
    public String getPageText(PdfDocument doc, int pageIndex) {
        if (Build.VERSION.SDK_INT < 35) return "";
        synchronized (doc) {
            try (PdfRenderer.Page page = doc.renderer.openPage(pageIndex)) {
                StringBuilder text = new StringBuilder();
                for (PdfPageTextContent content : page.getTextContents()) text.append(content.getText());
                return text.toString();
            }
        }
    }

    /** Bounds, in page points, of each place the text occurs on the page (none before Android 15). */
    public List<RectF> findText(PdfDocument doc, int pageIndex, String query) {
        List<RectF> found = new ArrayList<>();
        if (Build.VERSION.SDK_INT < 35 || query == null || query.isEmpty()) return found;
        synchronized (doc) {
            try (PdfRenderer.Page page = doc.renderer.openPage(pageIndex)) {
                for (PageMatchBounds match : page.searchText(query)) found.addAll(match.getBounds());
            }
        }
        return found;
    }

    public void closeDocument(PdfDocument doc) {
        synchronized (doc) {
            doc.renderer.close();
        }
    }
}
