package com.dalrarix.main.ui.activity

import android.content.ClipboardManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.dalrarix.main.R
import com.zallara.signUp
import com.zallara.stubserver.StubServer
import com.zallara.waitFor
import config.UrlConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * On the home tab a signed-in user picks the 文库 scope, the chat (文库问答), in the settings sheet and asks in
 * the input dialog. The question opens SearchChatActivity, which shows the answer that the backend stand-in streams
 * from /api/search/chat (computed from the question: two terms, so "2 个要点"); a follow-up asked in the chat gets its
 * own answer (three terms) in the same conversation; an answer's copy puts its text on the clipboard; the chat's
 * share (its share code from POST api/search-v2/{conversationId}/share) opens the share sheet.
 */
@RunWith(RobolectricTestRunner::class)
class SearchChatAnswerTest {

    @Before
    fun setUp() {
        UrlConfig.setBaseUrl(StubServer.start())
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The view of the dialog that the screen opened last. */
    private fun <T : View> inDialog(screen: FragmentActivity, id: Int): T =
        (screen.supportFragmentManager.fragments.last() as DialogFragment).requireDialog().findViewById(id)

    /** A tap at a user's pace: the controls take no second tap within half a second. */
    private fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        view.performClick()
        idle()
    }

    /** Types the question into the input dialog that the screen opened and sends it. */
    private fun ask(screen: FragmentActivity, question: String) {
        inDialog<TextView>(screen, R.id.edit_text).text = question
        tap(inDialog(screen, R.id.iv_send))
    }

    @Test
    fun aQuestionAskedInChatModeOnTheHomeTabIsAnsweredAndFollowedUpInTheChat() {
        val phone = "86-13900001212"
        signUp(phone)
        val home = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = ARouter.getInstance().build("/main/home/mainFragment").navigation() as Fragment
        home.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        tap(fragment.requireView().findViewById(R.id.ll_setting))
        tap(inDialog(home, R.id.clWk))
        tap(inDialog(home, R.id.tvSave))
        tap(fragment.requireView().findViewById(R.id.edit_text))
        ask(home, "红茶 绿茶")
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(SearchChatActivity::class.java.name, opened.component?.className)
        val chat = Robolectric.buildActivity(SearchChatActivity::class.java, opened).setup().get()
        fun answers() = chat.mViewModel.messagesFlow.value.filter { it.isAnswerEnd }
        waitFor { answers().size == 1 }
        tap(chat.findViewById(R.id.tvInput))
        ask(chat, "乌龙茶 普洱 白茶")
        waitFor { answers().size == 2 }

        val replies = answers()
        assertEquals(replies.joinToString { it.answer }, 2, replies.size)
        assertTrue(replies[0].answer, replies[0].answer.contains("2 个要点"))
        assertTrue(replies[1].answer, replies[1].answer.contains("3 个要点"))
        assertEquals(replies[0].conversationId, replies[1].conversationId)

        // Copy: an answer's copy puts that answer's text on the clipboard.
        tap(chat.findViewById(R.id.iv_chat_copy))
        val copied = chat.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString()
        assertTrue(copied, copied.isNotEmpty() && replies.any { it.answer == copied })

        tap(chat.findViewById(R.id.ivShare))
        assertTrue("share sheet", waitFor {
            chat.supportFragmentManager.fragments.any { (it as? DialogFragment)?.dialog?.findViewById<View>(R.id.tv_wx)?.isShown == true }
        })
    }
}
