/*
 * Resolves each emitted URI to a file for the fragment when the user is logged in, and otherwise
 * hands the same work to requireLogin as a ResolveUriFileAction.
 */
package com.dalrarix.main.ui.fragment

import android.net.Uri
import com.dalrarix.common.provider.LoginServiceProvider
import files.FileUtils
import kotlinx.coroutines.flow.FlowCollector

internal class UriCollector(private val fragment: BookshelfFragment) : FlowCollector<Uri?> {
    override suspend fun emit(value: Uri?) {
        if (LoginServiceProvider.isLogin()) {
            val uri = value
            if (uri != null) {
                val fileForUri = fragment.getActivity()?.let { FileUtils.getFileFromUri(uri, it) }
                fragment.onFileResolved(fileForUri)
            }
        } else {
            val uri = value
            // A null URI is still passed here, and ResolveUriFileAction skips it when it runs.
            fragment.requireLogin(ResolveUriFileAction(uri, fragment))
        }
    }
}
