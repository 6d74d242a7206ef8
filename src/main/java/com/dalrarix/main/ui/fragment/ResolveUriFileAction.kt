/*
 * Deferred action that resolves the stored URI to a file for the fragment; a null URI does
 * nothing.
 */
package com.dalrarix.main.ui.fragment

import android.net.Uri
import files.FileUtils

internal class ResolveUriFileAction(
    private val uri: Uri?,
    private val fragment: BookshelfFragment
) : Function0<Unit> {
    override fun invoke() {
        val uri = uri
        if (uri != null) {
            // With no activity attached, the fragment receives null instead of a file.
            val fileForUri = fragment.getActivity()?.let { FileUtils.getFileFromUri(uri, it) }
            fragment.onFileResolved(fileForUri)
        }
    }
}
