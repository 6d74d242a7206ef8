/*
 * Shows one editable text field per Variable and writes each edit back into the bound Variable, so
 * getVariables can return the edited values. bindItem stores each bound item in variableMap under
 * its position. It then removes any watcher a recycled field still carries in its tag and installs
 * a new one. The new watcher copies the field's text, with newlines removed and trimmed, into
 * placeholder, key and label of the mapped Variable. getVariables reads variableMap first and
 * falls back to the adapter's own item.
 */
package com.dalrarix.main.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import com.dalrarix.framework.adapter.BindingViewHolder
import com.dalrarix.framework.adapter.HeaderFooterAdapter
import com.dalrarix.framework.ext.requestFocusDelayed
import com.dalrarix.main.databinding.ItemEditCustomSendBinding
import com.dalrarix.network.model.Variable

/**
 * 变量适配器
 */
class CustomVariableAdapter : HeaderFooterAdapter<Variable, ItemEditCustomSendBinding>() {

    /**
     * Position-to-Variable map filled in bindItem. The watchers write into the Variable stored
     * here, and a later bind for the same position replaces the entry.
     */
    private val variableMap = mutableMapOf<Int, Variable>()

    fun getVariables(): List<Variable> {
        // Builds itemCount entries. A position that has not been bound yet has no map entry, so
        // the item from getItem is used unchanged.
        return (0 until itemCount).map {
            // 检查变量是否为空，为空则使用原始数据
            (variableMap[it] ?: getItem(it)) as Variable
        }
    }

    override fun createBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemEditCustomSendBinding {
        return ItemEditCustomSendBinding.inflate(layoutInflater, parent, false)
    }

    override fun bindItem(
        holder: BindingViewHolder<ItemEditCustomSendBinding>,
        item: Variable?,
        position: Int
    ) {
        if (item == null) return
        with(holder.binding) {
            (etTitle.tag as? TextWatcher)?.let { etTitle.removeTextChangedListener(it) }
            // The old watcher is detached before setText, so loading a recycled view does not
            // write this text into the Variable of the position the view held before. The Variable
            // itself keeps its untrimmed placeholder until the user edits.
            etTitle.setText(item.placeholder.trim())

            variableMap[position] = item

            // Only the first row requests focus, through the delayed helper.
            if (position == 0) {
                etTitle.requestFocusDelayed()
            }

            val watcher = object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {

                }

                // Every change copies one value into all three fields, using the position captured
                // at bind time; for example, typing " a\nb " stores "ab".
                override fun afterTextChanged(s: Editable?) {
                    // A cleared field sets placeholder, key and label to an empty string.
                    if (s == null || s.isEmpty()) {
                        variableMap[position]?.placeholder = ""
                        variableMap[position]?.key = ""
                        variableMap[position]?.label = ""
                    } else {
                        variableMap[position]?.placeholder =
                            s.toString().replace("\n", "").trim()
                        variableMap[position]?.key = s.toString().replace("\n", "").trim()
                        variableMap[position]?.label = s.toString().replace("\n", "").trim()
                    }
                }
            }
            etTitle.addTextChangedListener(watcher)
            // The tag keeps this watcher so the next bind of this view can remove it.
            etTitle.tag = watcher
        }
    }
}
