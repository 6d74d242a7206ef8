package com.dalrarix.main.ui.fragment

import com.dalrarix.network.params.SearchParams

// Orders references by image width, widest first.
object ImageWidthComparator : Comparator<SearchParams.ReferenceItem> {
	override fun compare(o1: SearchParams.ReferenceItem, o2: SearchParams.ReferenceItem): Int {
		// Arguments are swapped for descending order; null widths sort last.
		return compareValues(o2.file_meta?.imageWidth, o1.file_meta?.imageWidth)
	}
}
