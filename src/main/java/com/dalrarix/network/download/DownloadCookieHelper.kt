/*
 * Decides which URLs may carry download cookies, and merges several Cookie header strings into
 * one.
 */
package com.dalrarix.network.download

import java.net.URI

internal object DownloadCookieHelper {
    private val allowedHosts = setOf("docs.example", "files.example")

    fun isTrustedUrl(url: String): Boolean {
        val uri = runCatching { URI(url) }.getOrNull() ?: return false
        val host = uri.host?.lowercase() ?: return false
        // Requires https and a host that equals an allowed entry or ends in a dot followed by it:
        // sub.docs.example passes, while xdocs.example does not.
        return uri.scheme.equals("https", ignoreCase = true) && allowedHosts.any { allowed ->
            host == allowed || host.endsWith(".$allowed")
        }
    }

    fun mergeCookieHeaders(vararg cookieHeaders: String): String {
        val cookies = linkedMapOf<String, String>()
        cookieHeaders.forEach { header ->
            header.split(';').forEach { item ->
                val parts = item.trim().split('=', limit = 2)
                if (parts.size != 2) return@forEach
                val name = parts[0].trim()
                val value = parts[1].trim()
                // The first header that names a cookie wins. For example, ("a=1; b", "a=2; c=3")
                // gives a=1; c=3, and b is dropped because it has no '='.
                if (name.isNotEmpty() && value.isNotEmpty() && name !in cookies) {
                    cookies[name] = value
                }
            }
        }
        return cookies.entries.joinToString("; ") { "${it.key}=${it.value}" }
    }
}
