/*
 * Emits the fragment's current page into the page-change flow of the detail view model.
 */
package com.dalrarix.main.ui.fragment

suspend fun expandCountCoroutine(fragment: SearchInfoFragment) {
    fragment.detailViewModel.pageChangeFlow().emit(fragment.currentPage)
}
