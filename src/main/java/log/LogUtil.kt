package log

import android.util.Log
import app.AppHolder

/**
 * Logging through android.util.Log. A Throwable passed as the message is logged with its stack
 * trace. debug and info lines are dropped once setup() has found a release build.
 */
object LogUtil {

    private const val TAG = "LogUtil"

    private var verbose = true

    // 按应用是否可调试决定是否输出 debug/info
    fun setup() {
        verbose = AppHolder.isDebug()
    }

    @JvmStatic
    @JvmOverloads
    fun debug(msg: Any?, tag: String = TAG) {
        if (verbose) Log.d(tag, msg.toString())
    }

    fun info(msg: Any?, tag: String = TAG) {
        if (verbose) Log.i(tag, msg.toString())
    }

    fun warn(msg: Any?, tag: String = TAG) {
        if (msg is Throwable) Log.w(tag, msg.toString(), msg) else Log.w(tag, msg.toString())
    }

    fun error(msg: Any?, tr: Throwable? = null, tag: String = TAG) {
        if (msg is Throwable) Log.e(tag, msg.toString(), msg) else Log.e(tag, msg.toString(), tr)
    }
}
