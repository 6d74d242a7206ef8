package com.dalrarix.main.ui.fragment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.dalrarix.main.ui.activity.FileListActivity
import com.dalrarix.main.ui.activity.TopicChatActivity
import com.dalrarix.main.ui.activity.TopicManageActivity
import com.dalrarix.network.params.UrlReq
import com.alibaba.android.arouter.launcher.ARouter
import com.zallara.R
import com.zallara.stubserver.StubServer
import config.UrlConfig
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import com.dalrarix.network.params.CreateTopicReq
import com.dalrarix.network.params.TopicSource
import com.dalrarix.network.params.TopicSubscribeSettingReq
import app.session.SessionManager
import kotlinx.coroutines.runBlocking
import java.time.Duration
import com.zallara.waitFor
import com.zallara.signUp

/**
 * On the topics tab (the fragment MainPagerAdapter opens at /main/home/newTopicFragment) the signed-in user
 * creates a topic and closes its sheet; the tab lists it, it opens, and its first question gets its streamed answer,
 * which its collect icon keeps as the topic's article and takes back; on
 * its manage screen the empty list takes a link, select all ticks every file, and a ticked file deleted on Confirm
 * leaves the list. A second topic's sheet takes a phone file, which that topic's manage screen lists, copies into a
 * new folder and then moves there, where both show; one deleted there is gone when the folder opens again. The first
 * topic's answer, deleted in its chat, stays gone when that conversation is reopened; collected again before, its
 * article leaves the articles tab of that topic's manage screen by the row's more menu and Delete. Two answers later
 * in that chat, the first one's collect marks its own row.
 */
@RunWith(RobolectricTestRunner::class)
class TopicTabListTest {

    @Before
    fun setUp() {
        UrlConfig.setBaseUrl(StubServer.start())
    }

    private fun allViews(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { allViews(g.getChildAt(it)) } } ?: emptyList())

    private fun texts(view: View): List<String> = allViews(view).filterIsInstance<TextView>().map { it.text.toString() }

    /** The view of this id in the topmost window (dialogs included) that has it. */
    @Suppress("UNCHECKED_CAST")
    private fun view(id: Int): View? {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val roots = global.getDeclaredField("mViews").apply { isAccessible = true }
            .get(global.getMethod("getInstance").invoke(null)) as List<View>
        return roots.reversed().firstNotNullOfOrNull { it.findViewById(id) }
    }

    /** A tap; the throttled click handlers ignore one that follows the last within 500 ms. */
    private fun tap(id: Int) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        view(id)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aTopicCreatedOnTheTabIsListedAndAnswersItsFirstQuestion() {
        val phone = "86-13900005656"
        signUp(phone)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = ARouter.getInstance().build("/main/home/newTopicFragment").navigation() as androidx.fragment.app.Fragment
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        // Create: the dialog makes the topic; closed with nothing added, the tab lists it and its row opens it.
        assertTrue(waitFor { view(R.id.cl_create_topic) != null })
        tap(R.id.cl_create_topic)
        assertTrue(waitFor { runBlocking { SessionManager.apiService.getTopics(null).data }.orEmpty().isNotEmpty() })
        ShadowDialog.getLatestDialog().cancel()
        assertTrue(waitFor { texts(fragment.requireView()).contains("未命名") })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        generateSequence(allViews(fragment.requireView()).first { it is TextView && it.text.toString() == "未命名" }) { it.parent as? View }
            .first { it.isClickable }.performClick()

        val opened = generateSequence { shadowOf(activity).nextStartedActivity }
            .first { it.component?.className == TopicChatActivity::class.java.name }

        // Ask: the first answer of the new conversation streams in and stays.
        val chat = Robolectric.buildActivity(TopicChatActivity::class.java, opened).setup().get()
        tap(R.id.tvInput)
        assertTrue(waitFor { chat.findViewById<View>(R.id.etText).isShown })
        chat.findViewById<TextView>(R.id.etText).text = "乌龙茶怎么泡"
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        chat.findViewById<View>(R.id.ivSend).performClick()
        val question = chat.topicViewModel.messages.value.single { it.role == "USER" }
        fun answer() = chat.topicViewModel.messages.value.lastOrNull { it.role == "ASSISTANT" }
        assertTrue(waitFor { answer()?.isAnswerEnd == true })
        val text = answer()!!.content?.stages.orEmpty().flatMap { it.texts }.joinToString("") { it.text }
        assertTrue(text, text.contains("乌龙茶怎么泡"))
        // The conversation the answer opened is not reloaded over the messages on screen.
        assertTrue(chat.topicViewModel.messages.value.first() === question)

        // Collect: the answer shows collected and is the topic's article, named after its question; a second tap and OK
        // take it back.
        fun collected() = shadowOf(chat.findViewById<android.widget.ImageView>(R.id.iv_chat_collect).drawable).createdFromResId == R.drawable.ic_chat_collected
        fun articles() = runBlocking { SessionManager.apiService.getKnowledgeArticles(opened.getStringExtra("id")!!, 0, 10).data!!.list.map { it.title } }
        tap(R.id.iv_chat_collect)
        assertTrue(waitFor { collected() })
        assertTrue(articles() == listOf("乌龙茶怎么泡"))
        tap(R.id.iv_chat_collect)
        tap(R.id.tv_confirm)
        assertTrue(waitFor { !collected() } && articles().isEmpty())
        tap(R.id.iv_chat_collect)
        assertTrue(waitFor { articles() == listOf("乌龙茶怎么泡") })

        // Manage: the empty list takes a link, which shows as its row; beside it a folder is made; select all ticks both
        // rows and shows the selection bar, a second tap clears them.
        tap(R.id.ivAddFile)
        val manage = Robolectric.buildActivity(TopicManageActivity::class.java, shadowOf(chat).nextStartedActivity).setup().get()
        fun ticks() = allViews(manage.window.decorView).filterIsInstance<CheckBox>().filter { it.id == R.id.rbSelect }.map { it.isChecked }
        assertTrue(waitFor { manage.findViewById<View>(R.id.ll_empty).isShown })
        // The Add files sheet's Link: the typed link is confirmed, then Create adds it.
        fun addLink() {
            assertTrue(waitFor { view(R.id.et_dialog_message_message) != null || false.also { tap(R.id.llLink) } })
            (view(R.id.et_dialog_message_message) as TextView).text = "https://tea.example.org/oolong-notes"
            tap(R.id.tv_dialog_message_confirm)
            assertTrue(waitFor { view(R.id.tvCreate)!!.isEnabled })
            tap(R.id.tvCreate)
        }
        tap(R.id.ll_empty)
        addLink()
        assertTrue(waitFor { ticks().size == 1 && texts(manage.window.decorView).contains("https://tea.example.org/oolong-notes") })
        tap(R.id.expand_activities_button)
        allViews(manage.window.decorView).first { it is TextView && it.text.toString() == "新建文件夹" }.performClick()
        assertTrue(waitFor { view(R.id.et_dialog_message_message) != null })
        (view(R.id.et_dialog_message_message) as TextView).text = "冲泡笔记"
        tap(R.id.tv_dialog_message_confirm)
        assertTrue(waitFor { ticks() == listOf(false, false) })
        tap(R.id.tv_allChoose)
        assertTrue(waitFor { ticks() == listOf(true, true) && manage.findViewById<View>(R.id.cv_bottomMenu).isShown })
        tap(R.id.tv_allChoose)
        assertTrue(waitFor { ticks() == listOf(false, false) && !manage.findViewById<View>(R.id.cv_bottomMenu).isShown })
        // After the clear, one ticked row and select all tick both again, and the bar offers to deselect them.
        allViews(manage.window.decorView).filterIsInstance<CheckBox>().filter { it.id == R.id.rbSelect }[0].performClick()
        tap(R.id.tv_allChoose)
        assertTrue(waitFor { ticks() == listOf(true, true) && manage.findViewById<TextView>(R.id.tv_allChoose).text.toString() == "Deselect all" })
        tap(R.id.tv_allChoose)
        assertTrue(waitFor { ticks() == listOf(false, false) })

        // Delete: the ticked link (below the folder) goes on Confirm; the folder's row stays.
        allViews(manage.window.decorView).filterIsInstance<CheckBox>().filter { it.id == R.id.rbSelect }[1].performClick()
        tap(R.id.tv_delete)
        tap(R.id.tv_confirm)
        assertTrue(waitFor { ticks() == listOf(false) && !texts(manage.window.decorView).contains("https://tea.example.org/oolong-notes") })

        // Link in a folder: the empty folder's Add files takes a link, which goes into that folder and shows there.
        fun tapRow(root: View, text: String) = generateSequence(allViews(root).first { it is TextView && it.text.toString() == text }) { it.parent as? View }
            .first { it.isClickable }.also { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)) }.performClick()
        tapRow(manage.window.decorView, "冲泡笔记")
        val linkFolder = Robolectric.buildActivity(FileListActivity::class.java, shadowOf(manage).nextStartedActivity).setup().get()
        assertTrue(waitFor { linkFolder.findViewById<View>(R.id.llEmpty1).isShown })
        tap(R.id.llEmpty1)
        addLink()
        assertTrue(waitFor { texts(linkFolder.window.decorView).contains("https://tea.example.org/oolong-notes") })

        // Phone files: a new topic's sheet sends the file that the picker gives back; Create opens the topic, and its
        // manage screen lists the file.
        val file = java.io.File(activity.cacheDir, "oolong-brewing.txt").apply { writeText("乌龙茶用95度的水冲泡。\n") }
        val files = { runBlocking { SessionManager.apiService.getTopics(null).data }.orEmpty().sumOf { it.knowledgeNum } }
        val before = files()
        tap(R.id.cl_create_topic)
        assertTrue(waitFor { runBlocking { SessionManager.apiService.getTopics(null).data }.orEmpty().size == 2 })
        tap(R.id.llFileUpload)
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        assertTrue(waitFor { files() == before + 1 })
        tap(R.id.tvCreate)
        val chat2 = Robolectric.buildActivity(TopicChatActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        tap(R.id.ivAddFile)
        val manage2 = Robolectric.buildActivity(TopicManageActivity::class.java, shadowOf(chat2).nextStartedActivity).setup().get()
        assertTrue(waitFor { texts(manage2.window.decorView).contains("oolong-brewing.txt") })

        // Move: a new folder beside the file, the ticked file goes into it from the move dialog, and shows there.
        tap(R.id.expand_activities_button)
        allViews(manage2.window.decorView).first { it is TextView && it.text.toString() == "新建文件夹" }.performClick()
        assertTrue(waitFor { view(R.id.et_dialog_message_message) != null })
        (view(R.id.et_dialog_message_message) as TextView).text = "冲泡笔记"
        tap(R.id.tv_dialog_message_confirm)
        assertTrue(waitFor { allViews(manage2.window.decorView).count { it.id == R.id.rbSelect } == 2 })
        fun moveDialog() = manage2.supportFragmentManager.findFragmentByTag("TopicFileDialog")?.view
        // Copy: the ticked file copied into the folder stays listed, unticked, and the dialog closes on the copy's
        // result; the move ticks it again.
        allViews(manage2.window.decorView).filterIsInstance<CheckBox>().filter { it.id == R.id.rbSelect }[1].performClick()
        tap(R.id.tv_copy)
        assertTrue(waitFor { moveDialog()?.let { texts(it).contains("冲泡笔记") } == true })
        tapRow(moveDialog()!!, "冲泡笔记")
        assertTrue(waitFor { view(R.id.tv_confirm)!!.isEnabled })
        tap(R.id.tv_confirm)
        assertTrue(waitFor { moveDialog() == null && texts(manage2.window.decorView).contains("oolong-brewing.txt") })
        fun fileTicks() = allViews(manage2.window.decorView).filterIsInstance<CheckBox>().filter { it.id == R.id.rbSelect }
        assertTrue(waitFor { fileTicks().size == 2 && fileTicks().none { it.isChecked } })
        fileTicks()[1].performClick()
        tap(R.id.tv_move)
        assertTrue(waitFor { moveDialog()?.let { texts(it).contains("冲泡笔记") } == true })
        tapRow(moveDialog()!!, "冲泡笔记")
        assertTrue(waitFor { view(R.id.tv_confirm)!!.isEnabled })
        tap(R.id.tv_confirm)
        assertTrue(waitFor { !texts(manage2.window.decorView).contains("oolong-brewing.txt") })
        tapRow(manage2.window.decorView, "冲泡笔记")
        val folder = Robolectric.buildActivity(FileListActivity::class.java, shadowOf(manage2).nextStartedActivity).setup().get()
        assertTrue(waitFor { texts(folder.window.decorView).count { it == "oolong-brewing.txt" } == 2 })

        // Delete in the folder: the ticked copy goes on Confirm, and stays gone when the folder is opened again.
        allViews(folder.window.decorView).first { it.id == R.id.rbSelect }.performClick()
        tap(R.id.tvDelete)
        tap(R.id.tv_confirm)
        assertTrue(waitFor { texts(folder.window.decorView).count { it == "oolong-brewing.txt" } == 1 })
        val reopened = Robolectric.buildActivity(FileListActivity::class.java, folder.intent).setup().get()
        assertTrue(waitFor { texts(reopened.window.decorView).count { it == "oolong-brewing.txt" } == 1 })

        // Reopened as the chat's history opens it, the question shows above its whole answer, still collected.
        TopicChatActivity.launch(activity, opened.getStringExtra("id")!!, question.conversationId)
        val chatReopened = Robolectric.buildActivity(TopicChatActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        assertTrue(waitFor { chatReopened.topicViewModel.messages.value.let { m -> m.map { it.role } == listOf("USER", "ASSISTANT") &&
            m[1].content?.stages.orEmpty().flatMap { it.texts }.joinToString("") { it.text } == text && !m[1].articleId.isNullOrEmpty() } })

        // Delete in the chat: the first topic's answer goes on its Delete and OK, and stays gone when its conversation
        // is reopened, as the chat's history opens it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        chatReopened.findViewById<View>(R.id.iv_chat_delete).performClick()
        tap(R.id.tv_confirm)
        assertTrue(waitFor { answer() == null })
        TopicChatActivity.launch(activity, opened.getStringExtra("id")!!, question.conversationId)
        val chatAgain = Robolectric.buildActivity(TopicChatActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        assertTrue(waitFor { chatAgain.topicViewModel.messages.value.map { it.id } == listOf(question.id) })

        // Articles: on the first topic's manage screen the collected answer's more menu deletes it on OK.
        tapRow(manage.window.decorView, "文章")
        fun more() = manage.supportFragmentManager.fragments.filterIsInstance<TopicArticleFragment>().singleOrNull()?.view?.findViewById<View>(R.id.iv_more)
        assertTrue(waitFor { more() != null })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        more()!!.performClick()
        tap(R.id.tv_delete)
        tap(R.id.tv_confirm)
        assertTrue(waitFor { articles().isEmpty() })

        // Two answers on, the first one's collect marks its own row, not the last answer's.
        for (q in listOf("红茶怎么泡", "绿茶怎么存放")) {
            tap(R.id.tvInput)
            chatAgain.findViewById<TextView>(R.id.etText).text = q
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
            chatAgain.findViewById<View>(R.id.ivSend).performClick()
            assertTrue(waitFor { chatAgain.topicViewModel.messages.value.let { m -> m.last().role == "ASSISTANT" && m.last().isAnswerEnd } })
        }
        // Rows are looked up by id: a finished answer's row may be published again as an equal-id copy.
        val (first, last) = chatAgain.adapter.data.filter { it.role == "ASSISTANT" }.map { it.id }
        val list = chatAgain.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
        fun row(id: String) = chatAgain.adapter.data.indexOfFirst { it.id == id }
        fun icon(id: String): android.widget.ImageView {
            val p = row(id) + chatAgain.adapter.getHeaderCount()
            list.scrollToPosition(p)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
            return list.findViewHolderForAdapterPosition(p)!!.itemView.findViewById<android.widget.ImageView>(R.id.iv_chat_collect)
        }
        icon(first).performClick()
        assertTrue(waitFor { !chatAgain.adapter.data[row(first)].articleId.isNullOrEmpty() })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        fun marked(v: android.widget.ImageView) = shadowOf(v.drawable).createdFromResId == R.drawable.ic_chat_collected
        assertTrue(marked(icon(first)) && !marked(icon(last)))
    }

    @Test
    fun aDocumentFoundForANewTopicCanBeTickedForImport() {
        signUp("86-13900005657")
        runBlocking { SessionManager.apiService.addLocalFileByUrl("", UrlReq("https://tea.example.org/puerh")) }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = ARouter.getInstance().build("/main/home/newTopicFragment").navigation() as androidx.fragment.app.Fragment
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        // The new topic's sheet searches the documents; ticking the one found counts it and enables the import.
        assertTrue(waitFor { view(R.id.cl_create_topic) != null })
        tap(R.id.cl_create_topic)
        // Until the backend has created the new topic, Search only says the sheet is still starting; tap again.
        assertTrue(waitFor {
            if (view(R.id.edit_text) == null) view(R.id.llSearch)?.let { tap(R.id.llSearch) }
            view(R.id.edit_text) != null
        })
        (view(R.id.edit_text) as TextView).text = "puerh"
        tap(R.id.iv_send)
        assertTrue(waitFor { view(R.id.fl_check) != null })
        tap(R.id.fl_check)
        assertTrue((view(R.id.tv_title) as TextView).text.toString() == "已选1" && view(R.id.ll_generate)!!.isClickable)
    }

    @Test
    fun aPaidTopicDeletedFromItsListLeavesTheList() {
        signUp("86-13900005658")
        runBlocking {
            val topic = SessionManager.apiService.createTopic(CreateTopicReq("付费茶课", "")).data!!
            SessionManager.apiService.updateSubscriptionSetting(topic.id, TopicSubscribeSettingReq(chargeable = true, price = "9"))
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        TopicSubscriptionFragment.show(activity.supportFragmentManager, 0, TopicSource.Chargeable.source, true)

        // The row's more menu, Delete and the confirm dialog's OK: the row goes and the deletion is told.
        assertTrue(waitFor { view(R.id.iv_more) != null })
        tap(R.id.iv_more)
        tap(R.id.tvDelete)
        assertTrue(waitFor { view(R.id.tv_confirm) != null })
        tap(R.id.tv_confirm)
        assertTrue(waitFor { runBlocking { SessionManager.apiService.getTopics(null).data }.orEmpty().isEmpty() })
        assertTrue(waitFor { view(R.id.iv_more) == null && ShadowToast.getTextOfLatestToast()?.contains("成功") == true })
    }
}
