package app.image

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import java.security.MessageDigest

class RoundedTopCenterCrop(private val radius: Int) : BitmapTransformation() {

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update((ID + radius).toByteArray(Charsets.UTF_8))
    }

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        val width = toTransform.width
        val height = toTransform.height

        // Scales the source so it covers both outWidth and outHeight. For example, a 400-wide
        // source and outWidth 200 give a ratio of 0.5 when the scaled height still reaches outHeight.
        val ratio = maxOf(outWidth.toFloat() / width, outHeight.toFloat() / height)
        val matrix = Matrix().apply { setScale(ratio, ratio) }
        val scaledBitmap = Bitmap.createBitmap(toTransform, 0, 0, width, height, matrix, true)
        // Keeps the top outWidth x outHeight region, centred horizontally, so the crop is anchored
        // at the top. The ratio above makes the scaled bitmap at least that large.
        val croppedBitmap = Bitmap.createBitmap(scaledBitmap, (scaledBitmap.width - outWidth) / 2, 0, outWidth, outHeight)

        // use bitmap pool if possible
        val result = pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888)

        val canvas = Canvas(result)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        val rect = RectF(0f, 0f, outWidth.toFloat(), outHeight.toFloat())
        // All four corners get the same radius.
        val path = Path().apply { addRoundRect(rect, radius.toFloat(), radius.toFloat(), Path.Direction.CW)}

        canvas.clipPath(path)
        canvas.drawBitmap(croppedBitmap, 0f, 0f, paint)

        return result
    }

    override fun equals(other: Any?) =
        other is RoundedTopCenterCrop && radius == other.radius

    override fun hashCode() =
        1749335020 + radius

    companion object {
        private const val ID = "rounded_top_center_crop"
    }
}
