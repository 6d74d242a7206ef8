/*
 * Reads the session values sid, uid and tid out of one cookie string stored in MmkvStore under
 * "http_cookies_info". parseCookies returns all three at once in a CookieData. getSid, getTid and
 * getUid each read and split the stored string again on every call and return one value. All four
 * parse the same way: split entries on ";", trim them, and split each at its first "="; a missing
 * key yields an empty string.
 */
package app.session

import android.content.Context
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.framework.utils.MmkvStore

object CookieStore {

    data class CookieData(
        var sid: String,
        var uid: String,
        var tid: String,
    ) {
        /**
         * Prints uid first, then sid, then tid. For example, CookieData("a","7","t") prints
         * "uid=7;sid=a;tid=t", and empty fields give "uid=;sid=;tid=".
         */
        override fun toString(): String {
            return "uid=${uid};sid=${sid};tid=${tid}"
        }
    }

    // 从本地保存的 cookie 串（"key=value;key=value"）中解析 sid、uid、tid
    fun parseCookies(context: Context = AppGlobals.appContext): CookieData {
        // An absent or non-String stored value falls back to an empty string, which leaves all
        // three fields empty.
        val cookieText = MmkvStore.get("http_cookies_info", "") as? String ?: ""
        val cookieData = CookieData("", "", "")
        if (cookieText.isNotEmpty()) {
            cookieText.split(";")
                .map { it.trim() }
                .filter { it.isNotEmpty() }
                .forEach { entry ->
                    val pair = entry.split("=", limit = 2)
                    if (pair.size == 2) {
                        val key = pair[0].trim()
                        val value = pair[1].trim()
                        // Each match overwrites the field, so with a repeated key the last entry
                        // wins; keys other than these three are ignored.
                        when (key) {
                            "sid" -> cookieData.sid = value
                            "tid" -> cookieData.tid = value
                            "uid" -> cookieData.uid = value
                        }
                    }
                }
        }
        return cookieData
    }

    @JvmOverloads
    fun getSid(context: Context = AppGlobals.appContext): String {
        val cookieText = MmkvStore.get("http_cookies_info", "") as? String ?: ""
        if (cookieText.isNotEmpty()) {
            cookieText.split(";").map { it.trim() }.filter { it.isNotEmpty() }.forEach { entry ->
                val pair = entry.split("=", limit = 2)
                if (pair.size == 2) {
                    val key = pair[0].trim()
                    val value = pair[1].trim()
                    // Returns at the first match, so with a repeated key the first entry wins,
                    // unlike parseCookies.
                    if (key == "sid") {
                        return value
                    }
                }
            }
        }
        return ""
    }

    @JvmOverloads
    fun getTid(context: Context = AppGlobals.appContext): String {
        val cookieText = MmkvStore.get("http_cookies_info", "") as? String ?: ""
        if (cookieText.isNotEmpty()) {
            cookieText.split(";").map { it.trim() }.filter { it.isNotEmpty() }.forEach { entry ->
                val pair = entry.split("=", limit = 2)
                if (pair.size == 2) {
                    val key = pair[0].trim()
                    val value = pair[1].trim()
                    if (key == "tid") {
                        return value
                    }
                }
            }
        }
        return ""
    }

    @JvmOverloads
    fun getUid(context: Context = AppGlobals.appContext): String {
        val cookieText = MmkvStore.get("http_cookies_info", "") as? String ?: ""
        if (cookieText.isNotEmpty()) {
            cookieText.split(";").map { it.trim() }.filter { it.isNotEmpty() }.forEach { entry ->
                val pair = entry.split("=", limit = 2)
                if (pair.size == 2) {
                    val key = pair[0].trim()
                    val value = pair[1].trim()
                    if (key == "uid") {
                        return value
                    }
                }
            }
        }
        return ""
    }
}
