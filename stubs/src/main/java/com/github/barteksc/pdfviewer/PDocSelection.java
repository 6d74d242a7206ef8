// Stand-in for AndroidPdfViewer (com.github.barteksc:android-pdf-viewer fork): the overlay the fork draws its text selection
// on. The stand-in has no text selection (Android's PdfRenderer gives no character positions for it), so it stays empty.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PDocSelection extends View {
    public PDocSelection(Context context) {
        super(context);
    }

    public PDocSelection(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
