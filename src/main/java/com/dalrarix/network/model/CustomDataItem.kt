/*
 * Holds a template item whose template text marks variables as 【key】. The item can be deep-copied
 * through a Gson JSON round trip and rewritten in two ways: filledTemplate matches slots to
 * variables by key, whereas replaceBracketsWithInputs assigns keys purely by slot order.
 */
package com.dalrarix.network.model

import com.google.gson.Gson
import java.io.Serializable

data class CustomDataItem(
    val id: String,
    val icon: String,
    val name: String,
    val type: String,
    var template: String? = null,
    var variables: List<Variable>? = null,
    var imageProps: ImageProps? = null,
    val extra: SearchTemplateExtra? = null,
    val displayPlatform: Int = 3,
): Serializable {
    /**
     * The JSON round trip builds new nested objects, so editing the copy's variables leaves this
     * item untouched.
     */
    fun deepCopy(): CustomDataItem {
        val gson = Gson()
        val json = gson.toJson(this)  // 将当前对象转化为 JSON
        return gson.fromJson(json, CustomDataItem::class.java)  // 从 JSON 中创建一个新对象
    }

    val filledTemplate: String get() {      //（template: "帮我写一份关于【公司名称】的市场分析报告"）
        return template?.replace(Regex("【(.+?)】")) { matchResult ->
            val key = matchResult.groupValues[1]
            val variable = variables?.find { it.key == key }
            if (variable != null) {
                "[[${variable.placeholder}]]" // 替换【】里面的变量为 [[...]]
            } else {
                matchResult.value
            }
        } ?: ""  // 如果 template 为 null，则返回空字符串
    }

    val isImage: Boolean
        get() = type == "image"

    fun replaceBracketsWithInputs(original: String): String {
        var inputIndex = 0
        val inputsList = variables?.toList()  // 转换为不可变列表

        if (inputsList.isNullOrEmpty()) {
            return original  // 如果没有输入元素，返回原始字符串
        }

        // Slots are filled in variable order: variables keyed a and b turn 【x】【y】【z】 into
        // 【a】【b】【z】, and a null key gives 【】.
        return original.replace(Regex("【[^】]*】")) { matchResult ->
            if (inputIndex < inputsList.size) {
                // 获取当前输入元素，并递增索引
                val input = inputsList[inputIndex++]
                "【${input.key ?: ""}】" // 取变量的 key，并包裹在【】中
            } else {
                // 如果输入元素用尽，保留原文本
                matchResult.value
            }
        }
    }
}
