/*
 * Glide bitmap transformation that places an image on a larger canvas with a soft shadow around
 * it. The output grows by shadowRadius on every side; a rounded rect the size of the source is
 * drawn at that offset with a transparent paint carrying a shadow layer, so only the blurred
 * shadow shows. The source is then drawn at the same offset on top, with the shadow layer removed
 * from the reused paint.
 */
package app.image

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import androidx.core.graphics.toColorInt
import com.dalrarix.framework.ext.dp
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

class ShadowTransformation(
    private val cornerRadius: Float,
    private val shadowRadius: Float = 1.dp().toFloat(),
    private val shadowColor: Int = "#1A101828".toColorInt()
) : BitmapTransformation() {
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        val cacheKey = "ShadowTransformation:cornerRadius=$cornerRadius,shadowRadius=$shadowRadius,shadowColor=$shadowColor"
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
        // E.g. a 100x80 source with shadowRadius 2.0 gives a 104x84 bitmap; a fractional doubled
        // radius is truncated by toInt.
        val result = pool.get(
            w + (shadowRadius * 2).toInt(),
            h + (shadowRadius * 2).toInt(),
            Bitmap.Config.ARGB_8888
        )

        val canvas = Canvas(result)
        val paint = Paint().apply {
            isAntiAlias = true
            color = Color.TRANSPARENT
            setShadowLayer(shadowRadius, 0f, 0f, shadowColor)
        }

        val rectF = RectF(shadowRadius, shadowRadius, shadowRadius + w, shadowRadius + h)
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint)

        // 再画原图像
        paint.apply {
            color = Color.WHITE
            // Clearing the shadow layer keeps the bitmap draw from casting a second shadow.
            setShadowLayer(0f, 0f, 0f, Color.TRANSPARENT)
        }
        canvas.drawBitmap(toTransform, shadowRadius, shadowRadius, paint)

        return result
    }
}
