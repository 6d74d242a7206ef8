/*
 * One answer step: a name, default empty, with optional texts and extra data.
 */
package com.dalrarix.network.params

class DeepThinkAnswerStep {
    var name: String = ""
    var texts: List<SearchParams.StrongResearchStepText>? = null
    var extra: StepExtra? = null
}
