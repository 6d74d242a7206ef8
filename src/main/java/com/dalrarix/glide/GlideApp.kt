/*
 * Extension functions on ImageView and Context that use Glide to show images, hand back bitmaps,
 * measure images and fetch many bitmaps or files at once. Each ImageView helper first asks
 * ActivityUtils.isDestroyed about the view's context and returns without starting a request if it
 * reports true. The suspend functions turn Glide's callbacks or blocking futures into coroutine
 * results. getImageSize resumes a cancellable continuation from a CustomTarget, while the batch
 * loaders start one async job per URL on Dispatchers.IO and block on Glide's future. The helpers
 * differ mainly in placeholder, error image and memory and disk cache settings.
 */
package com.dalrarix.glide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import java.io.File
import com.bumptech.glide.load.engine.DiskCacheStrategy
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import app.lifecycle.ActivityUtils
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop

/**
 * Passes the decoded bitmap to callBack, or null when the load fails; if the context check returns
 * early, callBack is never invoked. Decoding prefers RGB_565 at original size with no
 * transformation, and only the source data is cached on disk.
 */
fun ImageView.loadBitmap(url: String?, callBack: (Bitmap?) -> Unit) {
    if (ActivityUtils.isDestroyed(context)) {
        return
    }
    Glide.with(context)
        .asBitmap()
        .load(url)
        .format(DecodeFormat.PREFER_RGB_565)
        .override(Target.SIZE_ORIGINAL)
        .dontTransform()
        .diskCacheStrategy(DiskCacheStrategy.DATA)
        .into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
                callBack(bitmap)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
                callBack(null)
            }

            // Nothing happens on clear, so callBack, which already holds the bitmap, is not told
            // when Glide clears this target.
            override fun onLoadCleared(placeholder: Drawable?) {

            }
        })
}

/**
 * Returns [intrinsicWidth, intrinsicHeight] of the drawable Glide produces after centerCrop with
 * the requested width and height, or [0, 0] when the load fails. The size measured is that of the
 * result, not necessarily of the source file.
 */
suspend fun Context.getImageSize(
    url: String,
    width: Int = Target.SIZE_ORIGINAL,
    height: Int = Target.SIZE_ORIGINAL,
): IntArray {
    return suspendCancellableCoroutine { continuation ->
        Glide.with(this)
            .load(url)
            .centerCrop()
            .into(object : CustomTarget<Drawable>(width, height) {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?,
                ) {
                    // 当图片加载完成时，从Drawable中获取intrinsicWidth和intrinsicHeight
                    if (continuation.isActive) {
                        continuation.resume(
                            intArrayOf(
                                resource.intrinsicWidth,
                                resource.intrinsicHeight,
                            )
                        )
                    }
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    if (continuation.isActive) {
                        continuation.resume(intArrayOf(0, 0))
                    }
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    // 图片加载被取消时调用，可以在这里做一些清理工作
                }
            })
    }
}

/**
 * The result has the same length and order as urlList, with null where a load threw. When block is
 * given it converts each URL to a GlideUrl, otherwise the plain string is loaded. The get() call
 * blocks, which is why each job runs on Dispatchers.IO.
 */
suspend fun Context.loadMultiBitmap(
    urlList: List<String>,
    width: Int = Target.SIZE_ORIGINAL,
    height: Int = Target.SIZE_ORIGINAL,
    block: ((String) -> GlideUrl)? = null,
): List<Bitmap?> {
    return coroutineScope {
        urlList
            .map { url ->
                async(Dispatchers.IO) {
                    try {
                        Glide.with(this@loadMultiBitmap)
                            .asBitmap()
                            .load(block?.invoke(url) ?: url)
                            .submit(width, height)
                            .get()
                    } catch (throwable: Throwable) {
                        // Any failure becomes null for that URL, so an exception does not escape
                        // the async job and cancel its sibling jobs in coroutineScope.
                        throwable.printStackTrace()
                        null
                    }
                }
            }
            .awaitAll()
    }
}

/**
 * Returns the files Glide downloads for the URLs, in URL order. Failed URLs are dropped, so the
 * result can be shorter than urlList and its indexes may not match: three URLs where the second
 * fails give a two-element list.
 */
suspend fun Context.loadMultiFile(urlList: List<String>): List<File> {
    return coroutineScope {
        urlList
            .map { url ->
                async(Dispatchers.IO) {
                    try {
                        val futureTarget = Glide.with(this@loadMultiFile)
                            .downloadOnly()
                            .load(url)
                            .submit()
                        val result = futureTarget.get()
                        // The target is cleared once get() has returned the File, and that File is
                        // then returned.
                        Glide.with(this@loadMultiFile).clear(futureTarget)
                        result
                    } catch (throwable: Throwable) {
                        throwable.printStackTrace()
                        null // 如果出错，返回null表示这个文件没有成功加载
                    }
                }
            }
            .mapNotNull { it.await() }
    }
}

/**
 * The source is already a bitmap in memory, so disk caching is off while memory caching stays
 * enabled.
 */
fun ImageView.showBitmap(bitmap: Bitmap) {
    if (ActivityUtils.isDestroyed(context)) {
        return
    }
    Glide.with(context)
        .load(bitmap)
        .skipMemoryCache(false)
        .diskCacheStrategy(DiskCacheStrategy.NONE)
        .into(this)
}

/**
 * Both caches are skipped, so each call loads again. default_image appears only on error, with no
 * placeholder while loading.
 */
fun ImageView.loadImage(url: String?) {
    if (ActivityUtils.isDestroyed(context)) {
        return
    }
    Glide.with(context)
        .load(url)
        .error(R.drawable.default_image)
        .skipMemoryCache(true)
        .diskCacheStrategy(DiskCacheStrategy.NONE)
        .into(this)

}

/**
 * CenterCrop runs before RoundedCorners, so the corners are cut on the cropped frame. The radius
 * is in pixels and defaults to 10, and disk caching is ALL while the memory cache is skipped.
 */
fun ImageView.loadRoundedImage(url: String?, radius: Int = 10) {
    if (ActivityUtils.isDestroyed(context)) {
        return
    }
    Glide.with(context)
        .load(url)
        .placeholder(R.drawable.default_image)
        .error(R.drawable.default_image)
        .skipMemoryCache(true)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .transform(CenterCrop(), RoundedCorners(radius))
        .into(this)
}

/**
 * Uses the same transforms as loadRoundedImage, but errorRes serves as both placeholder and error
 * image, the memory cache is used and only source data goes to disk.
 */
fun ImageView.loadRoundedImageWithError(url: String?, radius: Int, errorRes: Drawable) {
    if (ActivityUtils.isDestroyed(context)) {
        return
    }
    Glide.with(context)
        .load(url)
        .placeholder(errorRes)
        .error(errorRes)
        .skipMemoryCache(false)
        .diskCacheStrategy(DiskCacheStrategy.DATA)
        .transform(CenterCrop(), RoundedCorners(radius))
        .into(this)
}

/**
 * errorRes is shown both while loading and on failure. The memory cache is used and the disk cache
 * is off.
 */
fun ImageView.loadImageWithError(url: String?, errorRes: Drawable) {
    if (ActivityUtils.isDestroyed(context)) {
        return
    }
    Glide.with(context)
        .load(url)
        .placeholder(errorRes)
        .error(errorRes)
        .skipMemoryCache(false)
        .diskCacheStrategy(DiskCacheStrategy.NONE)
        .into(this)
}

/**
 * circleCrop masks the image to a circle, and avatar_default serves as both placeholder and error
 * image. Both source and transformed data are cached on disk.
 */
fun ImageView.loadAvatar(url: String?) {
    if (ActivityUtils.isDestroyed(context)) {
        return
    }
    Glide.with(context)
        .load(url)
        .placeholder(R.drawable.avatar_default)
        .error(R.drawable.avatar_default)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .circleCrop()
        .into(this)
}
