/*
 * Exercises QuestionAdapter by binding one view holder to different positions by hand, which
 * stands in for RecyclerView recycling, and reads the answers back through
 * getQuestionsWithAnswers. Each test builds its own adapter and list. holderFor creates a holder
 * of the first question's view type, so the questions in one test share that type. Edits go
 * through real widgets, by setText and performClick, so the adapter's own listeners record the
 * answers.
 */
package com.dalrarix.main.adapter

import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.dalrarix.framework.adapter.BindingViewHolder
import com.dalrarix.main.DrawableIds
import com.dalrarix.main.databinding.ItemFillBlankBinding
import com.dalrarix.main.databinding.ItemMultipleChoiceBinding
import com.dalrarix.main.databinding.ItemSingleChoiceBinding
import com.dalrarix.network.params.QuestionData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The deep-think survey's list recycles a fill-blank row for another question: what is typed there is
 * that question's answer alone, and the row shows that question's own text. The "other" text of a
 * multiple choice stands beside the checked labels, whichever box changes after it, and
 * a choice row bound again shows and keeps what was chosen.
 */
@RunWith(RobolectricTestRunner::class)
class QuestionAdapterTest {

    @Test
    fun aRecycledFillBlankRowKeepsEachQuestionsOwnAnswer() {
        // Only the id changes between questions, so any text that carries over from one row to the
        // next comes from the recycled view.
        fun blank(id: String) = QuestionData(id, "", "问题$id", "填空题", emptyList(), null, false, null)
        val adapter = QuestionAdapter()
        val list = RecyclerView(ApplicationProvider.getApplicationContext())
        list.layoutManager = LinearLayoutManager(list.context)
        list.adapter = adapter
        adapter.setData(listOf(blank("q1"), blank("q2")))
        // A holder created without a layout pass is not shown yet, so binding it by hand first to
        // 0 and then to 1 reproduces a recycled row.
        val holder = adapter.createViewHolder(list, adapter.getItemViewType(0))
        val row = (holder as BindingViewHolder<*>).binding as ItemFillBlankBinding

        adapter.bindViewHolder(holder, 0)
        row.etAnswer.setText("北京")
        adapter.bindViewHolder(holder, 1)
        // The box must be emptied on rebind; leftover text would mean q1's answer had carried over
        // to q2.
        assertEquals("", row.etAnswer.text.toString())
        row.etAnswer.setText("一万元")

        // Each answer is a one-element list holding the typed text, in list position order.
        assertEquals(listOf(listOf("北京"), listOf("一万元")), adapter.getQuestionsWithAnswers().map { it.choose })
        adapter.bindViewHolder(holder, 0)
        // Binding back to q1 puts its stored answer into the recycled field.
        assertEquals("北京", row.etAnswer.text.toString())
    }

    /**
     * Three options with 其他 last; checking 其他 is what shows the other-text field in these tests.
     */
    private fun choice(id: String, type: String) =
        QuestionData(id, "", "问题$id", type, listOf("甲", "乙", "其他"), null, true, null)

    private fun holderFor(adapter: QuestionAdapter, vararg questions: QuestionData): BindingViewHolder<*> {
        val list = RecyclerView(ApplicationProvider.getApplicationContext())
        list.layoutManager = LinearLayoutManager(list.context)
        list.adapter = adapter
        adapter.setData(questions.toList())
        return adapter.createViewHolder(list, adapter.getItemViewType(0)) as BindingViewHolder<*>
    }

    /**
     * Pairs each question's chosen labels with its other text, so one assertion covers both.
     */
    private fun QuestionAdapter.answer() = getQuestionsWithAnswers().map { it.choose to it.lastOtherAnswer }

    @Test
    fun theOtherTextOfAMultipleChoiceStandsBesideTheCheckedLabels() {
        val adapter = QuestionAdapter()
        val holder = holderFor(adapter, choice("q1", "多选题"))
        val row = holder.binding as ItemMultipleChoiceBinding
        fun box(i: Int) = row.checkBoxContainer.getChildAt(i) as CheckBox
        adapter.bindViewHolder(holder, 0)

        box(0).performClick()
        box(2).performClick()
        row.etOtherInput.setText("丙")
        // The labels follow click order, and the typed 丙 is kept apart in lastOtherAnswer instead
        // of replacing 其他.
        assertEquals(listOf(listOf("甲", "其他") to "丙"), adapter.answer())
        box(1).performClick()
        // A box checked after the other text is appended at the end, and the other text survives
        // the change.
        assertEquals(listOf(listOf("甲", "其他", "乙") to "丙"), adapter.answer())
    }

    @Test
    fun aReboundMultipleChoiceRowShowsAndKeepsItsChecks() {
        val adapter = QuestionAdapter()
        val holder = holderFor(adapter, choice("q1", "多选题"), choice("q2", "多选题"))
        val row = holder.binding as ItemMultipleChoiceBinding
        fun box(i: Int) = row.checkBoxContainer.getChildAt(i) as CheckBox
        adapter.bindViewHolder(holder, 0)
        box(0).performClick()
        box(2).performClick()

        // Binding q2 and then q1 again forces the boxes to be rebuilt from stored state.
        adapter.bindViewHolder(holder, 1)
        adapter.bindViewHolder(holder, 0)
        assertEquals(listOf(true, false, true), (0..2).map { box(it).isChecked })
        // The other field stays shown because 其他 is still checked after the rebind.
        assertEquals(View.VISIBLE, row.otherInputLayout.visibility)
        box(1).performClick()
        // 乙 is appended to the restored list, so the rebind dropped no earlier check; q2 stays
        // empty, and no other text was typed for either question.
        assertEquals(listOf(listOf("甲", "其他", "乙") to "", emptyList<String>() to ""), adapter.answer())
    }

    @Test
    fun aReboundSingleChoiceRowShowsItsStoredChoice() {
        val adapter = QuestionAdapter()
        val holder = holderFor(adapter, choice("q1", "单选题"), choice("q2", "单选题"))
        val row = holder.binding as ItemSingleChoiceBinding
        fun option(i: Int) = row.radioGroup.getChildAt(i)
        // A selected option is recognised by the drawable resource its background was created
        // from, which the Robolectric shadow records.
        fun selected() = (0..2).filter { shadowOf(option(it).background).createdFromResId == DrawableIds.drawableLowerQ }
        adapter.bindViewHolder(holder, 0)
        // Through the same row, q1 takes option 1 (乙) and q2 takes option 2 (其他) with typed text.
        option(1).performClick()
        adapter.bindViewHolder(holder, 1)
        option(2).performClick()
        row.etOtherInput.setText("丙")

        adapter.bindViewHolder(holder, 0)
        // Only option 1 is marked for q1, so q2's choice did not leak into the row.
        assertEquals(listOf(1), selected())
        adapter.bindViewHolder(holder, 1)
        assertEquals(listOf(2), selected())
        // Rebinding q2 restores both the visible other field and its text.
        assertEquals(View.VISIBLE to "丙", row.otherInputLayout.visibility to row.etOtherInput.text.toString())
        // Tapping the choice shown takes it back.
        option(2).performClick()
        // After the tap, q2 has no choice and its other text is empty, while q1 still holds 乙.
        assertEquals(listOf(listOf("乙") to "", emptyList<String>() to ""), adapter.answer())
    }
}
