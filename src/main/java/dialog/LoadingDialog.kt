/*
 * Builds its layout in code as a centred vertical column with a spinner above one text line.
 * setTitle writes into that line, not the window title.
 */
package dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * The loading dialog: a spinner with one line of text, which setTitle sets (also while shown).
 */
class LoadingDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {

    /**
     * Declared before the init block, so it is already built when init adds it to the layout.
     */
    private val message = TextView(context).apply { gravity = Gravity.CENTER }

    init {
        // Turns 16 dp into px. For example, density 2.0 gives 32 px on every side.
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(padding, padding, padding, padding)
            addView(ProgressBar(context))
            addView(message)
        })
    }

    override fun setTitle(title: CharSequence?) {
        message.text = title
    }
}
