/*
 * Int-backed mode tag: 1 is touch, 2 is keyboard, and toString reports any other value as Error.
 */
package app.input

@JvmInline
value class InputMode(val value: Int) {

    override fun toString() =
        when (value) {
            touch.value -> "Touch"
            keyboard.value -> "Keyboard"
            else -> "Error"
        }

    companion object {
        val touch = InputMode(1)
        val keyboard = InputMode(2)
    }
}
