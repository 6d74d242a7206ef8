/*
 * Shows a bottom sheet questionnaire built from a rewrite request and reports a question string on
 * the shared view model's playerUpdateFlow whenever it closes. Cancel, or Apply with nothing
 * answered, emits the original question. Apply with answers first sends them through
 * rewriteQuestion. It then emits the returned data, or the original question when the call fails
 * or returns empty data. A blocking loading indicator covers the request, and the dialog dismisses
 * itself after each path.
 */
package com.dalrarix.main.ui.dialog

import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalrarix.framework.base.BaseDialog
import com.dalrarix.framework.base.BaseDialogFragment
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.dp
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.main.adapter.QuestionAdapter
import com.dalrarix.main.databinding.DialogDeepthinkSurveyBinding
import com.dalrarix.main.viewmodel.MainViewModel
import com.dalrarix.network.interceptor.RequestEnvironment
import com.dalrarix.network.params.ReWriteQuestionReq
import app.lifecycle.ScreenUtils
import kotlinx.coroutines.launch
import log.LogUtil
import app.res.ColorRes
import app.session.SessionManager
import shape.ShapeUtils

/**
 * questionData supplies both the questionnaire shown in the list and the original question used as
 * every fallback emission.
 */
class DeepThinkSurveyDialog(
    activity: FragmentActivity,
    private val questionData: ReWriteQuestionReq,
) : BaseDialogFragment.DialogBuilder<DeepThinkSurveyDialog>(activity) {

    private val binding = DialogDeepthinkSurveyBinding.inflate(LayoutInflater.from(activity))
    /**
     * Scoped to the activity, so every ViewModelProvider(activity) call yields this same
     * MainViewModel and sees the emissions.
     */
    private val viewModel by lazy { ViewModelProvider(activity)[MainViewModel::class.java] }
    private val adapter = QuestionAdapter()

    init {
        setContentView(binding.root)
        setWidth(WindowManager.LayoutParams.MATCH_PARENT)
        // Takes 70% of the screen height; for example, a 2000 px screen gives 1400.
        setHeight((ScreenUtils.getScreenHeight() * 0.7).toInt())
        setGravity(Gravity.BOTTOM)
        setWindowAnimations(BaseDialog.ThemeStyles.bottomStyle)
        initView()
    }

    fun initView(): DialogDeepthinkSurveyBinding {

        binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context)
        binding.recyclerView.adapter = adapter
        // The adapter owns the answers from here on, and hasAnswer and getQuestionsWithAnswers
        // read them back.
        adapter.setData(questionData.questionnaire)

        // Cancel gets a stroked transparent outline with a rounded bottom-left corner. Apply gets
        // a filled shape with rounded right corners.
        binding.tvCancel.background = ShapeUtils.cornerShape(
            Color.TRANSPARENT,
            10.dp(),
            bottomLeft = 10.dp(),
            strokeWidth = 1.dp(),
            strokeColor = AndroidUtils.getColor2(ColorRes.cancelStroke)
        )
        binding.tvCancel.setThrottledClick {
            // The coroutine is launched in the activity scope, not the dialog's, so it can still
            // run after the dismiss on the next line.
            activity.lifecycleScope.launch {
                viewModel.playerUpdateFlow.emit(questionData.question)
            }
            dismiss()
        }
        binding.tvApply.background = ShapeUtils.cornerShape(
            color = AndroidUtils.getColor2(ColorRes.applyBackground),
            topRight = 10.dp(), bottomRight = 10.dp()
        )
        binding.tvApply.setThrottledClick {
            // With no answers, Apply behaves like Cancel and adds no network call.
            if (!adapter.hasAnswer()) {
                activity.lifecycleScope.launch {
                    viewModel.playerUpdateFlow.emit(questionData.question)
                }
                fragment?.dismissLoading()
                dismiss()
                return@setThrottledClick
            }
            val data = adapter.getQuestionsWithAnswers()
            LogUtil.debug("DeepThinkSurveyDialog selections = $data")
            activity.lifecycleScope.launch {
                // The indicator is not cancelable, so it stays until one of the dismissLoading
                // calls.
                fragment?.showLoading("正在补充信息，请稍后", cancelable = false)
                // The payload is obtained before the API service is looked up
                val payload = RequestEnvironment.encryptCaptchaPayload()
                val result = SessionManager.apiService.rewriteQuestion(
                    payload, ReWriteQuestionReq(
                        question = questionData.question, questionnaire = data
                    )
                )
                // The returned text is emitted only when both checks hold. A successful call that
                // returns an empty string still falls back to the original question.
                if (!(result.isSuc() && !result.data.isNullOrEmpty())) {
                    activity.lifecycleScope.launch {
                        viewModel.playerUpdateFlow.emit(questionData.question)
                    }
                }else{
                    LogUtil.debug("DeepThinkSurveyDialog resp = ${result}")
                    activity.lifecycleScope.launch {
                        viewModel.playerUpdateFlow.emit(result.data?: questionData.question)
                    }
                }

                // Both branches reach this point, so the loading indicator is cleared before the
                // dialog closes.
                fragment?.dismissLoading()
                dismiss()
                LogUtil.debug("DeepThinkSurveyDialog data :${result.data}")
            }
        }
        return binding
    }
}
