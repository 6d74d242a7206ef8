/*
 * Adapts the activity's showPptPlayerBarIfNeeded into a no-argument function; each invoke calls it
 * on the stored receiver.
 */
package com.dalrarix.main.ui.activity

import kotlin.jvm.internal.FunctionReferenceImpl

class PptBarFunctionRef(activity: SearchResultActivity) : FunctionReferenceImpl(0, activity, SearchResultActivity::class.java, "showPptPlayerBarIfNeeded", "showPptPlayerBarIfNeeded()V", 0), () -> Any? {
    override fun invoke() {
        (this.receiver as SearchResultActivity).showPptPlayerBarIfNeeded()
    }
}
