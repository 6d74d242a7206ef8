/*
 * Shows an AlertDialog built from a DialogConfig. Blank texts become fixed Chinese defaults, and
 * the positive and negative buttons are routed to the config's sure and cancel actions.
 */
package ui.dialog

import android.app.Activity
import android.content.DialogInterface

import androidx.appcompat.app.AlertDialog

object DialogHelper {

    /**
     * dialog and which are not used. The AlertDialog closes itself after a button click.
     */
    private fun onCancelClick(con: DialogConfig, dialog: DialogInterface, which: Int) {
        con.cancelPress();
    }

    private fun onSureClick(con: DialogConfig, dialog: DialogInterface, which: Int) {
        con.surePress()
    }

    fun showDialog(activity: Activity, config: DialogConfig) {
        val builder = AlertDialog.Builder(activity)
        // ifBlank also replaces whitespace-only text, so a title of "  " shows the default.
        builder.setTitle(config.title.ifBlank { "确认" })
        builder.setMessage(config.content.ifBlank { "您确定要执行这个操作吗？" })
        builder.setPositiveButton(config.sureText.ifBlank { "确定" }) { dialog: DialogInterface, which: Int ->
            onSureClick(config, dialog, which)
        }

        builder.setNegativeButton(config.cancelText.ifBlank { "取消" }) { dialog: DialogInterface, which: Int ->
            onCancelClick(config, dialog, which)
        }

        builder.create().show()
    }


}
