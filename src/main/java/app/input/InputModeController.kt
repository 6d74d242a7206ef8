package app.input

/**
 * Takes the input mode that the user switches to.
 */
interface InputModeController {
    fun setMode(mode: InputMode)
}
