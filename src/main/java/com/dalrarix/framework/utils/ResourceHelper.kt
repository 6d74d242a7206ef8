/*
 * Static shortcuts that resolve strings and colors through the AppHolder context. It also gives
 * Java callers a way to observe an EditText's text as a Flow.
 */
package com.dalrarix.framework.utils

import android.widget.EditText
import androidx.core.content.ContextCompat
import app.AppHolder
import com.dalrarix.framework.ext.textChangeFlow
import kotlinx.coroutines.flow.Flow

object ResourceHelper {
    @JvmStatic
    fun getStringById(id: Int): String {
        return AppHolder.getContext().getString(id)
    }

    @JvmStatic
    fun getColorById(id: Int): Int {
        return ContextCompat.getColor(AppHolder.getContext(), id)
    }

    /**
     * The field's text after each edit.
     */
    @JvmStatic
    fun textChanges(editText: EditText): Flow<String> = editText.textChangeFlow()
}
