package app

import android.content.Context
import android.content.pm.ApplicationInfo
import com.dalrarix.framework.utils.AppGlobals

/**
 * The application context held in AppGlobals, and whether this build is debuggable.
 */
object AppHolder {

    fun getContext(): Context = AppGlobals.appContext

    fun isDebug(): Boolean = getContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
}
