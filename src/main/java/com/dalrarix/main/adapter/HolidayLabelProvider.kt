package com.dalrarix.main.adapter

/** 工厂方法：节假日标签 */
val HolidayLabelProvider: () -> String = { "假期" }
