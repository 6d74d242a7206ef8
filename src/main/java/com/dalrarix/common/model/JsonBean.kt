package com.dalrarix.common.model

import com.contrarywind.interfaces.IPickerViewData

/**
 * One province of assets/province.json, as the area picker reads it: its cities, each with its
 * areas.
 */
data class JsonBean(
    val name: String = "",
    val cityList: List<City>? = null,
) : IPickerViewData {
    data class City(
        val name: String = "",
        val area: List<String> = emptyList(),
    )

    /** The text the picker shows for this province. */
    override fun getPickerViewText(): String = name
}
