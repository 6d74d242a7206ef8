package com.dalrarix.main.ui.dialog

import android.content.ClipboardManager
import android.content.Context
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import com.dalrarix.main.R
import org.json.JSONObject

/**
 * The native selection menu of the web editor in [SendSearchDialog] (the paste menu, as in
 * [TemplateInputDialog]): paste puts the clipboard text in at the cursor and closes the menu.
 */
class NativeActionModeCallback(private val dialog: SendSearchDialog) : ActionMode.Callback {

    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        mode.menuInflater.inflate(R.menu.menu_paste, menu)
        return true
    }

    // Returning false leaves the menu as inflated.
    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean = false

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        if (item.itemId != R.id.action_paste) return false
        val webView = dialog.binding.wvInput
        val clipboard = webView.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = clipboard.primaryClip
        val pasteData = if (clip != null && clip.itemCount > 0) clip.getItemAt(0).text?.toString() ?: "" else ""
        if (pasteData.isNotEmpty()) {
            webView.evaluateJavascript("document.execCommand('insertText', false, ${JSONObject.quote(pasteData)});", null)
        }
        mode.finish()
        return true
    }

    override fun onDestroyActionMode(mode: ActionMode) {}
}
