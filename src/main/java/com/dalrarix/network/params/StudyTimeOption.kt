/*
 * Describes a titled option whose isSelected flag is mutable and starts false.
 */
package com.dalrarix.network.params

data class StudyTimeOption(
    val title: String,
    var isSelected: Boolean = false
)
