package gesture;

import com.github.barteksc.pdfviewer.PDFView;
import com.vivlio.android.pdfium.PdfiumCore;
import model.RenderResult;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

// Processes the pages on a worker thread, then reposts itself to the view to deliver the results
public class PageLoadTask implements Runnable {

    public Thread thread;
    public boolean finished;
    public final int initialPage = 0;
    public int targetPage = -1;
    public final AtomicBoolean stopped = new AtomicBoolean();
    public long charsPtr;

    public final WeakReference<PDFView> viewRef;

    public final String text;
    public final ArrayList<RenderResult> highlights = new ArrayList<>();

    public PageLoadTask(PDFView pdfView, String text) {
        viewRef = new WeakReference<>(pdfView);
        this.text = text+"\u0000";
    }
    public void cancel() {
        stopped.set(true);
    }

    public long getCharsPtr() {
        if (charsPtr == 0) {
            charsPtr = PdfiumCore.nativeGetStringChars(text);
        }

        return charsPtr;
    }

    public final void renderPage(PDFView pdfView, int targetPage) {

        RenderResult result = pdfView.D(text, targetPage, 0);
        if (result != null) {
            pdfView.r0(this, highlights, result, targetPage);
        }
    }

    public void start5() {
        if (finished) return;
        if (thread == null) {
            PDFView pdfView = viewRef.get();
            if (pdfView != null) {
                pdfView.O0(highlights, text, 0);
            }
            thread = new Thread(this);
            thread.start();
        }
    }

    @Override
    public void run() {
        PDFView pdfView = viewRef.get();

        if (pdfView == null) {
            return;
        }

        if (finished) {
            pdfView.B(highlights);
        } else {
            if (targetPage >= 0) {
                if (!stopped.get()) {
                    renderPage(pdfView, targetPage);
                }
            } else {
                for (int idx = initialPage; idx < pdfView.getPageCount(); idx++) {
                    if (stopped.get()) {
                        break;
                    }
                    renderPage(pdfView, idx);
                }
            }

            finished = true;
            thread = null;
            pdfView.post(this);
        }
    }
}
