/*
 * Turns typing in an EditText into a cold Flow of its full text, and moves focus with the cursor
 * placed at the end.
 */
package com.dalrarix.framework.ext

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

fun EditText.textChangeFlow(): Flow<String> = callbackFlow {
    val listener = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {}

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // trySend never suspends the UI thread; if the channel buffer is full, the text is not
            // delivered.
            s?.toString()?.let { trySend(it) }
        }
    }

    addTextChangedListener(listener)
    // Keeps the flow open until the collector cancels, then detaches the watcher so the view stops
    // calling into a closed channel.
    awaitClose { removeTextChangedListener(listener) }
}

/**
 * Gives the field the focus with the cursor after its text.
 */
fun EditText.focusEditText() {
    isFocusable = true
    isFocusableInTouchMode = true
    requestFocus()
    setSelection(text.length)
}
