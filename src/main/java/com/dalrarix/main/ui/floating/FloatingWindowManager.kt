/*
 * Shows a draggable overlay icon that, when tapped, takes a screenshot through a MediaProjection
 * mirrored into an ImageReader and opens either an ImageOptionsWindow or a SimpleAnswerWindow on
 * the saved file. show() adds the icon and registers the screen-state listener. A click goes
 * through ensureProjection(), which either launches FloatingAssistActivity when no projection
 * exists or captures at once; startScreenCapture() builds the projection, reader and virtual
 * display and then captures. Each capture hides the icon, waits, reads the latest frame on the IO
 * dispatcher and compares it with the previous frame. A frame that is too similar, or missing,
 * tears the projection down and asks for a new one; dismiss() releases everything that show() and
 * the captures set up.
 */
package com.dalrarix.main.ui.floating

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.PixelFormat
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.Image
import android.media.ImageReader
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import com.dalrarix.common.utils.AppPreferences
import com.dalrarix.common.viewmodel.AppViewModel
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.show
import com.dalrarix.framework.ext.dp
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.main.databinding.LayoutFloatingWindowBinding
import com.dalrarix.main.ui.service.ScreenCaptureService
import com.dalrarix.network.event.EventTracker
import com.dalrarix.network.model.FloatingSetting
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.Buffer
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import log.LogUtil
import app.lifecycle.ScreenUtils

/**
 * Holds one overlay icon at a time; binding being non-null is the only "showing" flag, and
 * mediaProjection being non-null decides whether a click needs a new projection.
 */
class FloatingWindowManager {
    private val context = AppGlobals.context
    private val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    /**
     * Screen size is read once at construction and is used for the start position and to clamp
     * dragging.
     */
    private val sWidth = ScreenUtils.getScreenWidth()
    private val sHeight = ScreenUtils.getScreenHeight()
    private val iconSize = 48.dp()

    private var mediaProjection: MediaProjection? = null

    private val scope =
        CoroutineScope(CoroutineName("FloatingWindowManager") + Dispatchers.Main + SupervisorJob())

    private var binding: LayoutFloatingWindowBinding? = null
    /**
     * Previous captured frame, kept only as the baseline for calculateSimilarity;
     * releaseProjection() recycles it and clears it.
     */
    private var lastBitmap: Bitmap? = null

    // Sample positions (fractions of the bitmap size) and the similarity threshold
    private val similarityConfig: Pair<List<Float>, Float> by lazy {
        // Being lazy, this reads the view model's upgrade config only on first use, so later
        // config changes are not picked up; FloatingSetting defaults apply when no config exists.
        val vm = AppGlobals.viewModelStore.get(AppViewModel::class.java)
        (vm.upgradeConfig?.extraParam?.floatingSetting?.also { LogUtil.debug("config fs=$it") }
            ?: FloatingSetting().also {
                LogUtil.debug("default fs=$it")
            }).let {
            it.simpleSize.let { count ->
                val p = (1f / it.simpleSize)
                // Each position is the centre of an equal band: simpleSize 4 gives p = 0.25 and
                // positions 0.125, 0.375, 0.625 and 0.875.
                List(count) { index ->
                    p * index + p / 2
                }
            } to it.threshold
        }
    }

    // State 2 hides the floating views, any other state restores them
    private val stateChangeListener: (Int) -> Unit = { i ->
        if (i != 2) {
            // Kept as a field so that dismiss() removes the same lambda instance that show()
            // registered.
            restoreWindow()
            FloatingHelper.imageOptionsWindow?.showRootView()
            FloatingHelper.simpleAnswerWindow?.refreshRootView()
        } else {
            hideWindowForCapture()
            FloatingHelper.imageOptionsWindow?.hideChromeViews()
            FloatingHelper.simpleAnswerWindow?.hideOptionsPanel()
        }
    }

    private var imageReader: ImageReader? = null
    private var virtualDisplay: VirtualDisplay? = null
    /**
     * Reset at the start of each capture and set once a result window has been opened for it.
     */
    private var screenshotSaved = false

    fun dismiss() {
        // run on a null binding does nothing, so dismiss() is a no-op when the icon is not
        // showing.
        binding?.run {
            EventTracker.track("FloatingWindow-dismissEntry")
            releaseProjection()
            context.stopService(Intent(context, ScreenCaptureService::class.java))
            ScreenUtils.removeStateListener(stateChangeListener)
            FloatingHelper.callback = null
            FloatingHelper.imageOptionsWindow?.dismissWindow()
            FloatingHelper.simpleAnswerWindow?.dismiss()
            // Removing the view and clearing binding makes isShowing() false, so show() can add
            // the icon again later.
            windowManager.removeView(root)
            binding = null
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun show() {
        // Prevents a second overlay from being added while one is attached.
        if (isShowing()) return

        FloatingHelper.callback = this

        ScreenUtils.addStateListener(stateChangeListener)

        EventTracker.track("FloatingWindow-showEntry")
        val binding = LayoutFloatingWindowBinding.inflate(LayoutInflater.from(context))
        val params = WindowManager.LayoutParams().apply {
            width = iconSize
            height = iconSize
            gravity = Gravity.TOP or Gravity.START
            // The icon starts 11 dp from the right edge: with sWidth 1080 and iconSize 144, x =
            // 936 minus the margin; y is 65 % down, e.g. 1560 on a 2400-pixel screen.
            x = sWidth - iconSize - 11.dp()
            y = (sHeight * .65f).toInt()

            // From Android O, apps may add overlays only as TYPE_APPLICATION_OVERLAY; TYPE_PHONE
            // is used on earlier versions.
            type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            } else {
                WindowManager.LayoutParams.TYPE_PHONE
            }

            format = PixelFormat.TRANSLUCENT

            // Not focusable, so key input still goes to the app underneath the icon.
            flags =
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        }

        val dragListener = object : View.OnTouchListener {
            var startX = 0
            var startY = 0
            var downRawX = 0f
            var downRawY = 0f
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        downRawX = event.rawX
                        downRawY = event.rawY
                        startX = params.x
                        startY = params.y
                    }

                    MotionEvent.ACTION_MOVE -> {
                        // The offset from the touch-down point is added to the start position and
                        // clamped so the icon stays fully on screen: startX 900 dragged 300 px
                        // right gives 1200, capped at sWidth - iconSize, e.g. 1080 - 144 = 936.
                        params.x = (startX + event.rawX - downRawX)
                            .coerceAtLeast(0f)
                            .coerceAtMost(sWidth.toFloat() - iconSize)
                            .toInt()

                        params.y = (startY + event.rawY - downRawY)
                            .coerceAtLeast(0f)
                            .coerceAtMost(sHeight.toFloat() - iconSize)
                            .toInt()

                        // The listener shares params with addView(), so changing x and y and then
                        // calling updateViewLayout moves the window.
                        windowManager.updateViewLayout(binding.root, params)
                    }

                    MotionEvent.ACTION_UP -> {
                        // 处理点击事件
                        if (downRawX == event.rawX && downRawY == event.rawY) {
                            v.performClick()
                        }
                    }
                }
                // Returning true consumes every event, so the throttled click handler is reached
                // only through performClick().
                return true
            }
        }
        binding.root.setOnTouchListener(dragListener)
        binding.root.setThrottledClick {
            EventTracker.track("FloatingWindow-click")
            ensureProjection()
        }
        windowManager.addView(binding.root, params)
        // Assigned after addView so that isShowing() turns true only once the view is attached.
        this.binding = binding

        updateFloatingStyle()
    }

    private fun isShowing(): Boolean {
        return binding != null
    }

    /**
     * Leaves the view attached but almost invisible and disabled; restoreWindow() undoes both.
     */
    fun hideWindowForCapture() {
        binding?.root?.isEnabled = false
        binding?.root?.alpha = 0.01f
    }

    fun restoreWindow() {
        binding?.root?.isEnabled = true
        binding?.root?.alpha = 1f
    }

    /**
     * resultCode and data are the result of the projection consent request and are passed straight
     * to getMediaProjection.
     */
    fun startScreenCapture(
        resultCode: Int,
        data: Intent
    ) {
        val manager =
            context.getSystemService(MediaProjectionManager::class.java)
        val metrics = context.resources.displayMetrics
        val width = metrics.widthPixels
        val height = metrics.heightPixels
        val density = metrics.densityDpi

        val handler = Handler(Looper.getMainLooper())
        val projection = manager.getMediaProjection(resultCode, data)
        mediaProjection = projection

        // The reader matches the full display size and holds at most 2 frames; captureScreen reads
        // only the newest.
        val reader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 2).apply {
            imageReader = this
        }

        // Android 14 and later require a callback to be registered before createVirtualDisplay,
        // otherwise the call throws.
        projection.registerCallback(object : MediaProjection.Callback() {}, handler)
        virtualDisplay = projection.createVirtualDisplay(
            "ScreenCapture",
            width,
            height,
            density,
            DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
            reader.surface,
            null,
            null
        )

        // The first capture waits 500 ms, whereas clicks with an existing projection wait only 100
        // ms.
        captureScreen(500)
    }

    private fun captureScreen(delayMills: Long) {
        hideWindowForCapture()
        // With floatingType 1, the answer window's options panel is hidden as well before
        // capturing.
        if (AppPreferences.floatingType == 1) {
            FloatingHelper.simpleAnswerWindow?.hideOptionsPanel()
        }
        screenshotSaved = false
        scope.launch(Dispatchers.IO) {
            delay(delayMills)
            // An IllegalStateException, for example from a reader closed meanwhile, ends this
            // capture without restarting.
            val image = try {
                imageReader?.acquireLatestImage()
            } catch (e: IllegalStateException) {
                return@launch
            }
            // No new frame means the projection is dropped and requested again: restartCapture
            // releases it, so ensureProjection finds it null and launches FloatingAssistActivity.
            if (image == null) {
                withContext(Dispatchers.Main) {
                    restartCapture()
                }
            } else {
                saveImage(image)
                image.close()
            }
        }
    }

    private fun ensureProjection() {
        if (mediaProjection == null) {
            context.startActivity(Intent(context, FloatingAssistActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            })
        } else {
            captureScreen(100)
        }
    }

    private fun restartCapture() {
        releaseProjection()
        ensureProjection()
    }

    /**
     * Stops the projection before releasing the display and reader, and clears lastBitmap so the
     * next frame is shown without comparison.
     */
    private fun releaseProjection() {
        mediaProjection?.stop()
        virtualDisplay?.release()
        mediaProjection = null
        imageReader?.surface?.release()
        imageReader?.close()
        imageReader = null
        lastBitmap?.recycle()
        lastBitmap = null
        FloatingHelper.simpleAnswerWindow?.dismiss()
    }

    /**
     * Compares sampled rows and columns of both bitmaps and returns the share of equal pixels.
     * Returns 1 when the comparison fails.
     */
    private fun calculateSimilarity(bitmap: Bitmap, other: Bitmap): Float {
        val ratios = similarityConfig.first
        var similarity = 1f
        try {
            val rows = ratios.map { (it * bitmap.height).toInt() }
            var diff = 0
            for (y in rows) {
                for (x in 0 until bitmap.width) {
                    if (bitmap.getPixel(x, y) != other.getPixel(x, y)) {
                        diff++
                    }
                }
            }
            val columns = ratios.map { (it * bitmap.width).toInt() }
            for (y in 0 until bitmap.height) {
                for (x in columns) {
                    if (bitmap.getPixel(x, y) != other.getPixel(x, y)) {
                        diff++
                    }
                }
            }
            // Samples are ratios.size full rows plus ratios.size full columns: 4 ratios on 1080 x
            // 2400 give 13920 pixels, so 1392 differences yield 0.9. A caught failure keeps 1,
            // which meets any threshold up to 1 and so restarts the capture.
            similarity = 1 - diff.toFloat() / (bitmap.width + bitmap.height) / ratios.size
        } catch (e: Throwable) {
        }
        return similarity
    }

    private suspend fun saveImage(image: Image) {
        val planes = image.planes
        val buffer = planes[0].buffer
        if (buffer.remaining() <= 0) {
            LogUtil.debug("Buffer size is empty")
            image.close()
            return
        }
        val width = image.width
        val height = image.height
        val pixelStride = planes[0].pixelStride
        // rowStride can exceed the visible row width; the bitmap is widened by the padding pixels
        // so copyPixelsFromBuffer consumes whole rows. Width 1080, pixelStride 4 and rowStride
        // 4352 give padding 32 and a bitmap width of 1088.
        val rowPadding = planes[0].rowStride - pixelStride * width
        val bitmap = Bitmap.createBitmap(
            width + rowPadding / pixelStride,
            height,
            Bitmap.Config.ARGB_8888
        )
        (buffer as Buffer).rewind()
        bitmap.copyPixelsFromBuffer(buffer)
        // Only compared when a baseline exists. On a match lastBitmap is not replaced, but
        // restartCapture recycles and clears it, so the frame after the restart is always shown.
        if (lastBitmap != null) {
            val similarity = calculateSimilarity(lastBitmap!!, bitmap)
            EventTracker.track(
                "FloatingWindow-compareImage",
                mapOf(
                    "isSame" to (similarity >= similarityConfig.second),
                    "similarity" to similarity,
                    "config" to "${similarityConfig.first.size}, ${similarityConfig.second}"
                )
            )
            // The screen did not change enough since the last capture
            if (similarity >= similarityConfig.second) {
                withContext(Dispatchers.Main) {
                    restartCapture()
                }
                return
            }
        }
        lastBitmap = bitmap
        try {
            // The same file is overwritten on every capture, and both window types receive its
            // path.
            val file = File(context.filesDir, "screenshot.png")
            FileOutputStream(file).use {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
            }
            if (!screenshotSaved) {
                withContext(Dispatchers.Main) {
                    // floatingType 0 opens an ImageOptionsWindow; any other value closes both
                    // existing windows and opens a SimpleAnswerWindow.
                    if (AppPreferences.floatingType == 0) {
                        FloatingHelper.simpleAnswerWindow?.dismiss()
                        ImageOptionsWindow(file.absolutePath).show()
                    } else {
                        FloatingHelper.imageOptionsWindow?.dismissWindow()
                        FloatingHelper.simpleAnswerWindow?.dismiss()
                        SimpleAnswerWindow(file.absolutePath).show()
                    }
                }
                screenshotSaved = true
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } finally {
            image.close()
        }
    }

    /**
     * Shows exactly one of the two layouts according to alphaMode; does nothing while binding is
     * null, which is why show() calls it after assigning binding.
     */
    fun updateFloatingStyle() {
        if (AppPreferences.alphaMode) {
            binding?.flNormal?.hide()
            binding?.flAlpha?.show()
        } else {
            binding?.flNormal?.show()
            binding?.flAlpha?.hide()
        }
    }

}
