/*
 * Converts maps decoded from editor web messages into toolbar state beans. Every field is read
 * with a hard cast, so a missing key or a wrong type throws instead of falling back to the bean
 * defaults. Numbers are read as Double.
 */
package com.dalrarix.main.editor.bean

/**
 * Each "list" entry must be a map with a string "label" and a numeric "value"; the option order is
 * kept.
 */
fun mapToLineHeightSelectorBean(map: Map<*, *>): LineHeightSelectorBean {
    return LineHeightSelectorBean(
        active = map["active"] as Boolean,
        available = map["available"] as Boolean,
        list = (map["list"] as List<*>).map {
            (it as Map<*, *>).run {
                // The source key is "label", while the bean parameter is lable.
                LineHeightSelectorOptionBean(
                    lable = this["label"] as String,
                    value = this["value"] as Double
                )
            }
        }.toTypedArray(),
        currentSelectLineHeight = map["currentSelectLineHeight"] as Double
    )
}

/**
 * Same shape as the line-height mapping, except that option values and the current selection are
 * strings.
 */
fun mapToPatternHeaderBean(map: Map<*, *>): PatternHeaderBean {
    return PatternHeaderBean(
        active = map["active"] as Boolean,
        available = map["available"] as Boolean,
        options = (map["options"] as List<*>).map {
            (it as Map<*, *>).run {
                PatternHeaderOptionBean(
                    lable = this["label"] as String,
                    value = this["value"] as String
                )
            }
        }.toTypedArray(),
        currentSelectPattern = map["currentSelectPattern"] as String
    )
}

/**
 * selectIndex 2.0 becomes 2, and a fraction such as 1.7 truncates to 1. The colors list is cast
 * without checking its elements.
 */
fun mapToColorBean(map: Map<*, *>): ColorBean {
    return ColorBean(
        active = map["active"] as Boolean,
        available = map["available"] as Boolean,
        colors = map["colors"] as List<String>,
        selectIndex = (map["selectIndex"] as Double).toInt()
    )
}

/**
 * Only the two flags are read; any other keys are ignored.
 */
fun mapToBaseBean(map: Map<*, *>): BaseBean {
    return BaseBean(
        active = map["active"] as Boolean,
        available = map["available"] as Boolean,
    )
}

/**
 * fontSize is stored as sent; viewFontSize halves it for display.
 */
fun mapToPatternFontSizeOnChangeToolBean(map: Map<*, *>): FontSizeOnChangeToolBean {
    return FontSizeOnChangeToolBean(
        active = map["active"] as Boolean,
        available = map["available"] as Boolean,
        fontSize = map["fontSize"] as Double
    )
}
