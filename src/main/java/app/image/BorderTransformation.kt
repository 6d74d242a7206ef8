/*
 * Glide bitmap transformation that clips a loaded image to a rounded rectangle and, when
 * borderWidth is positive, strokes a coloured border along the same outline. transform paints the
 * source through a bitmap shader into a pooled ARGB_8888 bitmap of the source's own size, then
 * draws the border over it. The cache key, equals and hashCode are all built from the same three
 * constructor values, so Glide treats instances with equal settings as the same transformation.
 */
package app.image

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import java.security.MessageDigest

class BorderTransformation(
    private val radius: Float,
    private val borderWidth: Float,
    private val color: Int
) : BitmapTransformation() {

    /** Radius and border width in pixels, as the dp() helpers give them. */
    constructor(radius: Int, borderWidth: Int, color: Int) : this(radius.toFloat(), borderWidth.toFloat(), color)

    /**
     * The key text embeds all three settings, so changing radius, border width or colour gives a
     * separate disk cache entry.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(
            "BorderTransformation-$radius-$borderWidth-$color".toByteArray(Charsets.UTF_8)
        )
    }

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        // Output size follows the source bitmap; outWidth and outHeight are not read.
        val width = toTransform.width
        val height = toTransform.height

        // 创建输出Bitmap
        val output = pool.get(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)

        // 1. 绘制圆角背景
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            // The shader maps source pixels to the same canvas coordinates, so filling the rounded
            // rect with it reproduces the image with rounded corners; the rect never leaves the
            // bitmap bounds, so CLAMP has no visible effect.
            shader = BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }
        val rect = RectF(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawRoundRect(rect, radius, radius, paint)

        // 2. 绘制边框
        if (borderWidth > 0) {
            val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.STROKE
                color = this@BorderTransformation.color
                strokeWidth = borderWidth
            }
            // 调整边框矩形（避免边框被裁剪）
            val borderRect = RectF(
                borderWidth / 2,
                borderWidth / 2,
                width - borderWidth / 2,
                height - borderWidth / 2
            )
            // A stroke is centred on its path, so the rect is inset by half the width to keep the
            // whole stroke inside the bitmap; e.g. width 4 on a 100x100 image strokes the rect
            // 2..98, which covers pixels 0..100.
            canvas.drawRoundRect(borderRect, radius, radius, borderPaint)
        }

        return output
    }

    override fun equals(other: Any?) =
        other is BorderTransformation &&
                radius == other.radius &&
                borderWidth == other.borderWidth &&
                color == other.color

    /**
     * Only the integer parts of radius and borderWidth feed the hash, so 8.2 and 8.7 hash alike
     * while equals still tells them apart.
     */
    override fun hashCode() =
        902939188 + radius.toInt() * 1000 + borderWidth.toInt() * 100 + color

    companion object
}
