/*
 * Computes client environment values, each fresh on every call with no shared state. One function
 * builds an AES-CBC encrypted, Base64-encoded captcha payload carrying a site key and the current
 * time. Another finds the first non-loopback IPv4 or IPv6 address of the device. A third returns
 * the system WebView's default user agent.
 */
package com.dalrarix.network.interceptor

import android.os.Build
import android.webkit.WebSettings
import com.dalrarix.framework.utils.AppGlobals
import java.net.NetworkInterface
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.util.Base64
import java.util.Collections
import java.util.Date
import java.util.Locale
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import log.LogUtil
import org.json.JSONObject

object RequestEnvironment {

    /**
     * 获取人机验证所需的AES加密参数
     */
    fun encryptCaptchaPayload(): String {
        val iv = "1234567890123456"
        val key = "YOUR_AES_KEY_16B"

        // The JSON includes the current epoch milliseconds, so the plaintext, and therefore the
        // ciphertext, differs on every call.
        val originJson = JSONObject().apply {
            put("siteKey", "YOUR_SITE_KEY")
            put("time", Date().time)
        }

        // toByteArray defaults to UTF-8. AES needs a 16, 24 or 32 byte key and CBC a 16 byte IV,
        // or init throws.
        val keySpec = SecretKeySpec(key.toByteArray(), "AES")
        val ivParams = IvParameterSpec(iv.toByteArray())
        // The PKCS7Padding transformation must exist in the platform's security provider. Padding
        // rounds the output up to a multiple of 16, so 40 bytes of JSON encrypt to 48.
        val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivParams)

        val encrypt = cipher.doFinal(originJson.toString().toByteArray(StandardCharsets.UTF_8))
        // java.util.Base64 exists only from API 26. Older devices use android.util.Base64 with
        // NO_WRAP to get the same single-line, standard-alphabet output.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Base64.getEncoder().encodeToString(encrypt)
        } else {
            android.util.Base64.encodeToString(encrypt, android.util.Base64.NO_WRAP)
        }
    }

    /**
    获取设备IP
     * @param useIPv4  是否用IPv4
     */
    fun getLocalIpAddress(useIPv4: Boolean): String {
        // Interfaces and addresses are walked in enumeration order and the first match wins. With
        // several active networks, the result depends on that order.
        try {
            val interfaces = Collections.list(NetworkInterface.getNetworkInterfaces())
            for (intf in interfaces) {
                val addrs = Collections.list(intf.inetAddresses)
                for (addr in addrs) {
                    if (!addr.isLoopbackAddress) {
                        val sAddr = addr.hostAddress
                        // IPv6 text always contains a colon and IPv4 text never does, so this test
                        // separates the two families.
                        val isIPv4 = sAddr.indexOf(':') < 0
                        if (useIPv4) {
                            if (isIPv4) return sAddr
                        } else {
                            if (!isIPv4) {
                                // A scoped address like fe80::1%wlan0 is cut to fe80::1 and
                                // upper-cased to FE80::1.
                                val delim = sAddr.indexOf('%') // drop ip6 zone
                                return if (delim < 0) sAddr.uppercase(Locale.ROOT) else sAddr.substring(
                                    0, delim
                                ).uppercase(Locale.ROOT)
                            }
                        }
                    }
                }
            }
        } catch (ignored: Exception) {
            // for now eat exceptions
        }
        // Reached when no address matched or when any exception above was swallowed.
        return ""
    }


    /**
     * 获取设备User-Agent请求
     */
    fun getWebViewUserAgent(): String {
        val systemVm = System.getProperty("java.vm.version") // Dalvik version
        val sVm =
            systemVm ?: "2.1.0" // We show the Dalvik version and pretend it's a WebKit version
        val release = Build.VERSION.RELEASE // version of the Android system
        val model = Build.MODEL // model
        val manufacturer = Build.MANUFACTURER // manufacturer
        val id = Build.ID
        val rawUserAgent =
            "Dalvik/$sVm (Linux; U; Android $release; $model Build/$manufacturer$id)"
        val encodeRawUserAgent: String =
            URLEncoder.encode(rawUserAgent, StandardCharsets.UTF_8.toString())
        //默认的userAgent
        val sUserAgent = WebSettings.getDefaultUserAgent(AppGlobals.appContext)
        LogUtil.debug("rawUserAgent:$rawUserAgent encodeRawUserAgent:$encodeRawUserAgent webviewUA:$sUserAgent")
        // Returns the default user agent of the system WebView, read through the application
        // context.
        return sUserAgent
    }


}
