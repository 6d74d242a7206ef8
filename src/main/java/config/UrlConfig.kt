package config

/**
 * The one place the app's hosts come from: the REST host (app.example), the file, SSE and
 * WebSocket hosts and the H5 pages. Each is named as the code names it and defaults to
 * "https://<name>". The system property app.baseUrl (e.g. -Dapp.baseUrl=http://127.0.0.1:8080),
 * or setBaseUrl from the start and the tests, points every host at that one address instead;
 * set it before the first request, as NetworkClient builds its Retrofit base once.
 */
object UrlConfig {

    @Volatile
    private var override: String? = null

    /** Points every host at [url]; null goes back to app.baseUrl or the named hosts. */
    @JvmStatic
    fun setBaseUrl(url: String?) {
        override = url
    }

    /** "https://files.app.example" for "files.app.example", or the address set above. */
    @JvmStatic
    fun host(name: String): String =
        (override ?: System.getProperty("app.baseUrl"))?.takeIf { it.isNotBlank() }?.trimEnd('/') ?: "https://$name"

    // The member centre: the top-up page, whose tab (points, membership) the callers append.
    @JvmStatic
    fun memberCenterUrl(): String = "${host("app.example")}/top-up?client=android"
}
