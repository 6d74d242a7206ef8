package com.dalrarix.network.params

//系统导入文档
data class SystemImportReq(
    val docs: List<SystemImportDoc>
)
