package com.dalrarix.main.adapter

import com.dalrarix.network.params.DictExplain

/** 工厂方法：词性释义格式化 */
val PosgramExplainFormatter: (DictExplain) -> CharSequence = { "${it.posgram} ${it.explain}" }
