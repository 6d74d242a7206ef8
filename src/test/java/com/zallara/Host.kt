package com.zallara

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.pdf.content.PdfPageTextContent
import android.graphics.pdf.models.PageMatchBounds
import android.graphics.pdf.PdfRenderer
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.ParcelFileDescriptor
import androidx.test.core.app.ApplicationProvider
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.rendering.PDFRenderer
import org.apache.pdfbox.text.PDFTextStripper
import org.apache.pdfbox.text.TextPosition
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.io.FileInputStream
import kotlin.math.max
import kotlin.math.roundToInt

/** What a device gives the app and Robolectric's host doesn't (the start and the tests call it). */
object Host {
    /** The active network has a connected network's capabilities (Robolectric's has none, not even INTERNET). */
    fun online() {
        val connectivity = ApplicationProvider.getApplicationContext<android.content.Context>()
            .getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }
}

/**
 * The host's PdfRenderer: Robolectric has none (a device's draws with its native PDF engine), so this shadow, named
 * in robolectric.properties, reads the document with PDFBox, and [ShadowPdfPage] tells the page sizes and draws the
 * pages, so that the PDF reader shows the pages under Robolectric as on a device.
 */
@Implements(PdfRenderer::class)
class ShadowPdfRenderer {
    @RealObject
    private lateinit var real: PdfRenderer
    private lateinit var input: ParcelFileDescriptor
    lateinit var document: PDDocument

    @Implementation
    protected fun __constructor__(input: ParcelFileDescriptor) {
        this.input = input
        document = PDDocument.load(FileInputStream(input.fileDescriptor))
    }

    @Implementation
    protected fun getPageCount(): Int = document.numberOfPages

    @Implementation
    protected fun openPage(index: Int): PdfRenderer.Page = ReflectionHelpers.callConstructor(
        PdfRenderer.Page::class.java,
        ClassParameter.from(PdfRenderer::class.java, real),
        ClassParameter.from(Int::class.javaPrimitiveType, index)
    )

    @Implementation
    protected fun close() {
        document.close()
        input.close()
    }
}

/** A page of [ShadowPdfRenderer]'s document: its size in points, drawn, read and searched as PdfRenderer does it. */
@Implements(PdfRenderer.Page::class)
class ShadowPdfPage {
    private lateinit var renderer: ShadowPdfRenderer
    private var index = 0

    @Implementation
    protected fun __constructor__(outer: PdfRenderer, index: Int) {
        renderer = Shadow.extract(outer)
        this.index = index
    }

    @Implementation
    protected fun getIndex(): Int = index

    @Implementation
    protected fun getWidth(): Int = renderer.document.getPage(index).cropBox.width.roundToInt()

    @Implementation
    protected fun getHeight(): Int = renderer.document.getPage(index).cropBox.height.roundToInt()

    /** Draws the page through transform (page points to bitmap pixels; none: the page fills the bitmap). */
    @Implementation
    protected fun render(destination: Bitmap, destClip: Rect?, transform: Matrix?, renderMode: Int) {
        val matrix = transform ?: Matrix().apply {
            setScale(destination.width / getWidth().toFloat(), destination.height / getHeight().toFloat())
        }
        val values = FloatArray(9).also { matrix.getValues(it) }
        val scale = max(values[Matrix.MSCALE_X], values[Matrix.MSCALE_Y])
        val image = PDFRenderer(renderer.document).renderImage(index, scale)
        val pixels = image.getRGB(0, 0, image.width, image.height, null, 0, image.width)
        val page = Bitmap.createBitmap(pixels, image.width, image.height, Bitmap.Config.ARGB_8888)
        Canvas(destination).apply {
            destClip?.let { clipRect(it) }
            concat(matrix)
            scale(1 / scale, 1 / scale)
            drawBitmap(page, 0f, 0f, Paint(Paint.FILTER_BITMAP_FLAG))
        }
    }

    /** The page's text as PdfRenderer reads it. */
    @Implementation
    protected fun getTextContents(): List<PdfPageTextContent> = listOf(PdfPageTextContent(characters().joinToString("") { it.first }))

    /** Each place the query occurs on the page (case ignored), as bounds in page points, one a line. */
    @Implementation
    protected fun searchText(query: String): List<PageMatchBounds> {
        val chars = characters()
        val text = chars.joinToString("") { it.first }
        val found = mutableListOf<PageMatchBounds>()
        var start = text.indexOf(query, ignoreCase = true)
        while (query.isNotEmpty() && start >= 0) {
            val bounds = mutableListOf<RectF>()
            chars.subList(start, start + query.length).mapNotNull { it.second }.forEach { r ->
                val line = bounds.lastOrNull()?.takeIf { it.bottom == r.bottom }
                if (line == null) bounds.add(RectF(r)) else line.union(r)
            }
            found.add(PageMatchBounds(bounds, start))
            start = text.indexOf(query, start + query.length, ignoreCase = true)
        }
        return found
    }

    /** The page's characters in reading order, each with its bounds (none for the spaces between words and lines). */
    private fun characters(): List<Pair<String, RectF?>> {
        val chars = mutableListOf<Pair<String, RectF?>>()
        object : PDFTextStripper() {
            override fun writeString(text: String, positions: List<TextPosition>) {
                if (chars.isNotEmpty()) chars.add(" " to null)
                positions.forEach { p ->
                    val box = RectF(p.xDirAdj, p.yDirAdj - p.heightDir, p.xDirAdj + p.widthDirAdj, p.yDirAdj)
                    p.unicode.forEach { chars.add(it.toString() to box) }
                }
            }
        }.apply { startPage = index + 1; endPage = index + 1 }.getText(renderer.document)
        return chars
    }

    @Implementation
    protected fun close() {
    }
}
