/*
 * Loads the cover image sizes of all references in parallel. It then sorts the references widest
 * first and updates the PDF preview list on the main thread.
 */
package com.dalrarix.main.ui.fragment

import androidx.recyclerview.widget.RecyclerView
import com.dalrarix.network.params.SearchParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.pdfPreviewCoroutine(
	references: List<SearchParams.ReferenceItem>,
	view: RecyclerView,
	f: SearchInfoFragment
) {
	references.map {
		async { referenceImageSizeCoroutine(view, it) }
	}.awaitAll()
	val sort = references.sortedWith(ImageWidthComparator)
	// Adapter and view updates must run on the main thread.
	withContext(Dispatchers.Main) {
		pdfPreviewUpdateCoroutine(view, sort, f)
	}
}
