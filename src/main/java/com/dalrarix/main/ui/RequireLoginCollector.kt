/*
 * Calls the activity's requireLogin for each Unit the collected flow emits.
 */
package com.dalrarix.main.ui

import kotlinx.coroutines.flow.FlowCollector

class RequireLoginCollector(
    private val act: LearnMainActivity
): FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        act.requireLogin()
    }
}
