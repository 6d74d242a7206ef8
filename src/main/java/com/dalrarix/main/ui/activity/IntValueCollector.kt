/*
 * Forwards each emitted int to the activity's scrollToSection, together with two fixed view ids
 * from ViewIds.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.main.ViewIds
import kotlinx.coroutines.flow.FlowCollector

class IntValueCollector(private val activity: SearchResultActivity) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        activity.scrollToSection(value, ViewIds.sectionContainer, ViewIds.sectionAnchor)
    }
}
