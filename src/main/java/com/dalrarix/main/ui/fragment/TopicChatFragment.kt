package com.dalrarix.main.ui.fragment

import android.view.View
import android.webkit.WebView
import androidx.lifecycle.lifecycleScope
import com.dalrarix.common.utils.AppPreferences
import com.dalrarix.framework.ext.clearFocusDelayed
import com.dalrarix.framework.ext.requestFocusDelayed
import com.dalrarix.framework.ext.show
import com.dalrarix.main.databinding.FragmentTopicChatBinding
import com.dalrarix.network.bean.TopicMessage
import com.dalrarix.network.event.EventTracker
import kotlinx.coroutines.launch
import kotlinx.coroutines.delay
import org.json.JSONObject

object MicLongClickLogger : Function0<Unit> {
    override fun invoke() {
        EventTracker.track("PptQuestionPage-LongClickMicIcon")
    }
}

class KeyboardClickListener(private val binding: FragmentTopicChatBinding) : Function1<View, Unit> {
    override fun invoke(it: View) {
        binding.etText.clearFocusDelayed() // 使用扩展函数清除焦点
    }
}

class FocusInputClickListener(private val binding: FragmentTopicChatBinding) : Function1<View, Unit> {
    override fun invoke(it: View) {
        // 显示输入框并请求焦点
        binding.etText.show() // 使用扩展函数让输入框可见
        binding.etText.requestFocusDelayed()
    }
}

class SearchTextReference(private val fragment: TopicChatFragment) : Function1<String, Unit> {
    override fun invoke(query: String) {
        // 使用 fragment 实例来调用原始的 onSearchText 方法
        fragment.onSearchText(query)
    }
}

class ExplainTextReference(private val fragment: TopicChatFragment) : Function3<JSONObject, WebView, TopicMessage, Unit> {
    override fun invoke(p1: JSONObject, p2: WebView, p3: TopicMessage) {
        fragment.explainText(p1, p2, p3)
    }
}

class LineTextReference(private val fragment: TopicChatFragment) : Function3<JSONObject, WebView, TopicMessage, Unit> {
    override fun invoke(p1: JSONObject, p2: WebView, p3: TopicMessage) {
        fragment.onLineText(p1, p2, p3)
    }
}

class SendClickListener(private val binding: FragmentTopicChatBinding, private val fragment: TopicChatFragment) : Function1<View, Unit> {
    override fun invoke(it: View) {
        val text = binding.etText.text.toString()
        // Whitespace-only input counts as empty, but the untrimmed text is what gets sent.
        if (text.trim().isEmpty()) {
            fragment.toast("请先输入想要问的问题")
            return
        }
        fragment.sendMessage(text)
    }
}


class VoiceResultHandler(private val fragment: TopicChatFragment) : Function3<Boolean, Boolean, String, Unit> {
    override fun invoke(isRecording: Boolean, isShortDuration: Boolean, text: String) {
        // Results that arrive while recording is still going on are ignored, text included.
        if (isRecording) {
            // 正在录音中，不处理
            return
        }

        if (isShortDuration) {
            AppPreferences.setChatAskModeIsVoice(false)
            fragment.resetVoiceState()

            if (text.length > 0) {
                fragment.binding?.etText?.setText(text)
            }

            // A short recording switches ask mode back to text and puts any recognised text in the
            // input. The tvInput click runs 100 ms later on the lifecycle scope, and binding is
            // read again then because it may be null by that point.
            fragment.lifecycleScope.launch {
                delay(100)
                // 关键：这里从 Fragment 里访问 binding
                fragment.binding?.tvInput?.performClick()
            }
        } else {
            // A longer recording sends its text straight away; an empty result sends nothing.
            if (text.length > 0) {
                fragment.sendMessage(text)
            }
        }
    }
}
