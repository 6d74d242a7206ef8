/*
 * Suspending action that waits 300 ms and then writes the given description into the description
 * field; cancelling the scope during the wait skips the write.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.main.databinding.ActivityTopicInfoBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DescriptionUpdater(
    private val binding: ActivityTopicInfoBinding,
    private val desc: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(300)
        binding.tvDescription.setText(desc)
    }
}
