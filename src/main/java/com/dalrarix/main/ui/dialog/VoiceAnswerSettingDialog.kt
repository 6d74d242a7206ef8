/*
 * Bottom-sheet dialog that lets the user pick an answer mode, an answer style and a language,
 * keeping each choice as a draft in its own field until confirm. The fields start from
 * AppPreferences, setupViews wires the three option groups, and each tap updates one field and
 * repaints its group through highlightSelected. Only the confirm button writes the drafts back to
 * AppPreferences and then calls onConfirm; back and cancel dismiss without saving anything.
 */
package com.dalrarix.main.ui.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.res.ColorRes
import com.dalrarix.common.utils.AppPreferences
import com.dalrarix.framework.base.BaseDialog
import com.dalrarix.framework.base.BaseDialogFragment
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.dp
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.main.DrawableIds
import com.dalrarix.main.MiscIds
import com.dalrarix.main.databinding.DialogVoiceAnswerSettingBinding
import shape.ShapeUtils
import theme.ThemeColors

class VoiceAnswerSettingDialog(
    activity: FragmentActivity,
    private val onConfirm: () -> Unit
) : BaseDialogFragment.DialogBuilder<VoiceAnswerSettingDialog>(activity) {

    private val binding = DialogVoiceAnswerSettingBinding.inflate(LayoutInflater.from(context))
    /**
     * Draft copies of the stored settings; taps change only these fields, so closing without
     * confirm leaves AppPreferences as it was.
     */
    private var mode = AppPreferences.autoQa
    private var style = AppPreferences.voiceAnswerStyle
    private var language = AppPreferences.voiceAnswerLang

    /**
     * The window is made full width and as tall as its content, pinned to the bottom with the
     * bottom-sheet animation, and only then are the views wired.
     */
    init {
        setContentView(binding.root)
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        setGravity(Gravity.BOTTOM)
        setWindowAnimations(BaseDialog.ThemeStyles.bottomStyle)
        setupViews()
    }

    private fun setupViews() {
        // Cancel and confirm read as one joined pair: cancel gets a bordered shape with rounded
        // left corners, confirm a primary fill with rounded right corners.
        binding.tvCancel.background = ShapeUtils.cornerShape(
            color = 0,
            strokeWidth = 1.dp(),
            topLeft = 10.dp(),
            bottomLeft = 10.dp(),
            strokeColor = AndroidUtils.getColor2(ThemeColors.colorBorder)
        )
        binding.tvConfirm.background = ShapeUtils.cornerShape(
            color = AndroidUtils.getColor2(ThemeColors.colorPrimary),
            bottomRight = 10.dp(),
            topRight = 10.dp()
        )

        binding.ivBack.setThrottledClick { dismiss() }

        val modeList = listOf(binding.tvModeAuto, binding.tvModeManual, binding.tvModeQa)
        modeList.forEach {
            it.setThrottledClick {
                // Stored mode codes do not follow the list order: manual is 0, auto is 1, and the
                // Q&A option falls through to 2.
                mode = when (it) {
                    binding.tvModeManual -> 0
                    binding.tvModeAuto -> 1
                    else -> 2
                }
                highlightSelected(it, modeList)
            }
        }

        val styleList =
            listOf(binding.tvStyleNormal, binding.tvStyleTeleprompter, binding.tvStyleInterview)
        styleList.forEach {
            it.setThrottledClick {
                // Normal is the fallback branch and gives 0.
                style = when (it) {
                    binding.tvStyleTeleprompter -> 1
                    binding.tvStyleInterview -> 2
                    else -> 0
                }
                highlightSelected(it, styleList)
            }
        }

        val langList = listOf(binding.tvLanguageZh, binding.tvLanguageEn)
        langList.forEach {
            it.setThrottledClick {
                // Any language button other than Chinese stores "en".
                language = when (it) {
                    binding.tvLanguageZh -> "zh"
                    else -> "en"
                }
                highlightSelected(it, langList)
            }
        }

        binding.tvCancel.setThrottledClick { dismiss() }
        // All three drafts are saved together, then the dialog closes before onConfirm runs, so
        // the callback already sees the new preferences.
        binding.tvConfirm.setThrottledClick {
            AppPreferences.setAutoQa(mode)
            AppPreferences.setVoiceAnswerStyle(style)
            AppPreferences.setVoiceAnswerLang(language)
            dismiss()
            onConfirm()
        }

        // The initial highlight maps the stored values back to buttons; an unknown stored mode
        // shows Q&A, an unknown style shows Normal, and any language other than "zh" shows
        // English.
        highlightSelected(
            when (mode) {
                1 -> binding.tvModeAuto
                0 -> binding.tvModeManual
                2 -> binding.tvModeQa
                else -> binding.tvModeQa
            }, modeList
        )
        highlightSelected(
            when (style) {
                0 -> binding.tvStyleNormal
                1 -> binding.tvStyleTeleprompter
                2 -> binding.tvStyleInterview
                else -> binding.tvStyleNormal
            }, styleList
        )
        highlightSelected(
            when (language) {
                "zh" -> binding.tvLanguageZh
                else -> binding.tvLanguageEn
            }, langList
        )
    }

    /**
     * Repaints a whole group: the view equal to target gets the selected text color and
     * background, and every other view gets the normal pair, so exactly one stays marked when
     * target is in the list.
     */
    private fun highlightSelected(target: View, list: List<TextView>) {
        list.forEach { textView ->
            val selected = target == textView
            textView.setTextColor(
                AndroidUtils.getColor2(if (selected) ColorRes.selectedText else MiscIds.optionText)
            )
            textView.setBackgroundResource(
                if (selected) DrawableIds.bgOptionSelected else DrawableIds.bgOptionNormal
            )

        }
    }
}
