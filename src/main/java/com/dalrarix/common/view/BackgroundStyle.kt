package com.dalrarix.common.view

/**
 * What a RoundBackgroundSpan draws behind its text.
 */
enum class BackgroundStyle {
    BACKGROUND_ONLY,
    BORDER_ONLY,
    BACKGROUND_AND_BORDER
}
