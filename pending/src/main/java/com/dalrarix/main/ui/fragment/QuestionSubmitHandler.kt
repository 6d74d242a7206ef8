/*
 * Passes a submitted question string unchanged to the fragment's detail view model through
 * askQuestion.
 */
package com.dalrarix.main.ui.fragment

class QuestionSubmitHandler(private val fragment: SearchInfoFragment) : (String) -> Unit {
    override fun invoke(it: String) {
        submitQuestion(it)
    }

    private fun submitQuestion(it: String) {
        fragment.detailViewModel.askQuestion(it)
    }
}
