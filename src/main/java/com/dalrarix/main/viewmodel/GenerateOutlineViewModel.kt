/*
 * Builds an outline-generation request from the current generateInput and stored preferences,
 * opens a stream for it, and handles each streamed chunk in onGenerate. Outline chunks are
 * appended to one shared list and the whole list is re-emitted, presentation-init chunks store the
 * presentation id, error chunks go to the error flow, and "[DONE]" signals completion and closes
 * the stream. generateInput should be set before generateOutline is called, because the request is
 * built from it at call time.
 */
package com.dalrarix.main.viewmodel

import androidx.lifecycle.viewModelScope
import com.dalrarix.common.utils.AppPreferences
import com.dalrarix.common.viewmodel.BaseViewModel
import com.dalrarix.framework.ext.selectGson
import com.dalrarix.network.base.StreamApi
import com.dalrarix.network.params.GenerateError
import com.dalrarix.network.params.GenerateInput
import com.dalrarix.network.params.PptOutline
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import log.LogUtil
import org.json.JSONObject

class GenerateOutlineViewModel : BaseViewModel() {

    /**
     * The type field decides which extra keys generateOutline adds to the request.
     */
    var generateInput = GenerateInput(0)
    var presentationId = ""

    var firstLoad = true
    private val _outlineList = mutableListOf<PptOutline>()
    val outlineListView: List<PptOutline> = _outlineList

    private val _outlinesFlow = MutableSharedFlow<List<PptOutline>>()
    val outlinesFlowView: SharedFlow<List<PptOutline>> = _outlinesFlow

    /**
     * A replay of 1 means a collector that subscribes after the stream has finished still receives
     * the completion signal.
     */
    private val _doneFlow = MutableSharedFlow<Any>(1)
    val doneFlowView: SharedFlow<Any> = _doneFlow

    private val _errorFlow = MutableSharedFlow<GenerateError>()
    val errorFlowView: SharedFlow<GenerateError> = _errorFlow

    private val _loadingFlow = MutableSharedFlow<Boolean>()
    val loadingFlowView: SharedFlow<Boolean> = _loadingFlow

    fun generateOutline() {
        val appPreferences = AppPreferences
        val params =
            mutableMapOf<String, Any>(
                "generateType" to generateInput.type,
                "pageNum" to appPreferences.pptGeneratePage,
                "contentDensity" to appPreferences.pptGenerateSize,
                "lang" to appPreferences.pptGenerateLanguage
            ).apply {
                // Any type other than 1 to 4 sends only the four common keys.
                when (generateInput.type) {
                    1 -> {
                        put("question", generateInput.question)
                        put("scope", appPreferences.pptEngineType)
                    }

                    2 -> {
                        put("text", generateInput.text)
                        // An empty sourceId leaves out both sourceType and sourceId, so only the
                        // text is sent.
                        if (generateInput.sourceId.isNotEmpty()) {
                            put("sourceType", generateInput.sourceType)
                            put("sourceId", generateInput.sourceId)
                        }
                    }

                    3 -> {
                        put("fileId", generateInput.fileId)
                    }

                    4 -> {
                        put("websiteUrl", generateInput.websiteUrl)
                    }
                }
            }

        StreamApi("/api/presentation/outline/generate")
            .setParams(params)
            .enableJsonBody()
            .setOnDataReceive { data, api ->
                onGenerate(data, api)
            }
            .setOnReconnect {
                // On a reconnect the stream may send the outline again, so the list is cleared to
                // avoid appending the same items twice.
                _outlineList.clear()
            }
            .connect()
    }

    /**
     * Called once per streamed chunk. Any exception, such as a JSONException from a chunk that is
     * not JSON, is logged and returned as a failed Result instead of being thrown.
     */
    fun onGenerate(data: String, api: StreamApi): Result<Unit> {
        return runCatching {
            // "[DONE]" marks the end of the stream
            if (data == "[DONE]") {
                viewModelScope.launch {
                    _doneFlow.emit(Any())
                }
                // The done emit is only launched here, so close runs without waiting for
                // collectors to receive it.
                api.close()
            } else {
                val jsonObject = JSONObject(data)
                val type = jsonObject.optString("type")
                // Chunks with any other type are ignored.
                when (type) {
                    "outline" -> {
                        jsonObject.optJSONObject("data")?.let {
                            val text = it.optString("text")
                            if (text != null) {
                                viewModelScope.launch {
                                    // The list is changed inside the launched coroutine, so the
                                    // change and the emit happen together on viewModelScope.
                                    _outlineList.add(PptOutline(text))
                                    _outlinesFlow.emit(_outlineList)
                                }
                            }
                        }
                    }

                    "presentation-init" -> {
                        jsonObject.optJSONObject("data")?.let {
                            val id = it.optString("id")
                            if (id != null) {
                                // For example, a chunk whose data is {"id":"abc"} sets
                                // presentationId to "abc".
                                presentationId = id
                            }
                        }
                    }

                    "error" -> {
                        // The whole chunk is parsed as a GenerateError, not only its data field.
                        selectGson(true).fromJson(data, GenerateError::class.java)?.let {
                            viewModelScope.launch {
                                _errorFlow.emit(it)
                            }
                        }
                    }
                }
            }
        }.onFailure { e ->
            LogUtil.error("onGenerate", e)
        }
    }
}
