/*
 * Click callback that empties the binding's search field, whichever view was clicked.
 */
package com.dalrarix.main.ui.activity

import android.view.View
import com.dalrarix.main.databinding.ActivityFileListBinding
import kotlin.jvm.internal.Lambda

internal class SearchClearListener(
    private val binding: ActivityFileListBinding
) : Lambda<Unit>(1), Function1<View, Unit> {
    override fun invoke(it: View) {
        binding.etSearch.setText("")
    }
}
