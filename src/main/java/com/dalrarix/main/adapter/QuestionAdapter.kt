/*
 * Shows questions as single-choice, multiple-choice or fill-in-the-blank rows and records answers
 * as the user taps, checks and types. getItemViewType turns the question's type string into a view
 * type, createBinding inflates the matching layout, and bindItem dispatches on the binding's class
 * to that kind's binder. Every binder reads and writes the shared answers map keyed by question
 * id, so a recycled row is rebuilt with its earlier answer. hasAnswer and getQuestionsWithAnswers
 * read the same map.
 */
package com.dalrarix.main.adapter

import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.flexbox.FlexboxLayout
import com.dalrarix.framework.adapter.BindingViewHolder
import com.dalrarix.framework.adapter.HeaderFooterAdapter
import com.dalrarix.framework.ext.clearFocusDelayed
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.ext.dp
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.main.DrawableIds
import com.dalrarix.main.MiscIds
import com.dalrarix.main.databinding.ItemFillBlankBinding
import com.dalrarix.main.databinding.ItemMultipleChoiceBinding
import com.dalrarix.main.databinding.ItemSingleChoiceBinding
import com.dalrarix.network.params.QuestionData
import app.res.ColorRes

class QuestionAdapter : HeaderFooterAdapter<QuestionData, ViewBinding>() {

    /**
     * Per question id, first holds the chosen labels or typed text and second holds the text of
     * the "other" or answer input. Single choice stores one label, multiple choice the checked
     * labels, fill-in-blank the typed text in both parts. Only deselecting a single-choice option
     * removes an entry.
     */
    private val answers = mutableMapOf<String, Pair<List<String>, String>>()
    /**
     * Counts an answer only if some stored label is non-empty: a cleared fill-in-blank entry of
     * listOf("") or an empty multiple-choice list gives false.
     */
    fun hasAnswer(): Boolean {
        answers.values.forEach {
            if (it.first.any { it.isNotEmpty() }) {
                return true
            }
        }
        return false
    }

    override fun bindItem(holder: BindingViewHolder<ViewBinding>, item: QuestionData?, position: Int) {
        val question = item ?: return
        // The binding's class, fixed by the view type at creation, selects the binder; a binding
        // of any other class is left unbound.
        when (val binding = holder.binding) {
            is ItemSingleChoiceBinding -> {
                bindSingleChoice(binding, position, question, holder)
            }
            is ItemMultipleChoiceBinding -> {
                bindMultipleChoice(binding, position, question, holder)
            }
            is ItemFillBlankBinding -> {
                bindFillBlank(binding, position, question)
            }
        }
    }

    override fun createBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ViewBinding {
        // These codes must match getItemViewType; any code other than 0 or 1 inflates the
        // fill-in-blank layout.
        return when (viewType) {
            0 -> ItemSingleChoiceBinding.inflate(layoutInflater, parent, false)
            1 -> ItemMultipleChoiceBinding.inflate(layoutInflater, parent, false)
            else -> ItemFillBlankBinding.inflate(layoutInflater, parent, false)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // An unknown type string falls back to 0, so such a question renders as single choice.
        return when (data[position].type) {
            "单选题" -> 0
            "多选题" -> 1
            "填空题" -> 2
            else -> 0 // 默认使用单选类型
        }
    }
    private fun bindSingleChoice(
        binding: ItemSingleChoiceBinding,
        position: Int,
        question: QuestionData,
        holder: BindingViewHolder<*>
    ) {
        // The "[单选]" tag is four characters, so length - 4 until length covers exactly it: for
        // position 0 and question "A" the text is "1-A[单选]", length 7, and the tag spans 3 to 7,
        // drawn in another colour at 80% size.
        binding.tvQuestion.text = SpannableString((position + 1).toString() + "-" + question.question.trim() + "[单选]").apply {
            setSpan(
                ForegroundColorSpan(AndroidUtils.getColor2(MiscIds.miscLowerF)), length - 4, length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setSpan(RelativeSizeSpan(0.8f), length - 4, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)//最后四个就是
        }
        // A recycled row still holds the previous question's option views, so they are cleared and
        // rebuilt; the other input is hidden and shown again below only when the stored answer
        // selects the last option.
        binding.radioGroup.removeAllViews()
        binding.otherInputLayout.hide()

        val options = question.options
        // -1 means nothing is selected. A stored answer selects its option again: its label, or the
        // typed text of the last "other" option, which shows that option and its input.
        var selectedIndex = answers[question.id]?.let { (chosen, otherText) ->
            if (question.lastIsOther && (otherText.isNotEmpty() || chosen[0] !in options)) options.size - 1 else options.indexOf(chosen[0])
        } ?: -1
        if (question.lastIsOther && selectedIndex == options.size - 1) binding.otherInputLayout.setVisibility(View.VISIBLE)

        // Each option becomes a TextView whose background marks selection. All click listeners of
        // this bind capture and update the same local selectedIndex, which acts as the row's
        // selection.
        options.forEachIndexed { index, option ->
            TextView(holder.itemView.context).apply {
                text = option
                setTextColor(AndroidUtils.getColor2(ColorRes.colorLowerS))
                background = if (selectedIndex == index) {
                    AndroidUtils.getDrawable2(DrawableIds.drawableLowerQ)
                } else {
                    AndroidUtils.getDrawable2(DrawableIds.drawableLowerR)
                }
                setPadding(10.dp(), 9.dp(), 10.dp(), 9.dp())

                layoutParams = FlexboxLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(0.dp(), 8.dp(), 10.dp(), 8.dp())
                }

                setOnClickListener {
                    // Tapping the selected option clears the selection and deletes the stored
                    // answer; if it was the "other" option its input is hidden and loses focus.
                    if (selectedIndex == index) {
                        selectedIndex = -1
                        background = AndroidUtils.getDrawable2(DrawableIds.drawableLowerR)
                        answers.remove(question.id)
                        if (question.lastIsOther && index == options.size - 1) {
                            binding.otherInputLayout.setVisibility(View.GONE)
                            binding.etOtherInput.clearFocusDelayed()
                        }
                    } else {
                        if (selectedIndex != -1) {
                            // Children are added in option order and nothing else goes into
                            // radioGroup, so the previous selection's view sits at selectedIndex
                            // and is reset to the unselected background.
                            val selectedView = binding.radioGroup.getChildAt(selectedIndex) as? TextView

                            selectedView?.background = AndroidUtils.getDrawable2(DrawableIds.drawableLowerR)
                        }
                        selectedIndex = index
                        background = AndroidUtils.getDrawable2(DrawableIds.drawableLowerQ)

                        // Choosing "other" stores the current input text as both label and other
                        // text; with an empty input that is listOf("") to "", which hasAnswer does
                        // not count until text is typed.
                        if (question.lastIsOther && index == options.size - 1) {
                            binding.otherInputLayout.setVisibility(View.VISIBLE)
                            answers[question.id] = listOf(
                                binding.etOtherInput.text.toString()
                            ) to binding.etOtherInput.text.toString()
                        } else {
                            binding.etOtherInput.clearFocusDelayed()
                            binding.otherInputLayout.setVisibility(View.GONE)
                            answers[question.id] = listOf(option) to ""
                        }
                    }
                }
                binding.radioGroup.addView(this)
            }
        }
        (binding.etOtherInput.tag as? TextWatcher)?.let { binding.etOtherInput.removeTextChangedListener(it) }
        // The old watcher is removed before setText and the new one added after it, so restoring
        // the text writes nothing into answers, neither for this question nor for the one the row
        // showed before.
        binding.etOtherInput.setText(answers[question.id]?.second ?: "")
        // The watcher is kept in the view's tag so the next bind of this row can find and remove
        // it. Every edit replaces the entry with the text as both the single label and the other
        // text.
        binding.etOtherInput.tag = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val otherText = s.toString()
                answers[question.id] = listOf(otherText) to otherText
            }
        }.also { binding.etOtherInput.addTextChangedListener(it) }
    }

    private fun bindMultipleChoice(
        binding: ItemMultipleChoiceBinding, position: Int,
        question: QuestionData,
        holder: BindingViewHolder<*>
    ) {
        binding.tvQuestion.text = SpannableString((position + 1).toString() + "-" + question.question.trim() + "[多选]").apply {
            setSpan(
                ForegroundColorSpan(AndroidUtils.getColor2(MiscIds.miscLowerF)), length - 4, length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setSpan(RelativeSizeSpan(0.8f), length - 4, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)//最后四个就是
        }
        binding.checkBoxContainer.removeAllViews()
        // The other input starts visible only when the last option is "other" and its label is
        // among the stored labels.
        binding.otherInputLayout.setVisible(question.lastIsOther && question.options.lastOrNull() in answers[question.id]?.first.orEmpty())

        // Holds the checked labels in the order they were checked, starting from the stored answer
        // so that a rebound row keeps them. It is shared by every checkbox of this bind.
        val selectedOptions = answers[question.id]?.first.orEmpty().toMutableList()
        val options = question.options

        options.forEachIndexed { index, option ->
            CheckBox(holder.itemView.context).apply {
                setButtonDrawable(null)
                // The checked state is restored before the listener is attached below, so
                // restoring it does not call onMultipleChoiceChanged and add the label to
                // selectedOptions a second time.
                isChecked = option in selectedOptions
                background = AndroidUtils.getDrawable2(DrawableIds.drawableUpperZ4)
                setPadding(10.dp(), 9.dp(), 10.dp(), 9.dp())
                setTextColor(AndroidUtils.getColor2(ColorRes.colorLowerS))
                text = option

                layoutParams = FlexboxLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(0.dp(), 8.dp(), 10.dp(), 8.dp())
                }

                // The same binding is passed as both binding and thisApplyBinding; the handler
                // uses the first for the input's visibility and the second to read the typed text.
                setOnCheckedChangeListener { button, isChecked ->
                    onMultipleChoiceChanged(question, index, options, binding, selectedOptions, option, binding, this@QuestionAdapter, button, isChecked)
                }
                binding.checkBoxContainer.addView(this)
            }
        }

        (binding.etOtherInput.tag as? TextWatcher)?.let { binding.etOtherInput.removeTextChangedListener(it) }
        binding.etOtherInput.setText(answers[question.id]?.second ?: "")
        binding.etOtherInput.tag = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val otherText = s.toString()
                // Typing keeps a copy of the current checked labels and replaces only the other
                // text.
                answers[question.id] = selectedOptions.toList() to otherText
            }
        }.also { binding.etOtherInput.addTextChangedListener(it) }
    }

    private fun bindFillBlank(
        binding: ItemFillBlankBinding,
        position: Int,
        question: QuestionData
    ) {
        binding.tvQuestion.text = (position + 1).toString() + "-" + question.question.trim()
        (binding.etAnswer.tag as? TextWatcher)?.let { binding.etAnswer.removeTextChangedListener(it) }
        // As in the choice binders, the previous watcher is removed before setText so the restored
        // text is not written back.
        binding.etAnswer.setText(answers[question.id]?.second ?: "")
        binding.etAnswer.tag = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val answer = s.toString()
                // The typed text is stored both as the single label and as the second part, so
                // hasAnswer sees it.
                answers[question.id] = listOf(answer) to answer
            }
        }.also { binding.etAnswer.addTextChangedListener(it) }
    }
    fun getQuestionsWithAnswers(): List<QuestionData> {
        // Builds a new QuestionData for each item in data, in order, with the stored labels passed
        // right after options and the other text last; an unanswered question gets an empty list
        // and "", and a null resultId becomes "".
        return data.map { question ->
            val answer = answers[question.id] ?: (emptyList<String>() to "")
            QuestionData(
                question.id,
                question.resultId ?: "",
                question.question,
                question.type,
                question.options,
                answer.first,
                question.lastIsOther,
                answer.second
            )
        }
    }

    companion object {
        /**
         * Runs on every check change of a multiple-choice box. It shows or hides the other input
         * when the changed box is the last "other" option, updates the bind's shared
         * selectedOptions list, then writes a copy of it with the other text into the adapter's
         * answers.
         */
        private fun onMultipleChoiceChanged(
            question: QuestionData,
            index: Int,
            options: List<String>,
            binding: ItemMultipleChoiceBinding,
            selectedOptions: MutableList<String>,
            option: String,
            thisApplyBinding: ItemMultipleChoiceBinding,
            adapter: QuestionAdapter,
            button: CompoundButton,
            isChecked: Boolean
        ) {
            if (question.lastIsOther && index == options.size - 1) {
                binding.otherInputLayout.setVisible(isChecked)
                if (!isChecked) {
                    binding.etOtherInput.clearFocusDelayed()
                }
            }
            // Labels are appended as they are checked, so the stored order is the checking order;
            // unchecking removes the first matching label.
            if (isChecked) {
                selectedOptions.add(option)
            } else {
                selectedOptions.remove(option)
            }
            val thisSelectedOptions = selectedOptions.toMutableList()
            // The typed text is kept while the last "other" option is checked, whichever box
            // changed. Otherwise "" is stored as the other text.
            val otherText = if (question.lastIsOther && options.last() in selectedOptions) {
                val text = thisApplyBinding.etOtherInput.text.toString()
                thisSelectedOptions.indexOf(options.last())
                    .takeIf { it != -1 }
                    ?.let { thisSelectedOptions[it] = text }
                text
            } else ""
            // A copy is stored, so later changes to selectedOptions do not alter this entry until
            // the next write.
            adapter.answers[question.id] = selectedOptions.toList() to otherText
        }
    }

}
