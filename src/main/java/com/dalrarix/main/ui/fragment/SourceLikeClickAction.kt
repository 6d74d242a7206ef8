/*
 * Click handler that ignores the clicked view and navigates through ARouter to the source-like
 * settings route.
 */
package com.dalrarix.main.ui.fragment

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter

object SourceLikeClickAction : (View) -> Unit {
	override fun invoke(v: View) {
		ARouter.getInstance()
			.build("/user/setting/sourceLikeActivity")
			.navigation()
	}
}
