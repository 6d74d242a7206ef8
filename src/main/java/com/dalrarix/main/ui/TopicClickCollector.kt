/*
 * Simulates a tap on the topic view whenever true is emitted; false values are ignored.
 */
package com.dalrarix.main.ui

import kotlinx.coroutines.flow.FlowCollector

class TopicClickCollector(private val act: LearnMainActivity): FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (value) {
            act.mBinding.llTopic.performClick()
        }
    }

}
