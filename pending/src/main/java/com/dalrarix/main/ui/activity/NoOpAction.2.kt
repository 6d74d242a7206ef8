package com.dalrarix.main.ui.activity

/**
 * Given to requireLogin where no follow-up action should run.
 */
object NoOpAction : () -> Unit {
        override fun invoke() {
            // Purposefully do nothing.
        }
    }
