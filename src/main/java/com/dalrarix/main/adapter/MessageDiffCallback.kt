/*
 * Compares two message lists for DiffUtil: messages are the same item when id and creation time
 * match, and their contents match when answer, status and step-expand state are equal.
 */
package com.dalrarix.main.adapter

import androidx.recyclerview.widget.DiffUtil
import com.dalrarix.network.bean.SearchMessage

class MessageDiffCallback(
    private val oldList: List<SearchMessage>,
    private val newList: List<SearchMessage>,
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldList.size
    override fun getNewListSize(): Int = newList.size

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        // 从旧数据复制部分属性到新数据
        newItem.copySomethingFrom(oldItem)
        return oldItem.answer == newItem.answer &&
            oldItem.status == newItem.status &&
            oldItem.isStepExpand == newItem.isStepExpand
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].id == newList[newItemPosition].id &&
            oldList[oldItemPosition].createTime == newList[newItemPosition].createTime
    }
}
