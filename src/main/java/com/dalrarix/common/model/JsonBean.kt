package com.dalrarix.common.model

/**
 * One province of assets/province.json, as the area picker reads it: its cities, each with its
 * areas.
 */
data class JsonBean(
    val name: String = "",
    val cityList: List<City>? = null,
) {
    data class City(
        val name: String = "",
        val area: List<String> = emptyList(),
    )

    /** The text the picker shows for this province. */
    val pickerViewText: String get() = name
}
