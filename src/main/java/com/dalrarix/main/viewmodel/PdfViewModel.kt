/*
 * Backs a PDF reader screen by looking up the server's book record for a document URL and keeping
 * that record, its title and its file metadata in mutable fields. It uses them to add the book to
 * the bookshelf or remove it, save the page being read and create highlights. Network calls run in
 * viewModelScope and report back through shared flows: integer codes for adding, a Boolean for
 * removal and the new highlight id. Local helpers read a content URI's size and render a small
 * cover bitmap from a page. A lookup should run first, since recordPage and moveBookOut read
 * bookInfo.
 */
package com.dalrarix.main.viewmodel

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.dalrarix.common.utils.AppPreferences
import com.dalrarix.common.viewmodel.BaseViewModel
import com.dalrarix.network.event.EventTracker
import com.dalrarix.network.model.BookInfo
import com.dalrarix.network.model.BookshelfMoveInReq
import com.dalrarix.network.model.FileMeta
import com.dalrarix.network.model.PdfHighlightReq
import com.dalrarix.network.model.PdfPageRecordReq
import com.dalrarix.network.params.ModeStatusData
import com.dalrarix.network.response.BaseResponse
import com.vivlio.android.pdfium.PdfDocument
import com.vivlio.android.pdfium.PdfiumCore
import kotlinx.coroutines.launch
import errors.ErrorMapper
import java.text.DecimalFormat
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import log.LogUtil
import app.session.SessionManager
import toast.ToastUtils

class PdfViewModel : BaseViewModel() {
    var bookInfo: BookInfo? = null
    var fileMeta: FileMeta? = null
    /**
     * Replays the last highlight id to each new collector; an empty string means the server
     * returned no usable id.
     */
    private val highlightChannel = MutableSharedFlow<String>(replay = 1)
    val highlightFlow: SharedFlow<String> = highlightChannel
    /**
     * Emits the outcome of moveBookIn: 1 added, 2 already on the shelf, 3 special error, 0 other
     * failure. It has no replay, so only collectors that are active at the time see the codes.
     */
    private val moveStateChannel = MutableSharedFlow<Int>()
    val moveStateFlow: SharedFlow<Int> = moveStateChannel
    private val bookshelfChannel = MutableSharedFlow<Boolean>()
    val bookshelfFlow: SharedFlow<Boolean> = bookshelfChannel
    private val modeChannel = MutableSharedFlow<ModeStatusData>(replay = 1)
    private val modeFlow: SharedFlow<ModeStatusData> = modeChannel
    var title: String = ""
    var url: String = ""
    var topicId: String = ""
    private var summary: String = ""
    private var note: String = ""
    var cover : Bitmap? = null
    /** The short link of the page being shared, set before the share sheet opens. */
    var shareLink: String = ""

    fun setShareUrl(url: String) {
        shareLink = url
    }

    /**
     * A null url is sent as an empty string, and handleBookInfo updates the fields before the raw
     * response is returned to the caller.
     */
    suspend fun queryBookInfoSync(url: String?) : BaseResponse<BookInfo?> {
        val result = SessionManager.apiService.getBookByUrl(url ?: "")
        handleBookInfo(result)
        return result
    }

    fun queryPdfHighlight(id: String, index: Int, content: String, highlight: String?){
        // Empty text is dropped without a request, and a failed call emits nothing.
        if (content.isEmpty()) return
        viewModelScope.launch {
            val result = SessionManager.apiService.createPdfHighlight(PdfHighlightReq(id, index, content, highlight))
            if (result.isSuc()) {
                val id = result.data as? String
                highlightChannel.emit(if (id.isNullOrEmpty()) "" else id)
            }
        }
    }

    fun recordPage(page: Int, topicId: String?){
        // The return inside let leaves recordPage itself, so nothing is sent when there is no book
        // record or when its id is empty.
        bookInfo?.id?.let {
            if (it.isEmpty()) return
            viewModelScope.launch {
                SessionManager.apiService.updateBookPage(it, PdfPageRecordReq(page, topicId))
            }
        }
    }

    fun queryFileSize(context: Context, uri: Uri): Pair<Long, String> {
        val contentResolver = context.contentResolver
        val cursor = contentResolver.query(uri, null, null, null, null)
        cursor?.use {
            val sizeIndex = it.getColumnIndex(android.provider.OpenableColumns.SIZE)
            if (it.moveToFirst()) {
                val size = it.getLong(sizeIndex)
                val sizeInBytes = size.toDouble()
                // The unit depends on size: 1572864 bytes is 1.5 MB and prints "1.5 MB", while
                // 512000 bytes is under 1 MB and prints "500.0 KB".
                val sizeInMb = sizeInBytes / (1024 * 1024)
                val df = DecimalFormat("#.0")
                return size to if (sizeInMb >= 1) "${df.format(sizeInMb)} MB" else "${df.format(sizeInBytes / 1024)} KB"
            }
        }
        // Returned when the provider gives no cursor or no row.
        return 0L to "File not found"
    }

    fun getPdfFirstCover(pdfiumCore: PdfiumCore, pdfDocument:PdfDocument, pageNum: Int){
        viewModelScope.launch(Dispatchers.IO) {
            var result: Bitmap? = null
            try {
                pdfiumCore.openPage(pdfDocument, pageNum)
                val width = pdfiumCore.getPageWidthPoint(pdfDocument, pageNum)
                val height = pdfiumCore.getPageHeightPoint(pdfDocument, pageNum)
                val longestEdge = if (width > height) width else height
                val maxLengthEdge = 800.toFloat()
                // Integer scale factor so the longest edge is at most 800
                val ratio = Math.ceil((longestEdge / maxLengthEdge).toDouble()).toFloat().toInt()
                val reWidth = width / ratio
                val resHeight = height / ratio
                val bitmap = Bitmap.createBitmap(reWidth, resHeight, Bitmap.Config.RGB_565)
                pdfiumCore.renderPageBitmap(pdfDocument, bitmap, pageNum, 0, 0, reWidth, resHeight)
                result = bitmap
            } catch (e: CancellationException){
                LogUtil.error(e)
            }catch (e: Exception){
                LogUtil.error(e)
            }
            // Set when the background render ends, and null after any failure. No flow announces
            // it, so readers see the previous value until then.
            cover = result
        }
    }

    fun moveBookIn() {
        // Tracks the id held before the lookup, which may still be null.
        EventTracker.track("addBook", mapOf("_id" to bookInfo?.id))
        viewModelScope.launch(Dispatchers.IO) {
            // Refreshes bookInfo from the server first. A record there means the book is already
            // shelved, so no add request is sent.
            queryBookInfoSync(url)
            if (bookInfo != null){
                moveStateChannel.emit(2)
                return@launch
            }
            val body = BookshelfMoveInReq()
            body.fileMeta = fileMeta
            body.title = title
            body.url = url
            val result = SessionManager.apiService.moveBookIn(body)
            if (result.isSuc()) {
                // Replaces the local record and file metadata with the server's copy, so later
                // page records and removal use the new id.
                bookInfo = result.data
                fileMeta = result.data?.fileMeta // 更新文件信息
                moveStateChannel.emit(1)
            } else {
                if (ErrorMapper.isSpecialError(result.errCode)) {
                    moveStateChannel.emit(3)
                } else {
                    ToastUtils.show(result.errMsg)
                    moveStateChannel.emit(0)
                }
            }
        }
    }

    fun moveBookOut() {
        val book = bookInfo ?: return
        EventTracker.track("removeBook", mapOf("_id" to book.id))
        viewModelScope.launch {
            val result = SessionManager.apiService.deleteBook(book.id)
            // Emits false on failure and true on success.
            if (!result.isCodeSuc()) bookshelfChannel.emit(false)
            if (result.isCodeSuc()){
                bookshelfChannel.emit(true)
                // Drops the locally stored page record for the removed book, then clears bookInfo
                // so recordPage and moveBookOut stop acting on it.
                bookInfo?.let {
                    AppPreferences.removePdfPageRecord(it.id)  //移出书架移除阅读记录
                }
                bookInfo = null
                ToastUtils.show("该文档已从书架移出")
            }else{
                ToastUtils.show(result.errMsg)
            }
        }
    }

    private fun handleBookInfo(result: BaseResponse<BookInfo?>) {
        // bookInfo is overwritten even with null. The title changes only when the server's title
        // is non-empty, and fileMeta is filled only when none is held yet, so metadata already
        // known locally is kept.
        bookInfo = result.data
        result.data?.title?.let {
            if (it.isNotEmpty()) {
                title = it
            }
        }
        if (fileMeta == null) {
            fileMeta = result.data?.fileMeta
        }
        ErrorMapper.isSpecialError(result.errCode)
    }

    // 查询书籍信息
    fun queryBookInfo(url: String) {
        viewModelScope.launch {
            // queryBookInfoSync has already applied this response, so the second pass leaves the
            // fields unchanged.
            val result = queryBookInfoSync(url)
            handleBookInfo(result)
        }
    }
}
