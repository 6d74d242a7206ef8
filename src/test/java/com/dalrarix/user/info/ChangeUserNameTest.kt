/*
 * Drives the name and avatar screens under Robolectric against StubServer, after signUp creates a
 * signed-in user. The name test types a padded name, confirms it, and compares both the cached
 * user and a fresh getMyInfo. The avatar tests answer the screen's result requests by hand: a
 * picked file, then bytes written to the Uri given as the crop intent's EXTRA_OUTPUT. They then
 * compare those bytes with what the avatar URL serves, including the case where the screen is
 * recreated before the crop result arrives.
 */
package com.dalrarix.user.info

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import androidx.core.content.FileProvider
import androidx.test.core.app.ApplicationProvider
import app.session.SessionManager
import com.dalrarix.common.provider.UserServiceProvider
import com.zallara.signUp
import com.zallara.stubserver.StubServer
import com.zallara.waitFor
import config.UrlConfig
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.URL
import java.time.Duration

/**
 * The profile's name change as a signed-in user makes it on the real screen: the typed name is
 * saved on the backend stand-in and comes back as the cached user's name; a picture picked and cropped for the
 * avatar is uploaded and becomes the user's avatar.
 */
@RunWith(RobolectricTestRunner::class)
class ChangeUserNameTest {

    @Before
    fun setUp() {
        UrlConfig.setBaseUrl(StubServer.start())
        // Clearing in setUp as well as in the After method means a test also starts with an empty
        // cache when something that ran before this class filled it.
        forgetFileProviderRoots()
    }

    /** FileProvider keeps the folders of the first test that used it, and each test has its own data folder. */
    @After
    fun forgetFileProviderRoots() {
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    }

    @Test
    fun theTypedNameIsSavedAndReadBack() {
        val phone = "86-13900004444"
        signUp(phone)
        val intent = Intent(ApplicationProvider.getApplicationContext(), ChangeUserNameActivity::class.java)
            .putExtra("data", UserServiceProvider.getUserInfo()?.userName)
        val activity = Robolectric.buildActivity(ChangeUserNameActivity::class.java, intent).setup().get()
        val binding = activity.mBinding

        // The surrounding spaces are removed before saving, because both assertions expect the
        // bare name.
        binding.etName.setText("  小明  ")
        binding.tvConfirm.performClick()
        waitFor { activity.isFinishing }

        assertTrue(activity.isFinishing)
        assertEquals("小明", UserServiceProvider.getUserInfo()?.userName)
        // Reading the name from the server as well as from the cache shows that it was stored
        // remotely and not only locally.
        assertEquals("小明", runBlocking { SessionManager.apiService.getMyInfo() }.data?.user?.userName)
    }

    @Test
    fun theCroppedAvatarIsUploaded() {
        signUp("86-13900004545")
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // The permission is granted in advance, so the album choice does not wait on a permission
        // request.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES)
        val intent = Intent(app, UserAvatarActivity::class.java).putExtra("url", "")
        val activity = Robolectric.buildActivity(UserAvatarActivity::class.java, intent).setup().get()
        // The looper is advanced 600 ms before each tap, past a half-second click throttle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        activity.mBinding.ivMenu.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        // The menu's dialog offers the album entry, which starts the gallery pick.
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(com.dalrarix.common.R.id.tv_choose_album).performClick()
        // The gallery hands back a picture; the crop app writes its square where it is asked.
        val picture = java.io.File(app.cacheDir, "picked.png").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        // The first result request is the gallery pick; answering it with the file's Uri makes the
        // screen start the crop request read next.
        val pick = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        val crop = shadowOf(activity).nextStartedActivityForResult
        val cropped = byteArrayOf(9, 8, 7, 6, 5)
        // Written through the content resolver to the Uri the crop intent names, as a crop app
        // would; the bytes differ from the picked file's, so a match later proves that the cropped
        // file was uploaded.
        app.contentResolver.openOutputStream(crop.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!)!!.use { it.write(cropped) }
        // The crop result carries no data Intent, so the screen has to read from the output Uri it
        // asked for.
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, null)
        waitFor { activity.isFinishing }

        assertTrue(activity.isFinishing)
        val avatar = runBlocking { SessionManager.apiService.getMyInfo() }.data?.user?.headImgUrl.orEmpty()
        assertEquals(avatar, UserServiceProvider.getUserInfo()?.headImgUrl)
        // Fetches the uploaded file from the URL the server returned; a match of the five bytes
        // shows that the crop output was sent unchanged.
        assertArrayEquals(cropped, URL(avatar).readBytes())
    }

    @Test
    fun theCroppedAvatarIsUploadedAfterTheScreenIsRecreated() {
        signUp("86-13900004646")
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // The controller is kept so that the same activity can be recreated later.
        val controller = Robolectric.buildActivity(UserAvatarActivity::class.java, Intent(app, UserAvatarActivity::class.java).putExtra("url", "")).setup()
        val picture = java.io.File(app.cacheDir, "picked.png").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        // Calling startCrop directly skips the menu and gallery steps, so the test starts at the
        // crop request.
        controller.get().startCrop(Uri.fromFile(picture))
        val crop = shadowOf(controller.get()).nextStartedActivityForResult
        val cropped = byteArrayOf(9, 8, 7, 6, 5)
        app.contentResolver.openOutputStream(crop.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!)!!.use { it.write(cropped) }
        // The system recreates the screen while the crop app is in front; its result reaches the new one.
        val activity = controller.recreate().get()
        // The result goes to the new instance with the intent the old one started, so whatever the
        // screen needs to find the output must survive recreation.
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, null)
        waitFor { activity.isFinishing }

        assertTrue(activity.isFinishing)
        assertArrayEquals(cropped, URL(runBlocking { SessionManager.apiService.getMyInfo() }.data?.user?.headImgUrl.orEmpty()).readBytes())
    }
}
