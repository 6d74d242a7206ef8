/*
 * Shows the PPT playlist dialog only in learn mode, and passes it the activity's
 * showPptPlayerBarIfNeeded as a callback.
 */
package com.dalrarix.main.ui

import com.dalrarix.main.ui.dialog.PptPlaylistDialog
import com.dalrarix.network.model.User

internal class PlaylistDialogHandler(private val activity: LearnMainActivity) {

    fun showPlaylistDialog(isInLearnMode: Boolean, user: User?) {
        if (!isInLearnMode) return
        PptPlaylistDialog(activity::showPptPlayerBarIfNeeded)
            .show(activity.supportFragmentManager, "PptPlaylistDialog")
    }

}
