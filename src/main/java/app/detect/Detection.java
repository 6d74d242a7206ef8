/*
 * Declares getters for one result's kind, confidence, bounding Rect, corner Points and text.
 */
package app.detect;

import android.graphics.Point;
import android.graphics.Rect;

public interface Detection {
    int getKind();

    int getConfidence();

    Rect getBounds();

    Point[] getCornerPoints();

    String getText();
}
