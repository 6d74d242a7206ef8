/*
 * Counts the conversion reports recorded by StubServer around three searches passed to
 * MainViewModel.trackInstallSearch, with an ad channel set and the search counter at zero. The
 * test waits for a first report, then a further 1.5 s so that a report for a later search would
 * also arrive, and clears the channel before asserting that exactly one was added.
 */
package com.dalrarix.main.viewmodel

import app.lifecycle.ScreenUtils
import com.dalrarix.framework.utils.MmkvStore
import com.google.gson.JsonObject
import com.zallara.stubserver.StubServer
import com.zallara.waitFor
import config.UrlConfig
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** An install from an ad channel reports its first search to the conversion endpoint once, not each later search. */
@RunWith(RobolectricTestRunner::class)
class InstallSearchReportTest {

    @Before
    fun setUp() {
        UrlConfig.setBaseUrl(StubServer.start())
    }

    @Suppress("UNCHECKED_CAST")
    private fun reports(): Int {
        // EVENTS is a private static field of a class reached only by name, so it is read through
        // reflection with isAccessible; the cast is unchecked, hence the suppression.
        val events = Class.forName("com.zallara.stubserver.Accounts").getDeclaredField("EVENTS")
            .apply { isAccessible = true }.get(null) as List<JsonObject>
        // Counts while holding the list's own lock, so the count does not run while the server is
        // adding an event.
        return synchronized(events) { events.count { it.get("path").asString == "/api/app/analytics/v2/conversion" } }
    }

    @Test
    fun onlyTheFirstSearchIsReported() {
        ScreenUtils.setTfChannel("ocean")
        // A counter of zero makes the first call count as the first search.
        MmkvStore.put("searchCountKey", 0)
        // Counting from this baseline keeps events from earlier tests on the same server out of
        // the result.
        val before = reports()
        val viewModel = MainViewModel()
        for (question in listOf("乌龙茶怎么泡", "红茶怎么泡", "绿茶怎么存放")) {
            viewModel.trackInstallSearch(hashMapOf("question" to question))
        }
        waitFor { reports() > before }
        // A fixed 1.5 s wait, built on waitFor with a deadline.
        val until = System.currentTimeMillis() + 1500
        waitFor { System.currentTimeMillis() > until }
        // The channel is cleared before the assertion, so a failure does not leave it set for
        // later tests.
        ScreenUtils.setTfChannel("")
        assertEquals(1, reports() - before)
    }
}
