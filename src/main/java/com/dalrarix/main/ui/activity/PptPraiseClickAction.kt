/*
 * Click callback that, three seconds after it is invoked, sets the praise icon and praise state
 * chosen by the constructor's type, then turns setAutoNext2 off. It runs in the activity's
 * lifecycleScope, so destroying the activity during the delay cancels it.
 */
package com.dalrarix.main.ui.activity

import androidx.lifecycle.lifecycleScope
import com.dalrarix.main.Drawables
import kotlinx.coroutines.launch
import kotlinx.coroutines.delay

internal class PptPraiseClickAction(
    private val activity: MetaPptActivity,
    private val type: Int
) : () -> Unit {
    // Resets the praise icon and state once the gift has been shown for a while.
    private fun launchPraiseUpdate() {
        activity.lifecycleScope.launch {
            delay(3000)
            val binding = activity.mBinding
            // Type 1 gives state 3, type 2 gives 1 and type 3 gives 0; any other type skips this
            // block but still reaches setAutoNext2.
            when (type) {
                1 -> {
                    binding.ivPraise.setImageResource(Drawables.praiseIconGift1)
                    activity.mViewModel.updatePraiseState(3)
                }
                2 -> {
                    binding.ivPraise.setImageResource(Drawables.praiseIconGift2)
                    activity.mViewModel.updatePraiseState(1)
                }
                3 -> {
                    binding.ivPraise.setImageResource(Drawables.praiseIconGift3)
                    activity.mViewModel.updatePraiseState(0)
                }
            }
            activity.mViewModel.setAutoNext2(false)
        }
    }

    override fun invoke() {
        launchPraiseUpdate()
    }
}
