package com.dalrarix.main.editor.bean

// Receiver forms of the mappers, as EditorToolbarViewModel calls them on the tool's data map (a file of their own:
// beside the mappers, in one file class, they would have the same JVM signatures).
fun Map<*, *>.mapToLineHeightSelectorBean(): LineHeightSelectorBean = mapToLineHeightSelectorBean(this)
fun Map<*, *>.mapToPatternHeaderBean(): PatternHeaderBean = mapToPatternHeaderBean(this)
fun Map<*, *>.mapToColorBean(): ColorBean = mapToColorBean(this)
fun Map<*, *>.mapToBaseBean(): BaseBean = mapToBaseBean(this)
fun Map<*, *>.mapToPatternFontSizeOnChangeToolBean(): FontSizeOnChangeToolBean =
    mapToPatternFontSizeOnChangeToolBean(this)
