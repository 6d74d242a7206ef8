package com.dalrarix.main.ui.activity

import android.app.Activity
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import androidx.test.core.app.ApplicationProvider
import android.view.WindowManagerGlobal
import com.dalrarix.common.model.Search
import com.dalrarix.main.ui.floating.FloatingHelper
import com.dalrarix.main.ui.floating.SimpleAnswerWindow
import com.dalrarix.main.ui.floating.ImageOptionsWindow
import com.lib.picture_editor.PictureEditActivity
import com.zallara.stubserver.StubServer
import config.UrlConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO
import com.zallara.signUp
import com.zallara.waitFor

/**
 * The camera's photo is uploaded, the options screen lists the categories that the backend stand-in finds
 * for it (a colourful picture: 识物 first), and a question asked about it opens the search with the picture, whose
 * answer describes it; a category tapped with nothing typed opens the chat with the picture, whose answer describes it.
 * The picture editor's Done hands the edited picture back to the options screen. The screenshot assistant's panel
 * shows the answer to a question about the screenshot, and so does the full panel opened from its one-strip window.
 */
@RunWith(RobolectricTestRunner::class)
class CameraImageSearchTest {

    @Before
    fun setUp() {
        UrlConfig.setBaseUrl(StubServer.start())
    }

    @Test
    fun thePhotoGetsItsCategoriesAndItsSearchCarriesThePicture() {
        val phone = "86-13900006161"
        signUp(phone)
        val camera = Robolectric.buildActivity(CameraActivity::class.java).setup().get()
        // No camera is bound here: the shutter hands over to the camera app.
        camera.findViewById<android.view.View>(com.dalrarix.main.R.id.captureButton).performClick()
        // The camera app: a red flower on green, written where the app asked.
        val shot = shadowOf(camera).nextStartedActivityForResult
        shadowOf(camera).clearNextStartedActivities()
        val photo = BufferedImage(480, 640, BufferedImage.TYPE_INT_RGB).apply {
            createGraphics().run { color = Color(30, 140, 60); fillRect(0, 0, 480, 640); color = Color.RED; fillOval(120, 200, 240, 240) }
        }
        val output = ApplicationProvider.getApplicationContext<android.app.Application>().contentResolver
            .openOutputStream(shot.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!)!!
        output.use { it.write(ByteArrayOutputStream().also { jpg -> ImageIO.write(photo, "jpg", jpg) }.toByteArray()) }
        shadowOf(camera).receiveResult(shot.intent, Activity.RESULT_OK, null)
        waitFor { shadowOf(camera).peekNextStartedActivity() != null }

        val optionsIntent = shadowOf(camera).nextStartedActivity
        val imgId = optionsIntent.getStringExtra("imgId").orEmpty()
        assertTrue(imgId.isNotEmpty())
        val options = Robolectric.buildActivity(ImageOptionsActivity::class.java, optionsIntent).setup().get()
        waitFor { options.categories.isNotEmpty() }
        options.mBinding.etInput.setText("这是什么花")
        options.mBinding.ivSend.performClick()
        waitFor { shadowOf(options).peekNextStartedActivity() != null }

        assertEquals(listOf("识物", "解题", "翻译", "以图搜图"), options.categories.map { it.name })
        val search = shadowOf(options).nextStartedActivity
        assertEquals(SearchResultActivity::class.java.name, search.component?.className)
        assertEquals("这是什么花", (search.getSerializableExtra("base") as Search.Base).title)
        assertEquals(listOf(imgId), (search.getSerializableExtra("searchImage") as Search.ImageSearch).imgIdList)
        // The result screen asks the question with the picture, which the answer describes.
        val result = Robolectric.buildActivity(SearchResultActivity::class.java, search).setup().get()
        waitFor { result.searchViewModel.visibleLiveData.value == true }
        val answer = result.searchViewModel.answerList.value.orEmpty().joinToString("")
        assertTrue(answer, answer.contains("图片：480×640 像素"))

        // A category alone (nothing typed) asks the chat, whose answer describes the picture too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        options.mBinding.rvOptions.getChildAt(0).performClick()
        waitFor { shadowOf(options).peekNextStartedActivity() != null }
        val chat = Robolectric.buildActivity(SearchChatActivity::class.java, shadowOf(options).nextStartedActivity).setup().get()
        waitFor { chat.mViewModel.messagesFlow.value.any { it.isAnswerEnd } }
        val reply = chat.mViewModel.messagesFlow.value.first { it.isAnswerEnd }.answer
        assertTrue(reply, reply.startsWith("## 识物") && reply.contains("图片：480×640 像素"))

        // The scissors open the picture editor, whose Done lies in its window and hands the picture back to the page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        options.mBinding.ivCut.performClick()
        val edit = shadowOf(options).nextStartedActivityForResult
        val editor = Robolectric.buildActivity(PictureEditActivity::class.java, edit.intent).setup().get()
        val done = editor.findViewById<android.view.View>(com.lib.picture_editor.ViewIds.tvDone)
        val top = IntArray(2).also { done.getLocationInWindow(it) }[1]
        assertTrue(done.isShown && done.height > 0 && top + done.height <= editor.window.decorView.height)
        done.performClick()
        shadowOf(options).receiveResult(edit.intent, shadowOf(editor).resultCode, shadowOf(editor).resultIntent)
        assertTrue(options.imageAdapter.uriList.single().toString().endsWith("_cropped.jpg"))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the panel shows the screenshot file
    fun theScreenshotPanelsShowTheAnswer() {
        signUp("86-13900006262")
        // Screen capture can't run here: the screenshot is written where the capture would leave it.
        val shot = File(ApplicationProvider.getApplicationContext<android.app.Application>().cacheDir, "shot.jpg")
        ImageIO.write(BufferedImage(480, 640, BufferedImage.TYPE_INT_RGB).apply {
            createGraphics().run { color = Color(30, 140, 60); fillRect(0, 0, 480, 640); color = Color.RED; fillOval(120, 200, 240, 240) }
        }, "jpg", shot)
        val panel = ImageOptionsWindow(shot.absolutePath).apply { show() }
        waitFor { panel.categories.isNotEmpty() }
        panel.binding!!.etInput.setText("这是什么花")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        panel.binding!!.ivSend.performClick()
        waitFor { panel.searchViewModel.visibleLiveData.value == true }
        val answer = panel.binding!!.tvSourceInfo.markdown
        assertTrue(answer, answer.startsWith("## 这是什么花") && answer.contains("图片：480×640 像素"))
        panel.dismissWindow()

        // The one-strip window asks by itself; its Full panel shows the answer the strip got.
        val strip = SimpleAnswerWindow(shot.absolutePath).apply { show() }
        waitFor { strip.answerDone }
        val stripRoot = WindowManagerGlobal.getInstance().windowViews.last()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        stripRoot.findViewById<android.view.View>(com.dalrarix.main.R.id.iv_options).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        stripRoot.findViewById<android.view.View>(com.dalrarix.main.R.id.ll_unfold).performClick()
        val full = FloatingHelper.imageOptionsWindow!!.binding!!.tvSourceInfo.markdown
        assertTrue(full, full.startsWith("## 解题") && full.contains("图片：480×640 像素"))
    }
}
