package com.dalrarix.framework.ext

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.dalrarix.framework.utils.AndroidUtils

/**
 * Shows the dialog fragment cls under tag (AndroidUtils.showDialogFragment); before runs on the new
 * instance first, e.g. to set its listeners.
 */
fun <T : DialogFragment> FragmentActivity.showDialogFragment(cls: Class<T>, tag: String, before: T.() -> Unit) {
    AndroidUtils.showDialogFragment(this, cls, tag) { dialog -> dialog.before() }
}
