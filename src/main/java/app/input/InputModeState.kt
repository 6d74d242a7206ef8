/*
 * Holds the current input mode in Compose state, which setMode overwrites so composables reading
 * mode recompose.
 */
package app.input

import androidx.compose.runtime.mutableStateOf

class InputModeState(initialMode: InputMode, val onChange: (InputMode) -> Boolean) : InputModeController {
    val mode = mutableStateOf(initialMode)

    override fun setMode(mode: InputMode) {
        this.mode.value = mode
    }
}
