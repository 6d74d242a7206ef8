/*
 * Records each tracked event twice: a compact copy goes into a list kept as JSON in MmkvStore, and
 * the full request is sent to the backend from a coroutine on the IO dispatcher. track builds the
 * request and merges the common device and session parameters into the caller's properties. It
 * then stores the local copy before launching the report. Report failures reach TrackErrorHandler,
 * which logs them.
 */
package com.dalrarix.network.event

import app.lifecycle.ScreenUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dalrarix.framework.utils.MmkvStore
import com.dalrarix.network.bean.EventReq
import com.dalrarix.network.bean.EventReqDt
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import log.LogUtil
import app.session.CookieStore
import app.session.SessionManager

object Event {

    private val gson = Gson()

    /**
     * The whole stored list is read, changed and written back. With 100 entries the oldest (index
     * 0) is dropped before the new one is added, so a full list stays at 100 (100 → 99 → 100).
     */
    private fun appendEvent(dt: EventReqDt) {
        // 最大保存一百条
        val eventReqDts = getEvents().toMutableList()
        if (eventReqDts.size >= 100) {
            eventReqDts.removeAt(0)
        }
        eventReqDts.add(dt)
        val jsonString = gson.toJson(eventReqDts)
        MmkvStore.put("EventReqDt", jsonString)
    }

    fun getEvents(): List<EventReqDt> {
        val eventReqDtStr = MmkvStore.get("EventReqDt", "") as String
        return if (eventReqDtStr.isEmpty()) {
            emptyList()
        } else {
            // The TypeToken keeps the element type, so Gson builds EventReqDt objects rather than
            // generic maps.
            gson.fromJson(eventReqDtStr, object : TypeToken<List<EventReqDt>>() {}.type)
        }
    }

    /**
     * SupervisorJob keeps one failed report from cancelling the scope or the other reports in
     * flight.
     */
    private fun createScope() = CoroutineScope(
        SupervisorJob() + Dispatchers.IO + CoroutineName("event_report") + TrackErrorHandler
    )

    private var scope: CoroutineScope = createScope()


    fun track(name: String, properties: Map<String, Any?>) {
        val req = EventReq()
        req.event_name = name
        req.sid = CookieStore.getSid()
        req.user_id = CookieStore.getUid()
        // Seconds since the epoch; the same value becomes createTime in the local copy.
        req.timestamp = System.currentTimeMillis() / 1000

        val props = withCommonParams(properties)
        // Only the keys are logged: the values carry session ids and cookies
        LogUtil.debug("track event $name, properties=${props.keys}", tag = "EventTrack")
        req.text = gson.toJson(props)
        // extra carries only the device id under "tid", apart from the event properties.
        req.extra = gson.toJson(mapOf("tid" to ScreenUtils.getDeviceId()))
        appendEvent(EventReqDt().apply {
            eventName = req.event_name
            createTime = req.timestamp
            params = req.text
        })
        // A fresh scope replaces one whose job is no longer active, because launch on a cancelled
        // scope would not run the report.
        if (!scope.isActive) {
            scope = createScope()
        }
        scope.launch {
            SessionManager.apiService.reportEvent(req)
        }
    }

    private fun withCommonParams(extra: Map<String, Any?>): Map<String, Any?> {
        val base = extra.toMutableMap()
        // Falls back to the stored "oaid" when ScreenUtils returns an empty one.
        val oaid = ScreenUtils.getOaid().ifEmpty {
            MmkvStore.get("oaid", "")
        }
        // The common keys are added last, so they overwrite caller keys with the same name; a
        // caller's "uid" is replaced by the CookieStore value.
        base += mapOf(
            "client" to "android",
            "channel" to ScreenUtils.getChannel(),
            "tfChannel" to ScreenUtils.getTfChannel(),
            "versionName" to ScreenUtils.getVersionName(),
            "versionCode" to ScreenUtils.getVersionCode(),
            "oaid" to oaid,
            "uid" to CookieStore.getUid(),
            "sid" to CookieStore.getSid(),
        )
        return base
    }

    /**
     * Belongs to the scope's context, so exceptions thrown by a report coroutine are logged
     * instead of being rethrown.
     */
    private object TrackErrorHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            LogUtil.error("track event error", exception, tag = "EventTrack")
        }
    }
}
