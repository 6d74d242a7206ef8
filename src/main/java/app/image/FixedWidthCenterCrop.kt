/*
 * Glide bitmap transformation that scales an image to a fixed width while keeping its aspect
 * ratio, then trims the height to at most a fixed value by cutting equal amounts from top and
 * bottom.
 */
package app.image

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import java.security.MessageDigest

class FixedWidthCenterCrop(
    private val width: Int,
    private val height: Int
) : BitmapTransformation() {

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("$ID;$width;$height".toByteArray(Charsets.UTF_8))
    }

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        // Scaling goes by width alone: e.g. a 400x600 source with width 200 gives ratio 1.5 and
        // newHeight 300, and with height 200 the crop starts at yOffset 50.
        val ratio = toTransform.height.toFloat() / toTransform.width
        val newHeight = (width * ratio).toInt()

        val scaledBitmap = Bitmap.createScaledBitmap(toTransform, width, newHeight, true)

        return if (newHeight > height) {
            val yOffset = (newHeight - height) / 2
            Bitmap.createBitmap(scaledBitmap, 0, yOffset, width, height)
        } else {
            scaledBitmap
        }
    }

    override fun equals(other: Any?) =
        other is FixedWidthCenterCrop && width == other.width && height == other.height

    override fun hashCode() =
        -606805962 + width * 1000 + height * 10

    companion object {
        private const val ID = "fixed_width_center_crop"
    }
}
