package com.dalrarix.main.ui.dialog

import android.text.Editable
import android.text.TextWatcher
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.dalrarix.main.ui.activity.CameraActivity
import com.dalrarix.main.viewmodel.MainViewModel
import com.dalrarix.network.model.CustomDataItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * Routes a tapped item by its name. The two fixed names open the camera or voice input and close
 * this dialog. Any other item opens the template input with a copy of the item.
 */
class ItemSelectHandler(
    private val activity: FragmentActivity,
    private val dialog: SendSearchDialog.Builder,
) : (CustomDataItem) -> Unit {

    override fun invoke(it: CustomDataItem) {

        when (it.name) {
            "拍题" -> {
                CameraActivity.start(activity, true)
                dialog.dismiss()
            }
            "语音即答" -> {
                dialog.startVoiceInput()
                dialog.dismiss()
            }
            else -> {
                //复制出来
                val it2 = it.deepCopy()
                // Variables, template and image props are cleared on the copy, so the template
                // input starts empty for it.
                it2.variables = null
                it2.template = ""
                it2.imageProps = null
                TemplateInputDialog.show(activity.supportFragmentManager, it2, callback = DialogChoiceHandler(dialog))
            }
        }
    }
}

class ViewModelInitializer(
    private val activity: FragmentActivity,
) : () -> MainViewModel {
    override fun invoke(): MainViewModel {
        return ViewModelProvider(activity)[MainViewModel::class.java]
    }
}

class SearchTextWatcher(
    private val jobRef: Ref.ObjectRef<Job?>,
    private val dialog: SendSearchDialog.Builder,
) : TextWatcher {
    /**
     * The job in jobRef is shared across calls, so only the last change refreshes. For example,
     * three keystrokes 200 ms apart give one refresh, 500 ms after the third. Because it is
     * launched in lifecycleScope, a pending refresh is dropped when the activity is destroyed.
     */
    override fun afterTextChanged(s: Editable?) {
        // 防抖：每次输入变化都取消上一次任务，延迟 500ms 后再刷新
        jobRef.element?.cancel()
        jobRef.element = dialog.activity.lifecycleScope.launch {
            delay(500)
            dialog.refreshInputState()
        }
    }
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
}
