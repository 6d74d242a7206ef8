/*
 * Handles a submitted follow-up question. Guests are first checked against a daily search quota
 * kept in MmkvStore, and logged-in users skip that check. A guest whose stored count has reached
 * the stored limit is sent to login, and the activity finishes once the login callback runs. A
 * submit that passes tags its input source, sends the text through the fragment's titleLiveData
 * and hides the research panel.
 */
package com.dalrarix.main.ui.fragment

import androidx.fragment.app.FragmentActivity
import com.dalrarix.common.provider.LoginServiceProvider
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.utils.MmkvStore
import com.dalrarix.login.LoginUtil
import com.dalrarix.main.databinding.ViewSearchInfoBinding
import com.dalrarix.main.utils.DateUtils
import com.dalrarix.main.utils.SearchQuotaManager

class FollowUpSubmitHandler(private val fragment: SearchInfoFragment, private val binding: ViewSearchInfoBinding,
                            private val activity: FragmentActivity) : (String, Boolean) -> Unit {
    override fun invoke(p1: String, p2: Boolean) {
        submitFollowUp(p1, p2)
    }

    private fun submitFollowUp(result: String, isTextToSpeech: Boolean) {
        val searchCount = MmkvStore.get("searchCount", 0) as Int
        val searchNetCount = MmkvStore.get("searchCount_net", 0) as Int
        val nowTime = System.currentTimeMillis()
        val lastRecordedTime = MmkvStore.get("lastRecordedTime", 0L) as Long
        val isSameDay = DateUtils.isSameDay(nowTime, lastRecordedTime)
        if(!LoginServiceProvider.isLogin() ) {
            // Guests get their search count reset on a new day
            val currentSearchCount = if (!isSameDay) {
                MmkvStore.put("lastRecordedTime", nowTime)
                MmkvStore.put("searchCount", 0)
                MmkvStore.put("researchCount", 0)
                0
            } else {
                searchCount
            }
            // Example: with searchCount 3 and searchCount_net 3 on the same day, 3 >= 3 blocks. A
            // new day resets the count to 0, so 0 >= 3 passes. With no stored limit, the default
            // of 0 blocks even a reset count of 0.
            if (currentSearchCount >= searchNetCount) {
                // Returning here skips the device model tag, the query send and the panel hide.
                LoginUtil.ensureLogin(fragment.requireActivity(), FinishOnLoginCallback(activity))
                return
            }
        }
        // The tag depends on whether the text came from voice input (isTextToSpeech) or from
        // typing.
        SearchQuotaManager.setDeviceModel(if(isTextToSpeech){
            "searchDetailFollowUpQuestionInputMicrophone"
        }else{
            "searchDetailFollowUpQuestionInput"
        })
        fragment.titleLiveData.sendQuery(result)
        binding.clResearch.hide()
    }
}
