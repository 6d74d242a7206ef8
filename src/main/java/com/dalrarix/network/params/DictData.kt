/*
 * Dictionary entry extending CommonData with read-only fields: pinyin and five strings default to
 * empty, while word, english, enDict, egs, explain, cyjs, jbjs and xxjs default to null.
 */
package com.dalrarix.network.params

class DictData : CommonData() {
    val pinyin: List<String> = emptyList()
    val chinese_words_name: String = ""
    val word: String? = null
    val english: String? = null
    val german: String = ""
    val french: String = ""
    val bushou: String = ""
    val origin_url: String = ""
    val egs: List<DictEg>? = null
    val cyjs: String? = null
    val jbjs: String? = null
    val xxjs: String? = null
    val enDict: Boolean? = null
    val explain: List<DictExplain>? = null
}
