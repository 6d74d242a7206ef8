package com.dalrarix.main.ui.dialog

import com.dalrarix.network.model.User

/** Voice answering from [SendSearchDialog] after a login: it starts once the login succeeded. */
class RecordAudioCallback(private val dialog: SendSearchDialog) : (Boolean, User?) -> Unit {
    override fun invoke(isSuccess: Boolean, user: User?) {
        if (isSuccess) {
            dialog.requestPermission()
        }
    }
}
