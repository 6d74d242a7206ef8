/*
 * Wraps one single-choice option's click: the constructor captures that option's context, and
 * onClick passes it, plus the clicked view, to QuestionAdapter.forwardSingleChoiceClick.
 */
package com.dalrarix.main.adapter

import android.view.View
import android.widget.TextView
import com.dalrarix.main.databinding.ItemSingleChoiceBinding
import com.dalrarix.network.params.QuestionData
import kotlin.jvm.internal.Ref

class SingleChoiceClickListener(
    val selectedRef: Ref.IntRef,
    val position: Int,
    val textView: TextView,
    val owner: QuestionAdapter,
    val question: QuestionData,
    val options: List<*>,
    val firstBinding: ItemSingleChoiceBinding,
    val secondBinding: ItemSingleChoiceBinding,
    val optionKey: String
) : View.OnClickListener {
    override fun onClick(v: View) {
        QuestionAdapter.forwardSingleChoiceClick(selectedRef, position, textView, owner, question, options, firstBinding, secondBinding, optionKey, v)
    }

}
