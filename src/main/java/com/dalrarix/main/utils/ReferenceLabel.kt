package com.dalrarix.main.utils

import com.dalrarix.network.params.SearchParams

/**
 * The category shown in brackets after a reference's title: its tag, else its document type;
 * "" when it has neither, and then no bracket is shown.
 */
fun SearchParams.ReferenceItem.formatTypeLabel(): String =
    tag.orEmpty().ifEmpty { docType.orEmpty() }
