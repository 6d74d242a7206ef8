package com.lib.picture_editor;

import android.graphics.Matrix;
import android.graphics.RectF;

/**
 * Perform common fit algorithms.
 */
public class RectFit {

    // Working matrix used for performing scale calculations against RectF objects.
    public static final Matrix scratchMatrix = new Matrix();

    /**
     * Ensures that the second arg is centered within the first.
     *
     * @param bounds outer bounds.
     * @param rect   rect to center within bounds.
     */
    public static void centerRect(RectF bounds, RectF rect) {
        // Only moves rect; its size is unchanged, and bounds may be smaller than it.
        rect.offset(bounds.centerX() - rect.centerX(), bounds.centerY() - rect.centerY());
    }

    /**
     * Computes the transform with which inner covers target with no gap,
     * scaling around the center of inner without warping.
     *
     * @param target the target rect.
     * @param inner  the rect to cover within target.
     */
    public static TransformResult coverCenter(RectF target, RectF inner) {

        // Starts at scale 1 with no shift, which is returned as is for identical rects.
        TransformResult result = new TransformResult(0, 0, 1.0f, 0);

        // Same rect; nothing to do.
        if (target.equals(inner)) {
            return result;
        }

        // The larger ratio makes both sides reach target. E.g. target 200x100 and inner 100x100
        // give max(2, 1) = 2, so inner becomes 200x200 and overflows by 50 above and below. Inner
        // needs nonzero width and height.
        result.scale = Math.max(target.width() / inner.width(), target.height() / inner.height());

        RectF mOverlappedRect = new RectF();
        // Scaling about inner's own center keeps that center fixed, so the shift is just the gap
        // between centers. scratchMatrix is shared by every method here and overwritten on each
        // call.
        scratchMatrix.setScale(result.scale, result.scale, inner.centerX(),
                inner.centerY());
        scratchMatrix.mapRect(mOverlappedRect, inner);

        // Place within center of target.
        result.dx += target.centerX() - mOverlappedRect.centerX();
        // Both offsets are measured on the scaled rect, so they apply after the scale.
        result.dy += target.centerY() - mOverlappedRect.centerY();

        return result;
    }

    /**
     * Computes the transform with which inner covers context, scaling
     * around the given point if inner is too small and nudging it so that
     * no edge of context is left uncovered.
     *
     * @param context context within which to compute transform.
     * @param inner   rect to check has its scaling changed.
     * @param pivotX  x value of the scaling pivot.
     * @param pivotY  y value of the scaling pivot.
     */
    public static TransformResult coverWithin(RectF context, RectF inner,
                                              float pivotX, float pivotY) {

        TransformResult result = new TransformResult(0, 0, 1.0f, 0);

        // inner already covers context; nothing to do.
        if (inner.contains(context)) {
            return result;
        }

        // inner is smaller than context in at least one dimension; must scale.
        if (inner.width() >= context.width() &&
                inner.height() >= context.height()) {
            // Noop, already large enough.
        } else {
            // E.g. context 100x100 and inner 50x80 give max(2, 1.25) = 2, so inner becomes 100x160
            // and covers context on both axes.
            result.scale = Math.max(context.width() / inner.width(),
                    context.height() / inner.height());
        }

        RectF mOverlappedRect = new RectF();
        // Scaling about the caller's pivot rather than inner's center can leave a gap on one side;
        // the edge checks below close it.
        scratchMatrix.setScale(result.scale, result.scale, pivotX, pivotY);
        scratchMatrix.mapRect(mOverlappedRect, inner);

        // Only one edge per axis is corrected. The scaled rect is at least as wide as context, so
        // moving its left edge to context.left keeps its right edge past context.right.
        if (mOverlappedRect.left > context.left) {
            result.dx += context.left - mOverlappedRect.left;
        } else if (mOverlappedRect.right < context.right) {
            result.dx += context.right - mOverlappedRect.right;
        }

        if (mOverlappedRect.top > context.top) {
            result.dy += context.top - mOverlappedRect.top;
        } else if (mOverlappedRect.bottom < context.bottom) {
            result.dy += context.bottom - mOverlappedRect.bottom;
        }

        return result;
    }

    /**
     * Fit the second rect within the context rect, with
     * the provided margin on all sides.
     *
     * @param context context within which to fit.
     * @param inner   rect to be laid out within context.
     * @param margin  margin between local coords and context on all sides.
     */
    public static void fitWithMargin(RectF context, RectF inner, float margin) {
        fitWithMargins(context, inner, margin, margin, margin, margin);
    }

    /** Fit the second rect within the context rect, with the margins provided. */
    public static void fitWithMargins(RectF context, RectF inner,
                                      float mLeftPadding, float mTopPadding, float mRightPadding,
                                      float mBottomPadding) {

        // An empty context or inner leaves inner unchanged.
        if (context.isEmpty() || inner.isEmpty()) {
            return;
        }

        // Margins wider than the context drop to zero on that axis instead of giving a negative
        // size.
        if (context.width() < mLeftPadding + mRightPadding) {
            mLeftPadding = mRightPadding = 0;
        }

        if (context.height() < mTopPadding + mBottomPadding) {
            mTopPadding = mBottomPadding = 0;
        }

        float contextWidth = context.width() - mLeftPadding - mRightPadding;
        float contextHeight = context.height() - mTopPadding - mBottomPadding;

        // The smaller ratio keeps both sides inside. E.g. context 300x200 with margin 10 leaves
        // 280x180; inner 140x60 gives min(2, 3) = 2, so inner becomes 280x120.
        float scale = Math.min(contextWidth / inner.width(), contextHeight / inner.height());

        // Use this to compute the shift
        inner.set(0f, 0f, inner.width() * scale, inner.height() * scale);

        // Centers inner in the padded area. E.g. left margin 20 and right margin 0 move the center
        // 10 right of context's center.
        inner.offset(context.centerX() + (mLeftPadding - mRightPadding) / 2f - inner.centerX(),
                context.centerY() + (mTopPadding - mBottomPadding) / 2f - inner.centerY());
    }

    /**
     * Computes the transform that fits inner to context around the given
     * pivot: inner is scaled up if smaller in both dimensions, centered along
     * any axis where it stays smaller, and otherwise nudged to the edges.
     *
     * @param context  rectangle to use as the bounds.
     * @param inner    rectangle to be moved into bounds.
     * @param pivotX   x point to use as pivot for scaling.
     * @param pivotY   y point to use as pivot for scaling.
     */
    public static TransformResult containWithin(RectF context, RectF inner,
                                                float pivotX, float pivotY) {

        TransformResult result = new TransformResult(0, 0, 1.0f, 0);

        // inner already covers context; nothing to do.
        if (inner.contains(context)) {
            return result;
        }
        // Grows only when smaller on both axes; the smaller ratio keeps it within context. E.g.
        // context 100x100 and inner 50x25 give min(2, 4) = 2, so inner becomes 100x50.
        if (inner.width() < context.width() &&
                inner.height() < context.height()) {
            result.scale = Math.min(context.width() / inner.width(),
                    context.height() / inner.height());
        }

        RectF mOverlappedRect = new RectF();
        scratchMatrix.setScale(result.scale, result.scale, pivotX, pivotY);
        scratchMatrix.mapRect(mOverlappedRect, inner);

        // use scaled rectangle for point relocation if needed.
        float dx = 0, dy = 0;
        // On an axis where the scaled rect is still smaller than context it is centered; otherwise
        // one edge is pulled out to the context edge.
        if (mOverlappedRect.width() < context.width()) {
            dx = context.centerX() - mOverlappedRect.centerX();
        } else if (mOverlappedRect.left > context.left) {
            dx = context.left - mOverlappedRect.left;
        } else if (mOverlappedRect.right < context.right) {
            dx = context.right - mOverlappedRect.right;
        }

        if (mOverlappedRect.height() < context.height()) {
            dy = context.centerY() - mOverlappedRect.centerY();
        } else if (mOverlappedRect.top > context.top) {
            dy = context.top - mOverlappedRect.top;
        } else if (mOverlappedRect.bottom < context.bottom) {
            dy = context.bottom - mOverlappedRect.bottom;
        }
        // Assigned, not added, so any starting shift in the result is replaced.
        result.dx = dx;
        result.dy = dy;

        return result;
    }

    /**
     * Scale the inner rect around its own center to sit within the outer
     * context, centering it along any axis where it stays smaller.
     *
     * @param context     rect to fit scaling around.
     * @param inner       rect to apply scaling.
     * @param allowUpscale always scale, even if inner already covers context.
     */
    public static TransformResult fitScaled(
            RectF context, RectF inner, boolean allowUpscale) {

        TransformResult result = new TransformResult(0, 0, 1.0f, 0);

        // inner already covers context; don't scale it.
        if (inner.contains(context) && !allowUpscale) {
            return result;
        }

        // With allowUpscale the smaller ratio is always applied. An inner larger than context is
        // shrunk to fit, just as a small one is enlarged.
        if (allowUpscale ||
                (inner.width() < context.width()
                && inner.height() < context.height())) {
            result.scale = Math.min(context.width() / inner.width(),
                    context.height() / inner.height());
        }

        RectF mOverlappedRect = new RectF();

        // Unlike containWithin, the pivot here is inner's own center.
        scratchMatrix.setScale(result.scale, result.scale, inner.centerX(),
                inner.centerY());
        scratchMatrix.mapRect(mOverlappedRect, inner);

        // use scaled rectangle for point relocation if needed.
        float dx = 0, dy = 0;

        if (mOverlappedRect.width() < context.width()) {
            dx = context.centerX() - mOverlappedRect.centerX();
        } else if (mOverlappedRect.left > context.left) {
            dx = context.left - mOverlappedRect.left;
        } else if (mOverlappedRect.right < context.right) {
            dx = context.right - mOverlappedRect.right;
        }

        if (mOverlappedRect.height() < context.height()) {
            dy = context.centerY() - mOverlappedRect.centerY();
        } else if (mOverlappedRect.top > context.top) {
            dy = context.top - mOverlappedRect.top;
        } else if (mOverlappedRect.bottom < context.bottom) {
            dy = context.bottom - mOverlappedRect.bottom;
        }

        result.dx = dx;
        result.dy = dy;

        return result;
    }

}
