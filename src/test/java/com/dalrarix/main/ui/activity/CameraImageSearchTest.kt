package com.dalrarix.main.ui.activity

import android.app.Activity
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import androidx.test.core.app.ApplicationProvider
import com.dalrarix.common.model.Search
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
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.time.Duration
import javax.imageio.ImageIO
import com.zallara.signUp
import com.zallara.waitFor

/**
 * J6: the camera's photo is uploaded, the options screen lists the categories that the backend stand-in finds
 * for it (a colourful picture: 识物 first), and a question asked about it opens the search with the picture, whose
 * answer describes it; a category tapped with nothing typed opens the chat with the picture, whose answer describes it.
 * The picture editor's Done hands the edited picture back to the options screen.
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
}
