/*
 * Wraps another CookieJar so that cookies are stored and sent only for URLs that pass
 * DownloadCookieHelper.isTrustedUrl. For each such request it also adds cookies parsed from a
 * fixed header string.
 */
package com.dalrarix.network.download

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

internal class ExplicitCookieJar(
    private val delegate: CookieJar,
    private val explicitCookie: String,
) : CookieJar {
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        if (DownloadCookieHelper.isTrustedUrl(url.toString())) {
            delegate.saveFromResponse(url, cookies)
        }
    }

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        if (!DownloadCookieHelper.isTrustedUrl(url.toString())) {
            return emptyList()
        }

        val explicitCookies = loadExplicitCookies(url)
        val storedCookies = delegate.loadForRequest(url)
        val merged = linkedMapOf<String, Cookie>()
        // Explicit cookies go in first, and a later duplicate name overwrites an earlier one.
        // Stored cookies are added only under names not already taken, so an explicit value always
        // shadows a stored one.
        explicitCookies.forEach { merged[it.name] = it }
        storedCookies.forEach { merged.putIfAbsent(it.name, it) }
        return merged.values.toList()
    }

    private fun loadExplicitCookies(url: HttpUrl): List<Cookie> {
        return explicitCookie.split(';').mapNotNull { cookieText ->
            val parts = cookieText.trim().split('=', limit = 2)
            if (parts.size != 2) return@mapNotNull null

            val name = parts[0].trim()
            val value = parts[1].trim()
            if (name.isEmpty() || value.isEmpty()) return@mapNotNull null

            // Each cookie is scoped to the request's exact host with path "/". A builder failure
            // drops only that cookie.
            runCatching {
                Cookie.Builder()
                    .name(name)
                    .value(value)
                    .domain(url.host)
                    .path("/")
                    .build()
            }.getOrNull()
        }
    }
}
