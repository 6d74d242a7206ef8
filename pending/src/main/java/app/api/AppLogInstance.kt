/*
 * Implements the logging API as one object per app id. init validates the config, builds the
 * config holder, the data store and the event engine together under a lock, then starts side jobs
 * and marks the instance initialised. trackEvent, onEvent and onBundleEvent turn calls into
 * CustomEvent objects. dispatchEvent stamps each with the app id and hands it to the engine, or
 * parks it in the pending registry while no engine exists. Id and header accessors go through
 * sharedData, and engine-bound calls go through sharedEvent. Before init, both kinds warn and
 * return empty values or do nothing.
 */
package app.api

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import com.bytedance.applog.simulate.SimulateLaunchActivity
import app.bridge.EventBridge
import app.contract.AppLogApi
import app.contract.AppLogCallback
import app.contract.AppLogConfig
import app.contract.AppLogExtension
import app.contract.AppLogListener
import app.contract.AppLogRecord
import app.flags.Flags
import app.log.DefaultLogger
import app.log.EventSink
import app.log.Hooks
import app.log.Jobs
import app.log.Logger
import app.sender.Sender
import java.lang.reflect.Method
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import org.json.JSONObject

/**
 * Construction alone does not make an instance usable; fields stay null until init succeeds, which
 * is why most accessors guard against missing sharedData or sharedEvent.
 */
class AppLogInstance : AppLogApi {

    companion object {
        /**
         * Process-wide list that every constructed instance joins; the copy-on-write list lets
         * readers iterate while another thread adds an instance.
         */
        val instances: MutableList<AppLogInstance> = CopyOnWriteArrayList()
        /**
         * Counts instances created in the process; toString prints this shared total, not a
         * per-instance index.
         */
        val instanceCount = AtomicInteger(0)
    }

    /**
     * Written in init under lock and read elsewhere without locking, so volatile is what makes the
     * new reference visible to other threads.
     */
    @Volatile
    var sdkConfig: SdkConfig? = null

    @Volatile
    var sharedData: DataStore? = null

    @Volatile
    var sharedEvent: Engine? = null

    @Volatile
    var sharedElement: FileAdapter? = null

    @Volatile
    var sharedState: EventBridge? = null

    @Volatile
    var cachedSender: Sender? = null

    /**
     * Kept as a plain field for Java callers, next to the setCallback and getCallback accessors.
     */
    @Volatile
    @JvmField
    var callback: AppLogCallback? = null

    @Volatile
    var trackerContinuation: ServiceLocator? = null

    /**
     * Created lazily by the synchronized addListener; removeListener reads it without the lock and
     * does nothing while it is still null.
     */
    var listenerHolder: ListenerHolder? = null

    val pendingUri = ConcurrentHashMap<String, JSONObject>()
    val apiExecutor = EventTracker()
    val willExit = EventCache()
    val fetcherChain = SessionState()
    val registry = PendingEvents()

    /**
     * Holds hashCode values of canonical class names, not the names themselves; isClassExcluded
     * compares against these hashes.
     */
    val ignoredClassHashes: MutableSet<Int> = HashSet<Int>()
    val willShow: MutableSet<String> = HashSet<String>()
    val mTrackedClasses: MutableSet<Class<*>> = HashSet<Class<*>>()
    val initAppState: MutableMap<String, EventHandler> = ConcurrentHashMap<String, EventHandler>()
    /**
     * Stays 0 until init reaches its end and sets it to 1; early returns in init leave it at 0.
     */
    var initState: Int = 0

    /**
     * Empty until init copies the configured id; events dispatched before then are stamped with
     * this empty value.
     */
    @JvmField
    var appId: String = ""

    @Volatile
    var application: Application? = null

    @Volatile
    var debugEnabled: Boolean = false

    @Volatile
    var oaid: Boolean = false

    /**
     * Defaults to encrypted; setApiEncrypt changes it at any time, before or after init.
     */
    @Volatile
    var apiEncrypt: Boolean = true

    var timestamp: Long = 0L

    @Volatile
    var stopped: Boolean = false

    /**
     * Holders for uuids waiting for the data store; postSetUuidAfterDm applies them once
     * sharedData exists.
     */
    val pendingUuid: PendingUuid<String> = PendingUuid<String>()
    val pendingSecondUuid: PendingUuid<String> = PendingUuid<String>()

    /**
     * Guards building sdkConfig, sharedData and sharedEvent as one group, so they are created in
     * dependency order.
     */
    val lock: Any = Any()
    val logger: Logger
    val sessionManager: SessionManager
    val collector: DataCollector

    /**
     * The logger must exist before SessionManager and DataCollector, which receive this partially
     * built instance.
     */
    init {
        instanceCount.incrementAndGet()
        logger = DefaultLogger()
        sessionManager = SessionManager(this)
        collector = DataCollector(this)
        instances.add(this)
    }

    /**
     * Resolution order: the cached sender, then one supplied by the app config (returned but not
     * cached), then a DefaultSender created once under synchronized(this) and cached.
     */
    val sender: Sender
        get() {
            cachedSender?.let { return it }
            getAppConfig()?.getSender()?.let { return it }
            synchronized(this) {
                if (cachedSender == null) {
                    cachedSender = DefaultSender(collector)
                }
            }
            return cachedSender!!
        }

    /**
     * Returns an empty string, not null, while no engine exists.
     */
    fun getSessionId(): String? {
        val engine: Engine? = sharedEvent
        return if (engine != null) engine.sessionId() else ""
    }

    fun getSsid(): String? {
        // noUuidOnboard is true when sharedData is missing, so callers before init get an empty
        // string instead of a crash.
        if (noUuidOnboard("getSsid")) {
            return ""
        }
        return sharedData!!.ssid()
    }

    fun getUserUniqueID(): String? {
        if (noUuidOnboard("getUserUniqueID")) {
            return ""
        }
        return sharedData!!.userUniqueId()
    }

    /**
     * The helper is skipped only when a config exists and disables it; with no config yet, loading
     * is still attempted.
     */
    fun initSecHelper(context: Context) {
        if (getAppConfig() != null && !getAppConfig()!!.isSecHelperEnabled()) {
            return
        }
        val logClass: Class<*>? =
            AppLogUtils.loadClass("com.bytedance.applog.metasec.AppLogSecHelper")
        if (logClass == null) {
            logger.warn("No AppLogSecHelper class, and will not init")
            return
        }
        try {
            // The looked-up init(AppLogApi, Context) is invoked with a null receiver, so it must
            // be static; any reflection or init failure is logged, not rethrown.
            val declaredMethod: Method = logClass.getDeclaredMethod(
                "init",
                AppLogApi::class.java,
                Context::class.java
            )
            declaredMethod.isAccessible = true
            declaredMethod.invoke(null, this, context)
        } catch (e: Throwable) {
            logger.error("Initialize AppLogSecHelper failed", e)
        }
    }

    /**
     * Null classes and classes without a canonical name, such as anonymous or local classes, are
     * never reported as excluded.
     */
    fun isClassExcluded(cls: Class<*>?): Boolean {
        if (cls == null) {
            return false
        }
        val canonicalName: String? = cls.canonicalName
        if (TextUtils.isEmpty(canonicalName)) {
            return false
        }
        return ignoredClassHashes.contains(canonicalName!!.hashCode())
    }

    fun isStarted(): Boolean {
        return sharedEvent != null && sharedEvent!!.isActive()
    }

    fun isAbEnabled(): Boolean {
        return getAppConfig() != null && getAppConfig()!!.isAbTestEnabled()
    }

    /**
     * A null or empty bundle yields null params. If copying fails midway, params keeps the keys
     * already copied; for example, after 2 of 3 keys, an event with 2 keys is still tracked.
     */
    fun onBundleEvent(eventName: String?, bundle: Bundle?, type: Int) {
        var params: JSONObject? = null
        if (bundle != null) {
            try {
                if (!bundle.isEmpty) {
                    params = JSONObject()
                    for (key in bundle.keySet()) {
                        params.put(key, bundle.get(key))
                    }
                }
            } catch (e: Throwable) {
                logger.error("Parse event params failed", e)
            }
        }
        trackEvent(eventName, params, type)
    }

    /**
     * Null events are dropped. Before init, events wait in registry, which is also handed to the
     * Engine constructor in init. The event_receive signal fires in both cases.
     */
    fun dispatchEvent(event: BaseEvent?) {
        if (event == null) {
            return
        }
        event.appId = appId
        if (sharedEvent == null) {
            registry.add(event)
        } else {
            sharedEvent!!.enqueue(event)
        }
        EventSink.emit("event_receive", event)
    }

    /**
     * Null or empty arrays are ignored. Before init the names are kept in registry; afterwards any
     * queued message 4 is removed first, so only the latest request waits on the event handler.
     */
    fun sendEvents(names: Array<String>?) {
        if (names != null && names.size != 0) {
            for (dispatchName in names) {
            }
            if (sharedEvent == null) {
                registry.addAll(names)
            } else {
                val engine: Engine = sharedEvent!!
                engine.eventHandler.removeMessages(4)
                engine.eventHandler.obtainMessage(4, names).sendToTarget()
            }
        }
    }

    fun removeListener(listener: AppLogListener?) {
        val holder: ListenerHolder? = this.listenerHolder
        if (holder != null) {
            holder.removeListener(listener)
        }
    }

    fun isReady(): Boolean {
        return sharedData != null && sharedData!!.isReady()
    }

    fun setExternalAbVersion(version: String?) {
        if (noUuidOnboard("setExternalAbVersion")) {
            return
        }
        sharedData!!.setExternalAbVersion(version)
    }

    /**
     * The flag is set on the data store first; the sim_serial_number value is cleared only while
     * the store reports not ready.
     */
    fun setForbidPhoneDetailInfo(forbid: Boolean) {
        if (noUuidOnboard("setForbidReportPhoneDetailInfo")) {
            return
        }
        val sb: DataStore = sharedData!!
        sb.forbidPhoneDetail = forbid
        if (!sb.isReady()) {
            sb.putValue("sim_serial_number", null)
        }
        if (!EventSink.isBusy()) {
            // Publishes the changed setting as a config-update job only when the sink is not busy;
            // JSON errors are swallowed and the partly built result is returned.
            EventSink.submit("update_config", object : Jobs.Job {
                override fun run(): Any {
                    val result = JSONObject()
                    val configJson = JSONObject()
                    try {
                        result.put("appId", this@AppLogInstance.appId)
                        configJson.put("禁止采集详细信息开关", forbid)
                        result.put("config", configJson)
                    } catch (e: Throwable) {
                    }
                    return result
                }
            })
        }
    }

    /**
     * Empty or null keys are ignored silently. The value is wrapped in a one-entry map so it
     * passes the same checkHeaders step as bulk headers before being merged.
     */
    fun setHeaderInfo(key: String?, value: Any?) {
        if (noUuidOnboard("setHeaderInfo")) {
            return
        }
        if (!TextUtils.isEmpty(key)) {
            val hashMap: HashMap<String?, Any?> = HashMap<String?, Any?>()
            hashMap.put(key, value)
            EventUtils.checkHeaders(logger, hashMap)
            sharedData!!.putHeader(hashMap)
        }
    }

    /**
     * Replaces any queued control message 15 with one carrying the enable flag and value as a
     * two-element array.
     */
    fun setRangersEventVerifyEnable(enable: Boolean, value: String?) {
        if (requireShared("setRangersEventVerifyEnable")) {
            return
        }
        val engine: Engine = sharedEvent!!
        engine.controlHandler.removeMessages(15)
        engine.controlHandler.obtainMessage(15, arrayOf<Any?>(enable, value))
            .sendToTarget()
    }

    /**
     * Any running topic operation is told to stop first. If the class cannot be loaded, the old
     * one stays stopped and nothing replaces it.
     */
    fun startSimulator(data: String?) {
        if (requireShared("startSimulator")) {
            return
        }
        val engine: Engine = sharedEvent!!
        val topicOperation: TopicOperation? = engine.topicOperation
        if (topicOperation != null) {
            topicOperation.stopRequested = true
        }
        val logClass: Class<*>? =
            AppLogUtils.loadClass("com.bytedance.applog.picker.DomSender")
        if (logClass != null) {
            try {
                // The loaded class must have an (Engine, String) constructor; the new operation is
                // stored on the engine and passed to the control handler as message 9.
                engine.topicOperation =
                    logClass.getConstructor(
                        Engine::class.java,
                        String::class.java
                    ).newInstance(engine, data) as
                            TopicOperation?
                engine.controlHandler.sendMessage(
                    engine.controlHandler.obtainMessage(
                        9,
                        engine.topicOperation
                    )
                )
            } catch (e: Throwable) {
                engine.instance.logger.error("Start simulator failed.", e)
            }
        }
    }

    override fun onEvent(eventName: String?, params: JSONObject?) {
        trackEvent(eventName, params, 0)
    }

    override fun isDebug(): Boolean {
        return this.debugEnabled
    }

    override fun setCallback(callback: AppLogCallback?) {
        this.callback = callback
    }

    /**
     * Empty or null names are logged at debug level and dropped before any event is built.
     */
    override fun trackEvent(eventName: String?, params: JSONObject?, type: Int) {
        if (TextUtils.isEmpty(eventName)) {
            logger.debug("event name is empty")
            return
        }
        logger.logEvent(
            listOf<String>("customEvent", "eventV3"),
            "event:{} type:{} params:{} ",
            eventName,
            type,
            params?.toString()
        )
        // Timing covers recording plus dispatch. For example, with elapsedRealtime 1000 before and
        // 1003 after, the onEventV3 slider duration is 3 ms.
        val elapsedRealtime: Long = SystemClock.elapsedRealtime()
        EventUtils.recordEvent(logger, eventName, params)
        val customEvent: CustomEvent =
            CustomEvent(this.appId, eventName, false, params?.toString(), type.toLong())
        dispatchEvent(customEvent)
        // getMonitor returns null before init, so no timing or metric is recorded for events
        // tracked that early, though the event itself is still queued.
        val monitor: Monitor? = getMonitor()
        val sessionId: String? = getSessionId()
        val elapsedRealtime2: Long = SystemClock.elapsedRealtime()
        val sliderState: SliderState = SliderState()
        sliderState.name = "onEventV3"
        sliderState.duration = elapsedRealtime2 - elapsedRealtime
        if (monitor != null) {
            (monitor as MonitorImpl).record(sliderState)
        }
        if (monitor != null) {
            val metric: MetricEvent =
                MetricEvent(0L, sessionId ?: "", 1L)
            (monitor as MonitorImpl).record(metric)
        }
    }

    /**
     * The flag is always stored; the config-update report is submitted only when the app id is
     * enabled and the sink is idle.
     */
    override fun setApiEncrypt(enable: Boolean) {
        apiEncrypt = enable
        if (AppLogUtils.isEnabledForApp(appId) && !EventSink.isBusy()) {
            EventSink.submit("update_config", object : Jobs.Job {
                override fun run(): Any {
                    val result = JSONObject()
                    val configJson = JSONObject()
                    try {
                        result.put("appId", this@AppLogInstance.appId)
                        configJson.put("接口加密开关", enable)
                        result.put("config", configJson)
                    } catch (e: Throwable) {
                    }
                    return result
                }
            })
        }
    }

    override fun addRecord(appLogRecord: AppLogRecord?) {
        RecordStore.add(appLogRecord)
    }

    override fun getAppVersion(): String? {
        val engine: Engine? = sharedEvent
        return if (engine != null) engine.appInfo.appVersion else null
    }

    /**
     * Prefers the data store's device id and falls back to device_id in the device JSON, returning
     * an empty string when both are missing.
     */
    override fun getDid(): String? {
        if (noUuidOnboard("getDid")) {
            return ""
        }
        val deviceId: String? = sharedData!!.deviceId()
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId
        }
        return sharedData!!.deviceJson
            .optString("device_id", "")
    }

    /**
     * Synchronized so two first-time callers cannot each create a separate holder and lose a
     * listener.
     */
    @Synchronized
    override fun addListener(listener: AppLogListener?) {
        if (this.listenerHolder == null) {
            this.listenerHolder = ListenerHolder()
        }
        this.listenerHolder!!.add(listener)
    }

    override fun getCallback(): AppLogCallback? {
        return this.callback
    }

    override fun getSdkVersion(): String {
        return "6.16.9"
    }

    /**
     * Locks on the class, so concurrent init calls across all instances run one at a time. This
     * makes the AppIdRegistry duplicate check and registration race-free between instances.
     */
    override fun init(context: Context, config: AppLogConfig) {
        synchronized(AppLogInstance::class.java) {
            val elapsedRealtime: Long = SystemClock.elapsedRealtime()
            // An empty app id skips the whole block and reaches the failure log at the end; an
            // empty channel or an already registered app id returns early, leaving initState at 0.
            if (!AppLogUtils.isEmpty(config.getAppId())) {
                if (AppLogUtils.isEmpty(config.getChannel())) {
                    Log.e("AppLog", "Channel must not be empty!")
                    return
                }
                if (AppIdRegistry.contains(config.getAppId())) {
                    Log.e("AppLog", "The app id: " + config.getAppId() + " has initialized already")
                    return
                }
                logger.setAppId(config.getAppId())
                appId = config.getAppId()
                application = context.applicationContext as Application?
                if (config.isLoggerEnabled()) {
                    config.getLogger()
                    Hooks.register(appId, InstanceHook(this))
                }
                logger.info("AppLog init begin...")
                // Start is deferred when nothing would trigger it: no auto start, no preset start
                // rule and no start listener.
                if (!config.isAutoStart() && !ConfigRules.isPresetStart(config) && config.getStartListener() == null) {
                    config.setDeferStart(true)
                }
                initSecHelper(context)
                if (TextUtils.isEmpty(config.getSpName())) {
                    // A missing preferences name gets a default derived from this instance and the
                    // applog_stats base name.
                    config.setSpName(AppIdRegistry.spName(this, "applog_stats"))
                }
                // Order matters: DataStore needs sdkConfig, postSetUuidAfterDm needs both, and the
                // Engine needs both plus the registry holding events queued before init.
                synchronized(lock) {
                    sdkConfig = SdkConfig(this, application, config)
                    sharedData = DataStore(this, application, sdkConfig)
                    postSetUuidAfterDm()
                    sharedEvent = Engine(this, sdkConfig, sharedData, registry)
                }
                if (!EventSink.isBusy()) {
                    EventSink.submit("init_begin", InitBeginJob(this, config))
                }
                // These are created after the engine lock is released, so for a short time
                // sharedEvent exists while sharedElement and sharedState are still null.
                sharedElement = FileAdapter.get(application)
                sharedState = EventBridge(this)
                if (Flags.isEnabled(config.getTrackFlags()) || config.isAutoStart()) {
                    TrackingBootstrap.start()
                }
                // Marked initialised only after setup succeeded; debugEnabled takes the config
                // value at the same point.
                initState = 1
                debugEnabled = config.isDebugMode()
                EventSink.signal("init_end", appId)
                logger.info("AppLog init end")
                // A simulated launch whose entry app id matches this instance starts the simulator
                // entry.
                if (AppLogUtils.equals(SimulateLaunchActivity.entryAppId, appId)) {
                    SimulateEntry.start(this)
                }
                // Called last so the config sees a fully built instance; the init metric measures
                // from the start of init to this point.
                sdkConfig!!.onInitFinished()
                val monitor: Monitor? = getMonitor()
                MetricsReporter.report(monitor, "sdk_init", null, elapsedRealtime)
                return
            }
            Log.e("AppLog", "Init failed. App id must not be empty!")
        }
    }

    override fun isApiEncrypt(): Boolean {
        return apiEncrypt
    }

    override fun getAppId(): String {
        return this.appId
    }

    /**
     * Builds a warning naming the caller and returns whether sharedData is still missing.
     */
    private fun noUuidOnboard(caller: String): Boolean {
        return AppLogUtils.warnIfNull(
            sharedData,
            "Call $caller before please initialize first"
        )
    }

    fun isStopped(): Boolean {
        return this.stopped
    }

    /**
     * Same check as noUuidOnboard but for the event engine, which API calls needing control
     * messages rely on.
     */
    private fun requireShared(caller: String): Boolean {
        return AppLogUtils.warnIfNull(
            sharedEvent,
            "Call $caller before please initialize first"
        )
    }

    /**
     * Applies uuids that were set before the data store existed.
     */
    fun postSetUuidAfterDm() {
        // A pending uuid is applied only when it differs from the configured one; each one applied
        // is logged and sets the uuid type to an empty string.
        val uuid: PendingUuid<String> = pendingUuid
        if (uuid.hasValue && !AppLogUtils.equals(uuid.value, sdkConfig!!.getUuid())) {
            sharedData!!.setUuid(pendingUuid.value)
            this.logger.warn(StringBuilder("postSetUuidAfterDm uuid -> ").append(pendingUuid.value).toString())
            sharedData!!.setUuidType("")
        }
        val secondUuid: PendingUuid<String> = pendingSecondUuid
        if (secondUuid.hasValue && !AppLogUtils.equals(secondUuid.value, sdkConfig!!.getSecondUuid())) {
            sharedData!!.setSecondUuid(pendingSecondUuid.value)
            this.logger.warn(StringBuilder("postSetUuidAfterDm uuid -> ").append(pendingSecondUuid.value).toString())
            sharedData!!.setUuidType("")
        }
    }

    /**
     * Forces an immediate flush through the engine and reports its duration as api_usage with the
     * flush label.
     */
    fun flush() {
        if (requireShared("flush")) {
            return
        }
        val elapsedRealtime: Long = SystemClock.elapsedRealtime()
        sharedEvent!!.flush(null, true)
        MetricsReporter.report(getMonitor(), "api_usage", "flush", elapsedRealtime)
    }

    fun getAbSdkVersion(): String? {
        if (noUuidOnboard("getAbSdkVersion")) {
            return ""
        }
        return sharedData!!.abSdkVersion()
    }

    /**
     * With 2 instances created and appId 1234, this gives AppLogInstance{id:2;appId:1234}@
     * followed by the hash code.
     */
    override fun toString(): String {
        return StringBuilder("AppLogInstance{id:").append(instanceCount.get()).append(";appId:").append(appId)
            .append("}@").append(hashCode()).toString()
    }

    fun getExtension(): AppLogExtension? {
        return null
    }

    fun getExtensionManager(): ExtensionManager? {
        return null
    }

    fun getHeader(): JSONObject? {
        if (noUuidOnboard("getHeader")) {
            return null
        }
        return sharedData!!.getHeader()
    }

    /**
     * Before init this returns null, not defaultValue; afterwards the data store decides the
     * fallback.
     */
    fun <T> getHeaderValue(key: String?, defaultValue: T?, type: Class<T>?): T? {
        if (noUuidOnboard("getHeaderValue")) {
            return null
        }
        return sharedData!!.getHeaderValue(key, defaultValue, type)
    }

    /**
     * Null until init has built sdkConfig, so callers such as isAbEnabled and initSecHelper must
     * handle a missing config.
     */
    fun getAppConfig(): AppLogConfig? {
        val config: SdkConfig? = sdkConfig
        return if (config != null) config.config else null
    }

    /**
     * Null before init; trackEvent, flush and init all pass this through without checking first.
     */
    fun getMonitor(): Monitor? {
        if (requireShared("getMonitor")) {
            return null
        }
        return sharedEvent!!.monitor
    }
}
