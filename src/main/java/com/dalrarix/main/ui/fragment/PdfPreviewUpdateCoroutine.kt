/*
 * Gives the sorted references to the list's PdfPreviewAdapter, then marks and shows the preview.
 */
package com.dalrarix.main.ui.fragment

import androidx.recyclerview.widget.RecyclerView
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.main.adapter.PdfPreviewAdapter
import com.dalrarix.network.params.SearchParams

/**
 * If the adapter is not a PdfPreviewAdapter, the data step is skipped silently.
 */
fun pdfPreviewUpdateCoroutine(view: RecyclerView, sort: List<SearchParams.ReferenceItem>, f: SearchInfoFragment) {
	(view.adapter as? PdfPreviewAdapter)?.setData(
		sort
	)
	f.searchInfoBinding?.clPdfPreview?.root?.apply {
		tag = true
		// The preview is visible only when closeLiveData's value equals currentPage.
		setVisible(f.detailViewModel.closeLiveData.value == f.currentPage)
	}
}
