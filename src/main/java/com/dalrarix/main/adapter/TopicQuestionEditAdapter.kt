/*
 * Shows question strings as editable fields, each with a delete icon that is visible only while
 * its text is not empty. Every text change is trimmed and reported to textChangeListener with the
 * holder's current adapter position; this adapter does not update its own data list. A tap on the
 * delete icon reports that position to deleteListener and leaves removal to the listener.
 */
package com.dalrarix.main.adapter

import android.text.Editable
import android.text.TextWatcher
import app.res.ColorRes
import com.dalrarix.framework.adapter.BindingViewHolder
import com.dalrarix.framework.adapter.HeaderFooterAdapter
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.ext.dp
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.main.MiscIds
import com.dalrarix.main.databinding.ItemTopicQuestionEditBinding
import shape.ShapeUtils

class TopicQuestionEditAdapter : HeaderFooterAdapter<String, ItemTopicQuestionEditBinding>() {

    /**
     * Receives the adapter position and the trimmed text.
     */
    var textChangeListener: ((Int,String) -> Unit)? = null
    var deleteListener: ((Int) -> Unit)? = null


    override fun createBinding(
        layoutInflater: android.view.LayoutInflater,
        parent: android.view.ViewGroup,
        viewType: Int
    ): ItemTopicQuestionEditBinding {
        val binding = ItemTopicQuestionEditBinding.inflate(layoutInflater, parent, false)
        // The background is drawn in code, with 10 dp corners and a 1 dp border.
        binding.etQuestion.background = ShapeUtils.createShape(
            color = AndroidUtils.getColor2(MiscIds.questionInputBackground),
            radius = 10.dp(),
            strokeColor = AndroidUtils.getColor2(ColorRes.inputBorder),
            strokeWidth = 1.dp()
        )
        return binding
    }

    override fun bindItem(
        holder: BindingViewHolder<ItemTopicQuestionEditBinding>,
        item: String?,
        position: Int
    ) {
        if(item == null) return
        val binding = holder.binding
        // Drop the watcher of a recycled view before setting the new text
        (binding.etQuestion.tag as? TextWatcher)?.let {
            binding.etQuestion.removeTextChangedListener(it)
        }
        binding.etQuestion.setText(item)
        val textWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val text = s?.trim()?.toString() ?: ""
                // absoluteAdapterPosition is read when the text changes, not when the row is
                // bound, so it follows moves and removals; it is NO_POSITION (-1) while the holder
                // is being removed.
                textChangeListener?.invoke(holder.absoluteAdapterPosition, text)
                // The icon follows the trimmed text, so a field holding only spaces hides it.
                binding.ivDelete.setVisible(text.isNotEmpty())
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        }
        binding.etQuestion.addTextChangedListener(textWatcher)
        binding.etQuestion.tag = textWatcher
        // The first icon state uses the untrimmed item.
        binding.ivDelete.setVisible(item.isNotEmpty())
        binding.ivDelete.setThrottledClick {
            deleteListener?.invoke(holder.absoluteAdapterPosition)
        }

    }
}
