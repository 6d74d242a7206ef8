/*
 * Glide bitmap transformation that rounds each of an image's four corners by its own radius, with
 * every radius defaulting to 0 so unset corners stay square. transform builds a rounded-rect path
 * over the full source size, clips a pooled ARGB_8888 canvas to that path and draws the source
 * inside it, so the output keeps the source dimensions.
 */
package app.image

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

class RoundedCornersTransformation(
    private val topLeftRadius: Float = 0f,
    private val topRightRadius: Float = 0f,
    private val bottomRightRadius: Float = 0f,
    private val bottomLeftRadius: Float = 0f
) : BitmapTransformation() {

    /** Pixel radii for the two top corners; the bottom ones stay square. */
    constructor(topLeftRadius: Int, topRightRadius: Int) :
        this(topLeftRadius.toFloat(), topRightRadius.toFloat())

    /**
     * All four radii go into the key, so instances differing in any one corner are cached
     * separately.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        val cacheKey = "CustomRoundedCorners:corners=[" +
                "$topLeftRadius, $topRightRadius, $bottomRightRadius, $bottomLeftRadius]"
        messageDigest.update(cacheKey.toByteArray(Charsets.UTF_8))
    }

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        val w = toTransform.width
        val h = toTransform.height
        val result = pool.get(w, h, Bitmap.Config.ARGB_8888)

        val canvas = Canvas(result)
        val paint = Paint()
        val path = Path()

        val rect = RectF(0f, 0f, w.toFloat(), h.toFloat())
        // Path.addRoundRect takes an x and a y radius per corner, clockwise from top-left, so each
        // value is repeated to make circular corners.
        val radii = floatArrayOf(
            topLeftRadius, topLeftRadius,
            topRightRadius, topRightRadius,
            bottomRightRadius, bottomRightRadius,
            bottomLeftRadius, bottomLeftRadius
        )

        path.addRoundRect(rect, radii, Path.Direction.CW)
        // Clipping before drawing is what shapes the result; drawing first would copy the square
        // source unchanged.
        canvas.clipPath(path)
        canvas.drawBitmap(toTransform, 0f, 0f, paint)

        return result
    }
}
