package com.dalrarix.main.adapter

import com.dalrarix.network.params.DictEg

/** 工厂方法：例句格式化 */
val ExampleFormatter: (DictEg) -> CharSequence = { "${it.eg}\n${it.trans}" }
