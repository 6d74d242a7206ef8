// Stand-in for the Pdfium binding (com.vivlio.android.pdfium): a width and height in pixels or points.
package com.vivlio.android.pdfium.util;

public final class Size {
    private final int width;
    private final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
