/*
 * A nearly invisible activity that only asks for screen-capture consent and passes the result on.
 * onCreate shrinks the window to one pixel in the top-left corner and lets outside touches pass
 * through. It then launches the system consent intent. When the result arrives with data, it
 * starts ScreenCaptureService with a ResultReceiver. That receiver later forwards the saved result
 * to FloatingHelper.callback. Without data it asks the callback to restore its window. The
 * activity finishes in both cases.
 */
package com.dalrarix.main.ui.floating

import android.content.Context
import android.content.Intent
import android.media.projection.MediaProjectionManager
import android.os.Bundle
import android.os.Handler
import android.os.ResultReceiver
import android.view.Gravity
import android.view.WindowManager
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import com.dalrarix.framework.utils.StatusBarHelper
import com.dalrarix.main.ui.service.ScreenCaptureService

class FloatingAssistActivity : FragmentActivity() {


    /**
     * The launcher must be registered as a field initializer, because registerForActivityResult
     * must be called before the activity reaches STARTED.
     */
    private val captureLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result->
        onCaptureResult(result)
    }

    private fun onCaptureResult(result: ActivityResult) {
        // 接收屏幕截图权限回调
        val intent = result.data
        if (intent != null) {
            // The receiver runs on the main looper and ignores its own code and bundle. It
            // forwards the consent's resultCode and data intent once the service signals back.
            val resultReceiver: ResultReceiver = object : ResultReceiver(Handler(mainLooper)) {
                override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
                    super.onReceiveResult(resultCode, resultData)
                    FloatingHelper.callback?.startScreenCapture(result.resultCode, intent)
                }
            }
            //启动截屏服务并传入resultReceiver
            val serviceIntent = Intent(this, ScreenCaptureService::class.java)
            serviceIntent.putExtra("receiver", resultReceiver)
            startService(serviceIntent)
        } else {
            // A missing data intent means no capture can start, so only the floating window is
            // brought back.
            FloatingHelper.callback?.restoreWindow()
        }
        finish()
    }




    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarHelper.makeStatusBarTransparent(this)
        // FLAG_NOT_TOUCH_MODAL lets touches outside this 1x1 window reach the windows beneath it.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        )
        window.attributes.apply {
            width = 1
            height = 1
            gravity = Gravity.START or Gravity.TOP
            x = 0
            y = 0
            window.attributes = this
        }
        captureLauncher.launch(
            (getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager)
                .createScreenCaptureIntent()
        )
    }

}
