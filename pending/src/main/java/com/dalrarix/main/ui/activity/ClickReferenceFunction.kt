/*
 * Turns an (index, question) callback into a call to the activity's clickReference with the same
 * two arguments.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.network.params.Question

class ClickReferenceFunction(private val receiver: VoiceAnswerActivity) : (Int, Question) -> Unit {
    override fun invoke(p1: Int, p2: Question) {
        onReferenceClicked(p1, p2)
    }

    private fun onReferenceClicked(index:Int, question: Question):Unit = receiver.clickReference(index, question)
}
