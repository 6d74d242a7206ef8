package com.dalrarix.network.params

//系统导入文档
data class SystemImportDoc(
    val docId: String,
    val name: String
)
