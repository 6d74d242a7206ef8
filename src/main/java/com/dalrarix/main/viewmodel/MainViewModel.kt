package com.dalrarix.main.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalrarix.common.viewmodel.AppViewModel
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.main.MainRepository
import com.dalrarix.network.interceptor.RequestEnvironment
import com.dalrarix.network.params.QuestionnaireReq
import com.dalrarix.network.params.ReWriteQuestionReq
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.session.SessionManager
import toast.ToastUtils

internal class MainViewModel : ViewModel() {

    private val repository by lazy { MainRepository() }

    fun getQuestionnairList(question: String) {
        launch({
            val encryptData: String = RequestEnvironment.encryptCaptchaPayload()
            val dalrarixApi = SessionManager.apiService
            val response =
                dalrarixApi.getThinkingQuestionnaire(encryptData, QuestionnaireReq(question, ""))
            if (response.isSuc() && response.data != null) {
                // Pairs the result with the question it answers; the empty-list fallback only
                // covers data changing after the null check.
                questionnaireInfoLive2.emit(ReWriteQuestionReq(question, response.data ?: mutableListOf()))
            } else {
                // StateFlow drops a value equal to its current one, so a repeated null reaches no
                // collector, though the toast still shows.
                questionnaireInfoLive2.emit(null)
                ToastUtils.show(response.errMsg)
            }
        }, { errorMsg ->
            viewModelScope.launch {
                // emit suspends, so the error callback needs its own coroutine.
                questionnaireInfoLive2.emit(null)
                ToastUtils.show(errorMsg)
            }
        })
    }

    /**查询一波最简单的top的列表*/
    fun interimSearchViewModel() {
        viewModelScope.launch {
            AppGlobals.viewModelStore.get(AppViewModel::class.java).queryTopicSimple()
        }
    }

    /**获取问卷结果列表*/
    val questionnaireInfoLive2 = MutableStateFlow<ReWriteQuestionReq?>(null)
}
