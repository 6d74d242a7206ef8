// Stand-in for the Pdfium binding (com.vivlio.android.pdfium): an open PDF file, read by android.graphics.pdf.PdfRenderer.
package com.vivlio.android.pdfium;

import android.graphics.pdf.PdfRenderer;

public final class PdfDocument {
    final PdfRenderer renderer;

    PdfDocument(PdfRenderer renderer) {
        this.renderer = renderer;
    }
}
